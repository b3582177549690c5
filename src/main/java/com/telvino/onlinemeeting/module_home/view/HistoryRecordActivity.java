/*
 * Shows the user's past meetings in a RecyclerView with pull-to-refresh and paged load-more, ten
 * rows per page, through HomePresenter.getHistoryList. Both onResume and pull-down refresh request
 * page 1 and re-enable load-more; load-more increments page before it asks. historyListResult ends
 * both animations, then replaces or appends rows according to isLoadMore. It shows a placeholder
 * when the first page is empty and turns paging off once page equals the reported page count. The
 * two detail callbacks build a web URL and open a web activity. Three header callbacks are empty,
 * and so are all view callbacks except historyListResult.
 */
package com.telvino.onlinemeeting.module_home.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.base.inter.MyRecyclerViewOnclickInterface;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_home.adapter.HistoryRecordAdapter;
import com.telvino.onlinemeeting.module_home.bean.BannerBean;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_home.contract.HomeContract;
import com.telvino.onlinemeeting.module_home.inter.HomeHeadListener;
import com.telvino.onlinemeeting.module_home.presenter.HomePresenter;
import com.telvino.onlinemeeting.module_live_streaming.view.WebLiveActivity;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.utils.ParameterUtils;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：历史记录
 */
public class HistoryRecordActivity extends MVPBaseActivity<HomePresenter> implements HomeContract.View, MyRecyclerViewOnclickInterface, View.OnClickListener, HomeHeadListener {

    /**
     * A single Bundle is reused for every navigation. Each call to openDetail overwrites the same three
     * keys.
     */
    Bundle bundle = new Bundle();
    /**
     * These views are filled in by HistoryRecordActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_history)
    RecyclerView rlvHistory;
    @BindView(R.id.history_swipeRefreshLayout)
    SmartRefreshLayout historySwipeRefreshLayout;
    private HistoryRecordAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;//持有LinearLayoutManager引用
    @BindView(R.id.his_null_rlt)
    RelativeLayout hisNullRlt;
    /**
     * Cleared on pull-down refresh, and reassigned to the records of each first-page result.
     */
    private List<MeetingList.RecordsBean> mList = new ArrayList<>();

    /**
     * One-based page number sent to the server. Load-more raises it before the request, and
     * historyListResult lowers it again on a null result.
     */
    private int page = 1;
    /**
     * Kept as a string because the presenter takes its paging values as strings.
     */
    private String pageSize = "10";

    /**
     * True while the latest request is a load-more. historyListResult then appends rows instead of
     * replacing them and keeps the current rows when the page comes back empty.
     */
    private boolean isLoadMore = false;
    private String totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected void initData() {
        // No data is requested during setup; the first page is loaded in onResume.
        StatusBarChangeUtil.setDrawable(this,R.drawable.theme_shape_gradient);
        tvTitle.setText("历史记录");
        initRecyclerView();
        initRefresh();

    }

    private void initRecyclerView(){
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new HistoryRecordAdapter(this,mList);
        mAdapter.setOnItemClickListener(this);
        rlvHistory.setLayoutManager(mLinearLayoutManager);
        rlvHistory.setAdapter(mAdapter);
    }


