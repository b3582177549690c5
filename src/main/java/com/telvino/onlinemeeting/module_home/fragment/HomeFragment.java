package com.telvino.onlinemeeting.module_home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.fragment.MVPBaseFragment;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_home.bean.BannerBean;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_home.contract.HomeContract;
import com.telvino.onlinemeeting.module_home.fragment.adapter.HomeWithHeadAdapter;
import com.telvino.onlinemeeting.module_home.inter.HomeHeadListener;
import com.telvino.onlinemeeting.module_home.presenter.HomePresenter;
import com.telvino.onlinemeeting.module_home.view.HistoryRecordActivity;
import com.telvino.onlinemeeting.module_live_streaming.view.WebLiveActivity;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_message.view.MessageActivity;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.rxbus.RxBus;
import com.telvino.onlinemeeting.rxbus.event.RefreshEvent;
import com.telvino.onlinemeeting.utils.ParameterUtils;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.web.WebBannerActivity;
import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 首页
 */
public class HomeFragment extends MVPBaseFragment<HomePresenter> implements HomeContract.View, View.OnClickListener, HomeHeadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.message_img)
    ImageView messageImg;

    private HomeWithHeadAdapter homeWithHeadAdapter;

    private List<String> list;
    /**
     * Page numbers start at 1. pageNo is advanced before a load-more request is sent, and
     * homeListResult compares its string form with the server's page count.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    private boolean isLoadMore = false;
    /**
     * This is reassigned to each response's records, so after a load-more it holds only the last
     * page.
     */
    private List<MeetingList.RecordsBean> mList = new ArrayList<>();
    private boolean haveRead = false;
    /**
     * One Bundle is reused for every navigation, so keys set by an earlier jump (haveRead, url,
     * activityNo) are still present in later ones.
     */
    Bundle bundle = new Bundle();
    private Subscription mSubscribe;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        homeWithHeadAdapter = new HomeWithHeadAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeWithHeadAdapter);
        homeWithHeadAdapter.refresh(mList);
        homeWithHeadAdapter.setRecordClickListener(this);
        refreshRxjava();

        // The banner loads whether or not the user is logged in. The list, message count and
        // waiting count need a logged-in account.
        mPresenter.getBannerData("2");
        if (AppAccount.getInstance().isLogin()) {
            mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
            mPresenter.getMsgData();
            mPresenter.waitJoinNumber();
        }


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (AppAccount.getInstance().isLogin()) {
                    mPresenter.getMsgData();
                    // Pull-to-refresh restarts paging at page 1 and makes homeListResult replace
                    // the list instead of appending.
                    pageNo = 1;
                    isLoadMore = false;
                    homeWithHeadAdapter.setHasMore(true);
                    mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
                    mPresenter.waitJoinNumber();
                }
                mPresenter.getBannerData("2");
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (AppAccount.getInstance().isLogin()) {
                    // With no more pages the spinner is stopped here, since no response will
                    // arrive to stop it.
                    if (homeWithHeadAdapter.isHasMore()) {
                        pageNo++;
                        isLoadMore = true;
                        mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
                    } else {
                        // This refreshLayout is the listener's parameter, which shadows the field.
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMore();
                    }
                } else {
                    if (HomeFragment.this.refreshLayout != null)
                        HomeFragment.this.refreshLayout.finishLoadMore();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, paging, the list and the waiting count are reset, so the next login
        // starts from page 1 with an empty list.
        if (!AppAccount.getInstance().isLogin()) {
            homeWithHeadAdapter.setWaitNumber("0");
            pageNo = 1;
            isLoadMore = false;
            mList = new ArrayList<>();
            homeWithHeadAdapter.refresh(mList);
        }
    }

    /**
     * 全局刷新
     */
    private void refreshRxjava() {
        mSubscribe = RxBus.getInstance().toObservable(RefreshEvent.class)
                .subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent refreshEvent) {
                        // This runs 500 ms after each RefreshEvent and reloads from page 1, as
                        // pull-to-refresh does.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //判断mPresenter是否为空,防止报空指针
                                if (mPresenter != null) {
                                    pageNo = 1;
                                    isLoadMore = false;
                                    homeWithHeadAdapter.setHasMore(true);
                                    refreshLayout.setNoMoreData(false);
                                    mPresenter.getBannerData("2");
                                    mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
                                    mPresenter.getMsgData();
                                    mPresenter.waitJoinNumber();
                                }
                            }
                        }, 500);
                    }
                });
        mCompositeSubscription.add(mSubscribe);
    }

    @Override
    protected void initView() {
        super.initView();
        //沉浸式
        StatusBarChangeUtil.setDrawable(getActivity(), R.drawable.theme_shape_gradient);
        tvTitle.setText("首页");
        ivBack.setVisibility(View.INVISIBLE);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    @OnClick(R.id.message_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_img:
                if (AppAccount.getInstance().isLogin()) {
                    bundle.putBoolean("haveRead", haveRead);
                    SkipUtils.startActivityParams(getActivity(), MessageActivity.class, bundle, false);
                } else {
                    SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
                }
                break;
        }

    }

    @Override
    public void msgResult(String str) {
        if (TextUtils.isEmpty(str) || str.equals("0")) {
            messageImg.setImageResource(R.mipmap.msg_nothing_icon);
            haveRead = false;
        } else {
            messageImg.setImageResource(R.mipmap.msg_red_icon);
            haveRead = true;
        }
        // Several requests run per refresh, and whichever result arrives first stops both
        // spinners.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void bannerResult(List<BannerBean> list) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        homeWithHeadAdapter.setBanner(list);
    }

    @Override
    public void homeListResult(MeetingList list) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        mList = list.getRecords();
        // An empty first page replaces the shown list. An empty later page only marks the end of
        // data.
        if (mList == null || mList.size() == 0) {
            if (!isLoadMore) {
                homeWithHeadAdapter.refresh(mList);
            } else {
                homeWithHeadAdapter.setHasMore(false);
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // Reaching the page count disables further load-more, e.g. pageNo 3 with pages "3".
            // The page itself is still shown.
            if (String.valueOf(pageNo).equals(list.getPages())) {
                homeWithHeadAdapter.setHasMore(false);
                refreshLayout.setNoMoreData(true);
            }
            if (!isLoadMore) {
                homeWithHeadAdapter.refresh(mList);
            } else {
                homeWithHeadAdapter.loadMoreData(mList);
            }
        }
    }

    @Override
    public void waitJoinNumberResult(String number) {
        homeWithHeadAdapter.setWaitNumber(number);
    }

    @Override
    public void historyListResult(MeetingList list) {

    }

    @Override
    public void myDataResult(MyData myData) {

    }


    @Override
    public void versionResult(VersionInfo versionInfo) {

    }

    @Override
    public void joinRecordClickListener() {
        if (AppAccount.getInstance().isLogin()) {
            SkipUtils.startActivity(getActivity(), HistoryRecordActivity.class, false);
        } else {
            SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
        }
    }

    @Override
    public void toMeetingDetailListener(String activityNo) {
        openDetail(activityNo, 1, null);
    }

    @Override
    public void toLiveDetailListener(String activityNo, String livePattern) {
        openDetail(activityNo, 2, livePattern);
    }


    /**
     * isConfer 1 builds the meeting detail address. Any other value builds the live detail address
     * with openType.
     */
    private void openDetail(String activityNo, int isConfer, String openType) {
        //无参数链接
        StringBuilder builder = new StringBuilder();
        //拼接参数
        if (isConfer == 1) {
            builder.append(ServerConfig.getWebUrl() + "meetingdetail.html");
            builder.append("?activityNo=");
            builder.append(activityNo);
        } else {
            builder.append(ServerConfig.getWebUrl() + "vidodetails.html");
            builder.append("?activityNo=");
            builder.append(activityNo);
            builder.append("&openType=");
            builder.append(openType);
        }
        // This is taken before the builder goes to ParameterUtils, so "noInfoUrl" carries the
        // address without the extra parameters.
        String noInfoUrl = builder.toString();

        String url = ParameterUtils.meetingDetailUrl(builder, true);
        Log.i("会议详情地址", url);
        bundle.putString("url", url);
        bundle.putString("activityNo", activityNo);
        bundle.putString("noInfoUrl", noInfoUrl);
        if (isConfer == 1)
            SkipUtils.startActivityParams(getActivity(), WebMeetingDetailActivity.class, bundle, false);
        else
            SkipUtils.startActivityParams(getActivity(), WebLiveActivity.class, bundle, false);
    }

    @Override
    public void useActivityCodeListener() {
        if (AppAccount.getInstance().isLogin()) {
            StringBuilder builder = new StringBuilder();
            builder.append(ServerConfig.getWebUrl() + "exchange.html");
            builder.append("?");
            builder.append("phone=");
            builder.append(AppAccount.getInstance().getUserPhone());
            String url = ParameterUtils.meetingDetailUrl(builder, true);
            bundle.putString("url", url);
            SkipUtils.startActivityParams(getActivity(), WebBannerActivity.class, bundle, false);
        } else {
            SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
        }
    }

    @Override
    public void toMyPage() {

    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Stopping both spinners here means they stop whenever the base class hides progress.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
