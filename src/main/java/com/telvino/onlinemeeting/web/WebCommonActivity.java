/*
 * Shows the page named by the "url" intent extra in a web view, using the title and web settings
 * from WebBannerActivity.initWebView. Back only closes the screen, while agree sets result 2
 * first, so a caller that used startActivityForResult can tell agreement (2) from leaving (the
 * default result).
 */
package com.telvino.onlinemeeting.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.BaseActivity;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;

/**
 * 协议页，点击"同意"返回结果码2
 */
public class WebCommonActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.common_webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_common;
    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);
        WebBannerActivity.initWebView(mWebView, tvTitle);
        // A missing extra gives null from getStringExtra, and that null is passed on to loadUrl.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.iv_back, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agree:
                setResult(2);
                finish();
                break;
        }
    }
}
