/*
 * Shows a meeting's web page and lets the user share it. initData reads the "url", "activityNo"
 * and "noInfoUrl" extras and loads only "url". Tapping share asks LiveOrMeetingPresenter for share
 * data with getActivityType() and activityNo. The reply comes back through onShareDataResult,
 * which opens ShareDialog. onSettingResult ignores its data, and a settings error is shown as a
 * toast.
 */
package com.telvino.onlinemeeting.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.module_live_streaming.bean.ShareData;
import com.telvino.onlinemeeting.module_live_streaming.contract.ShareContract;
import com.telvino.onlinemeeting.module_live_streaming.presenter.LiveOrMeetingPresenter;
import com.telvino.onlinemeeting.module_meeting.bean.MeetingSetting;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.widget.ShareDialog;

/**
 * 会议详情网页，可分享；extras "url"、"activityNo"、"noInfoUrl"（分享用的不带用户参数的链接）
 */
public class WebMeetingDetailActivity extends MVPBaseActivity<LiveOrMeetingPresenter> implements ShareContract.View, View.OnClickListener {

    @BindView(R.id.share_meeting_bt)
    ImageView shareMeetingBt;
    @BindView(R.id.meeting_webview)
    WebView mWebView;
    @BindView(R.id.common_meeting_rlt)
    RelativeLayout commonMeetingRlt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Kept from the intent so each share tap can send it to the presenter; it stays null if the
     * extra is absent.
     */
    private String activityNo;
    /**
     * Only used when the share dialog opens, long after initData has run.
     */
    private String noInfoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_meeting_detail;
    }

    @Override
    protected LiveOrMeetingPresenter createPresenter() {
        return new LiveOrMeetingPresenter();
    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);
        activityNo = getIntent().getStringExtra("activityNo");
        noInfoUrl = getIntent().getStringExtra("noInfoUrl");
        WebBannerActivity.initWebView(mWebView, tvTitle);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 分享的活动类型：1 会议，2 直播
     */
    protected String getActivityType() {
        // Returned as the string the presenter call takes, not as a number.
        return "1";
    }

    @OnClick({R.id.share_meeting_bt, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_meeting_bt:
                // Nothing is shown here: the dialog opens only when the presenter answers through
                // onShareDataResult.
                mPresenter.getShareData(getActivityType(), activityNo);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onShareDataResult(ShareData shareData) {
        // The title, text and image come from the server reply, but the link is the intent's
        // noInfoUrl, not the url the web view loaded.
        ShareDialog.shareDialog(this, shareData.getTitle(), shareData.getContent(), noInfoUrl, shareData.getImgUrl());
    }

    @Override
    public void onSettingResult(MeetingSetting meetingSetting) {

    }

    @Override
    public void onSettingError(String message) {
        // The message is shown as it arrives, with no fallback text.
        ToastUtils.show(this, message);
    }
}
