/*
 * Home screen that shows the signed-in user's header data, a waiting count and a paged meeting
 * list, and sends taps on to the detail, live, message, profile and login screens. The presenter
 * does the fetching. Its results come back through the view callbacks (homeListResult,
 * bannerResult, myDataResult, waitJoinNumberResult, msgResult, versionResult), which update the
 * shared adapter and stop the refresh spinners. Fields pageNo and isLoadMore are set before each
 * list request and read when its result arrives, and that decides whether the page replaces or
 * extends the list. Pull-to-refresh, a bus event, and returning from screens that set isRefresh
 * all restart from page 1.
 */
package com.telvino.onlinemeeting;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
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
import com.telvino.onlinemeeting.module_my.view.MyActivity;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.rxbus.RxBus;
import com.telvino.onlinemeeting.rxbus.event.RefreshEvent;
import com.telvino.onlinemeeting.utils.ParameterUtils;
import com.telvino.onlinemeeting.utils.PreferenceHelper;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.web.WebBannerActivity;
import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;
import com.telvino.onlinemeeting.widget.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the presenter's view and as the adapter's header listener, so header and row taps arrive
 * in toMeetingDetailListener, toLiveDetailListener, useActivityCodeListener,
 * joinRecordClickListener and toMyPage below.
 */