    private void initRefresh() {
        historySwipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        historySwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        historySwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        historySwipeRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            // The list is emptied and redrawn at once, so old rows disappear before page 1
            // arrives.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            isLoadMore = false;
            // Load-more is turned back on because the previous data may have reached the last
            // page.
            mAdapter.setHasMore(true);
            mPresenter.getHistoryList(String.valueOf(page),pageSize);
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // hasMore becomes false once the page equal to the page count has arrived; the footer
            // is then closed without a request.
            if (mAdapter.isHasMore()){
                // page is raised before the request so that the request asks for the next page.
                page++;
                isLoadMore = true;
                mPresenter.getHistoryList(String.valueOf(page),pageSize);
            }else {
                if (historySwipeRefreshLayout != null) {
                    historySwipeRefreshLayout.finishLoadMore();//完成上拉加载
                }
            }
        }
    };


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 and resets the footer's no-more-data state
        // set by the last page. The rows are not cleared here; the first-page result replaces
        // them.
        page = 1;
        isLoadMore = false;
        mAdapter.setHasMore(true);
        historySwipeRefreshLayout.setNoMoreData(false);
        mPresenter.getHistoryList(String.valueOf(page),pageSize);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        // Only the back arrow is wired here, through @OnClick and the binding class.
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void msgResult(String data) {

    }

    @Override
    public void homeListResult(MeetingList data) {

    }

    @Override
    public void waitJoinNumberResult(String data) {

    }

    @Override
    public void historyListResult(MeetingList data) {
        // Checked because the binding class sets this field to null on unbind.
        if (historySwipeRefreshLayout != null) {
            historySwipeRefreshLayout.finishRefresh();//完成下拉刷新
            historySwipeRefreshLayout.finishLoadMore();//完成上拉加载
        }
        // A failed request or an empty body changes no rows, and load-more asks for the same page again.
        if (data == null) {
            if (isLoadMore) page--;
            return;
        }

        // pages is the server's total page count as a string, and it is only ever compared as
        // text.
        String pages = data.getPages();

        if (data.getRecords() != null && data.getRecords().size() != 0){
            rlvHistory.setVisibility(View.VISIBLE);
            hisNullRlt.setVisibility(View.GONE);
            // Paging stops when the current page number, as a string, equals the page count. For
            // example, with page 3 and pages "3", load-more is disabled and the footer shows no more data.
            if (String.valueOf(page).equals(pages)) {
                mAdapter.setHasMore(false);
                historySwipeRefreshLayout.setNoMoreData(true);
            }
            // A load-more result is appended to the adapter, while a first-page result replaces
            // every row.
            if (isLoadMore) {
                mAdapter.loadMore(data.getRecords());
            } else {
                // mList now refers to the new records, so a later pull-down refresh clears this
                // list.
                mList = data.getRecords();
                mAdapter.refresh(data.getRecords());
            }
        }else {
            // An empty load-more page keeps the existing rows; only an empty first page shows the
            // placeholder.
            if (!isLoadMore){
                hisNullRlt.setVisibility(View.VISIBLE);
                rlvHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bannerResult(List<BannerBean> data) {

    }

    @Override
    public void versionResult(VersionInfo data) {

    }

    @Override
    public void myDataResult(MyData data) {

    }


    @Override
    public void useActivityCodeListener() {

    }

    @Override
    public void joinRecordClickListener() {

    }

    @Override
    public void toMyPage() {

    }

    @Override
    public void toMeetingDetailListener(String activityNo) {
        // Type 1 selects the meeting preview page, which does not use openType.
        openDetail(activityNo, 1, null);
    }

    @Override
    public void toLiveDetailListener(String activityNo, String openType) {
        openDetail(activityNo, 2, openType);
    }

    /**
     * Builds a URL on ServerConfig.getWebUrl(). Type 1 gives meetingdetail.html?activityNo=X, and
     * any other type gives vidodetails.html?activityNo=X&openType=Y. For example, activity A1 with
     * openType 2 gives the base URL followed by vidodetails.html?activityNo=A1&openType=2. The
     * shared bundle receives activityNo, the plain URL as noInfoUrl, and the result of
     * ParameterUtils.meetingDetailUrl as url. It is then passed to the web activity that matches
     * the type.
     */
    private void openDetail(String activityNo, int type, String openType) {
        StringBuilder builder = new StringBuilder();
        if (type == 1) {//进入预告页面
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
        // noInfoUrl is taken before meetingDetailUrl receives the builder, so it is unaffected by
        // anything that call does to the builder.
        String noInfoUrl = builder.toString();
        String url = ParameterUtils.meetingDetailUrl(builder, true);
        Log.i("会议详情地址", url);
        bundle.putString("activityNo", activityNo);
        bundle.putString("url", url);
        bundle.putString("noInfoUrl", noInfoUrl);
        if (type == 1) {
            SkipUtils.startActivityParams(this, WebMeetingDetailActivity.class, bundle, false);
        } else {
            SkipUtils.startActivityParams(this, WebLiveActivity.class, bundle, false);

        }
    }
}