public class MainActivityNew extends MVPBaseActivity<HomePresenter> implements View.OnClickListener, HomeContract.View, HomeHeadListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.message_img)
    ImageView messageImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //下拉刷新 上拉加载更多控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeWithHeadAdapter homeWithHeadAdapter;
    /**
     * 1-based page index of the last list request; homeListResult compares it with the server's
     * page count to decide whether more pages exist.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as a string with every list request.
     */
    private String pageSize = "10";
    /**
     * Set true only by load-more; it tells homeListResult to append instead of replacing the list.
     */
    private boolean isLoadMore = false;
    private List<MeetingList.RecordsBean> mList = new ArrayList<>();
    /**
     * Set by msgResult when the unread count is non-zero, and passed to the message screen.
     */
    private boolean haveRead = false; //消息点击判断标识
    /**
     * Set when the user leaves for the activity-code or profile screen; onResume then reloads page
     * 1 once and clears it.
     */
    private boolean isRefresh = false;
    private String forceUpdateFlag;
    private String version;
    private String versionDesc;
    private Dialog dialog;
    private View inflate;
    /**
     * One bundle is reused for every screen launched with parameters, so keys written by an
     * earlier launch remain in it for later ones.
     */
    Bundle bundle = new Bundle();
    private String actionName, flag, company, customerName, customerIcon;
    private List<String> list;

    /**
     * Bus subscription for RefreshEvent, also added to the base class's composite subscription
     * when that exists.
     */
    private Subscription mSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);
        tvTitle.setText(R.string.app_name);
        // INVISIBLE keeps the arrow's space in the title bar but shows nothing.
        ivBack.setVisibility(View.INVISIBLE);
        // Material-style spinner shown as the header during pull-to-refresh.
        refreshLayout.setRefreshHeader(new MaterialHeader(getApplicationContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_new;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The version check runs on every start, not only on create, so coming back from the
        // background repeats it; versionResult decides whether a dialog appears.
        mPresenter.getAppVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signed out: clears the list, zeroes the waiting count and resets paging, so no earlier
        // account's data stays visible.
        if (!AppAccount.getInstance().isLogin()) {
            homeWithHeadAdapter.setWaitNumber("0");
            pageNo = 1;
            isLoadMore = false;
            mList = new ArrayList<>();
            homeWithHeadAdapter.refresh(mList);
        } else {
            // Signed in: reload only when a child screen set isRefresh; clearing it afterwards
            // stops later resumes from reloading again.
            if (isRefresh) {
                pageNo = 1;
                isLoadMore = false;
                mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
                mPresenter.waitJoinNumber();
                mPresenter.myData();
                isRefresh = false;

            }
        }
    }

    @Override
    protected void initData() {
        // The adapter holds the header (banner, user data, waiting count) plus the meeting rows,
        // and starts with the empty mList.
        homeWithHeadAdapter = new HomeWithHeadAdapter(this.getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeWithHeadAdapter);
        homeWithHeadAdapter.refresh(mList);
        homeWithHeadAdapter.setRecordClickListener(MainActivityNew.this);
        //rxjava订阅刷新事件，收到后重新刷新界面
        refreshRxjava();
        // The initial load sends four presenter requests; the unread-message count is fetched only
        // here, on pull-to-refresh and on bus events, not in onResume.
        if (AppAccount.getInstance().isLogin()) {
            mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
            mPresenter.waitJoinNumber();
            mPresenter.myData();
            mPresenter.getMsgData();
        }

        // Pull-to-refresh restarts paging at page 1; when signed out no request is made.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppAccount.getInstance().isLogin()) {
                    pageNo = 1;
                    isLoadMore = false;
                    mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
                    mPresenter.waitJoinNumber();
                    mPresenter.myData();
                    mPresenter.getMsgData();

                }

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (AppAccount.getInstance().isLogin()) {
                    // Example: after page 1 of 3, hasMore is true, so pageNo becomes 2 and its
                    // result is appended; once page 3 has loaded, hasMore is false and the next
                    // pull only ends the footer.
                    if (homeWithHeadAdapter.isHasMore()) {
                        pageNo = pageNo + 1;
                        isLoadMore = true;
                        mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
                    } else {
                        if (layout != null) layout.finishLoadMore();
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }


            }
        });

    }

    /**
     * Subscribes once to RefreshEvent posts on the bus; each event schedules a full reload of the
     * list, waiting count, user data and unread count.
     */
    private void refreshRxjava() {
        mSubscribe = RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                // Reloads after 500 ms from page 1, so the result replaces the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the reload if no presenter is set when the delayed task runs.
                        if (mPresenter != null) {
                            pageNo = 1;
                            isLoadMore = false;
                            mPresenter.getHomeListData(String.valueOf(pageNo), pageSize);
                            mPresenter.waitJoinNumber();
                            mPresenter.myData();
                            mPresenter.getMsgData();
                        }
                    }
                }, 500);
            }
        });
        // Adding it to the base class's composite groups it with that class's other subscriptions;
        // when the composite is null it is held only in mSubscribe.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(mSubscribe);
        }

    }


    /**
     * Required by View.OnClickListener; clicks are handled through the annotated onViewClicked
     * instead.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.message_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_img:
                // Signed in: opens messages with the current unread flag; signed-out users are
                // sent to the login screen instead.
                if (AppAccount.getInstance().isLogin()) {
                    bundle.putBoolean("haveRead", haveRead);
                    SkipUtils.startActivityParams(this, MessageActivity.class, bundle, false);

                } else {
                    SkipUtils.startActivity(this, LoginActivity.class, true);
                }
                break;
        }
    }

    /**
     * 隐私政策初次登陆弹框
     */
    private void agreDialog() {
        AgreementDialog dialog = new AgreementDialog(this, R.style.Dialog_style);
        dialog.topLine(false);
        dialog.setPositiveBtnTextColor(Color.rgb(0xFF, 0x80, 0x20));
        // Agreeing stores false through PreferenceHelper.setAgreement; declining only dismisses,
        // so nothing is stored for that choice.
        dialog.setPositiveButton("同意", new AgreementDialog.PositiveClickListener() {
            @Override
            public void onConfirm(AgreementDialog dialog, AgreementDialog.DialogType type) {
                dialog.dismiss();
                PreferenceHelper.setAgreement(MainActivityNew.this, false);
            }
        });
        dialog.setNegativeButton("暂不使用", new AgreementDialog.NegativeClickListener() {
            @Override
            public void onCancel(AgreementDialog dialog, AgreementDialog.DialogType type) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void msgResult(String msg) {
        // Any non-empty count other than "0" counts as unread and shows the red icon; both empty
        // and "0" show the plain icon.
        if (!TextUtils.isEmpty(msg) && !msg.equals("0")) {
            messageImg.setImageResource(R.mipmap.msg_red_icon);
            haveRead = true;
        } else {
            messageImg.setImageResource(R.mipmap.msg_nothing_icon);
            haveRead = false;
        }
        // This result also arrives after refresh requests, so it ends the header and footer
        // spinners too.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void bannerResult(List<BannerBean> bannerBeans) {
        // Stops both spinners before updating the banner part of the header.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        homeWithHeadAdapter.setBanner(bannerBeans);
    }

    @Override
    public void homeListResult(MeetingList meetingList) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Example with pages "3": on page 1 or 2 more data is flagged; on page 3 the footer shows
        // no more data. An empty page on refresh clears the list, and an empty page on load-more
        // only marks the end.
        mList = meetingList.getRecords();
        if (mList != null && mList.size() != 0) {
            // The page count arrives as a string and is parsed; a null page count is treated as
            // the last page.
            if (meetingList.getPages() != null && pageNo < Integer.parseInt(meetingList.getPages())) {
                homeWithHeadAdapter.setHasMore(true);
                refreshLayout.setNoMoreData(false);
            } else {
                homeWithHeadAdapter.setHasMore(false);
                refreshLayout.setNoMoreData(true);
            }
            // isLoadMore, set before the request, picks replace or append.
            if (!isLoadMore) {
                homeWithHeadAdapter.refresh(mList);
            } else {
                homeWithHeadAdapter.loadMoreData(mList);
            }
        } else {
            if (!isLoadMore) {
                homeWithHeadAdapter.refresh(mList);
            } else {
                homeWithHeadAdapter.setHasMore(false);
                refreshLayout.setNoMoreData(true);
            }

        }
    }

    @Override
    public void historyListResult(MeetingList meetingList) {

    }

    @Override
    public void waitJoinNumberResult(String waitJoinNumber) {
        // The value goes straight to the header's waiting count.
        homeWithHeadAdapter.setWaitNumber(waitJoinNumber);
    }


    @Override
    public void versionResult(VersionInfo versionInfo) {
        if (versionInfo != null) {
            forceUpdateFlag = versionInfo.getForceUpdateFlag();
            version = versionInfo.getVersion();
            versionDesc = versionInfo.getVersionDesc();
            // Flag "1" shows the update dialog with no cancel button on every check. "2" shows a
            // cancellable one only while the first-launch preference is set, and then clears that
            // preference. "3" and any other value show nothing.
            switch (forceUpdateFlag) {
                case "2":
                    if (PreferenceHelper.getFirstLaunch(this)) {

                        showUpdateDialog(false);
                        PreferenceHelper.setFirstLaunch(this, false);
                    }

                    break;
                case "1":
                    //强制更新
                    showUpdateDialog(true);
                    break;
                case "3":
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void myDataResult(MyData myData) {
        // Keeps the name, company and icon in fields and hands the whole object to the header.
        customerName = myData.getCustomerName();
        company = myData.getCompany();
        customerIcon = myData.getCustomerIcon();
        homeWithHeadAdapter.setHead(myData);
    }

    /**
     * isFore hides the cancel button, and with setCancelable(false) that dialog can be left only
     * through the update button, which passes the web update page to intentBrowser and dismisses.
     */
    private void showUpdateDialog(boolean isFore) {

        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_version, null);
        //初始化控件
        TextView tv_version_info = inflate.findViewById(R.id.tv_version_info);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_update = inflate.findViewById(R.id.tv_update);
        tv_version_info.setText(versionDesc);
        if (isFore) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使Dialog消失
                dialog.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update page sits under the configured web base URL and is tagged with
                // source=Android.
                String url = ServerConfig.getWebUrl() + "versionToApp.html?source=Android";
                intentBrowser(url);
                //使Dialog消失
                dialog.dismiss();

            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();//获取Dialog的window
        //设置Dialog居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = this.getWindowManager().getDefaultDisplay();
        // The dialog is centred, offset 20 px vertically and sized to 80% of the display width,
        // for example 864 px on a 1080 px wide screen.
        lp.y = 20;//设置Dialog的纵向偏移
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度为屏幕宽度的80%
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        // Double press to exit: a second back press within 2000 ms finishes the activity,
        // otherwise a toast asks for another press and the time is recorded. For example, presses
        // at t and t+1500 ms exit, while presses at t and t+2500 ms only show the toast again.
        // Returning true marks the back key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                this.finish();
            } else {
                ToastUtils.show(this, "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 会议详情点击跳转
     *
     * @param activityNo
     */

    @Override
    public void toMeetingDetailListener(String activityNo) {
        // Flag 1 selects the meeting-detail page, so no openType is needed.
        openDetail(activityNo, 1, null);

    }

    /**
     * 拼装跳转链接
     *
     * @param activityNo
     */
    private void openDetail(String activityNo, int flag, String openType) {
        // Flag 1 builds meetingdetail.html?activityNo=… for the detail screen; any other flag
        // builds vidodetails.html with activityNo and openType for the live screen. Example:
        // activityNo A1, openType x and flag 2 give base +
        // vidodetails.html?activityNo=A1&openType=x.
        StringBuilder url = new StringBuilder();

        if (flag == 1) {
            url.append(ServerConfig.getWebUrl() + "meetingdetail.html");
            url.append("?activityNo=");
            url.append(activityNo);
        } else {
            url.append(ServerConfig.getWebUrl() + "vidodetails.html");
            url.append("?activityNo=");
            url.append(activityNo);
            url.append("&openType=");
            url.append(openType);
        }
        // Captured before the builder is passed to ParameterUtils.meetingDetailUrl, so it holds
        // only activityNo and openType.
        String noInfoUrl = url.toString();
        String finalUrl = ParameterUtils.meetingDetailUrl(url, true);
        Log.i("会议详情地址", finalUrl);

            // Written into the shared bundle, replacing any values left by earlier launches.
            bundle.putString("url", finalUrl);
            bundle.putString("activityNo",activityNo);
            bundle.putString("noInfoUrl", noInfoUrl);

        if (flag == 1) {
            SkipUtils.startActivityParams(this, WebMeetingDetailActivity.class, bundle, false);
        } else {
            SkipUtils.startActivityParams(this, WebLiveActivity.class, bundle, false);
        }
    }

    @Override
    public void joinRecordClickListener() {
        // Join history needs a signed-in user; otherwise the login screen opens.
        if (AppAccount.getInstance().isLogin()) {
            SkipUtils.startActivity(this, HistoryRecordActivity.class, false);
        } else {
            SkipUtils.startActivity(this, LoginActivity.class, true);
        }
    }

    /**
     * 直播跳转
     *
     * @param activityNo
     * @param openType
     */
    @Override
    public void toLiveDetailListener(String activityNo, String openType) {
        // Flag 2 routes to the live page with the given openType.
        openDetail(activityNo, 2, openType);


    }

    /**
     * 会议活动码跳转使用活动码
     */
    @Override
    public void useActivityCodeListener() {
        // Builds exchange.html?phone=<user phone> and opens it in the banner web screen; isRefresh
        // makes onResume reload page 1 when the user comes back.
        if (AppAccount.getInstance().isLogin()) {
            String url = ServerConfig.getWebUrl() + "exchange.html";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            stringBuilder.append("?phone=");
            stringBuilder.append(AppAccount.getInstance().getUserPhone());
            String finalUrl = ParameterUtils.meetingDetailUrl(stringBuilder, true);
            bundle.putString("url", finalUrl);
            SkipUtils.startActivityParams(this, WebBannerActivity.class, bundle, false);
            isRefresh = true;
        }else {
            SkipUtils.startActivity(this,LoginActivity.class,true);
        }

    }

    @Override
    public void toMyPage() {
        // isRefresh makes the home data reload on return from the profile screen.
        if (AppAccount.getInstance().isLogin()) {
            SkipUtils.startActivity(MainActivityNew.this, MyActivity.class, false);
            isRefresh = true;
        }else {
            SkipUtils.startActivity(this,LoginActivity.class,true);
        }

    }

    @Override
    public void dismissProgress() {
        // Besides the base progress handling, stops both spinners whenever progress is dismissed.
        super.dismissProgress();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

}
