/*
 * Shows the page named by the "url" extra in a WebView, under a title bar whose text follows the
 * page title, and the back arrow closes the screen. initWebView is package-private so that other
 * screens in the web package can share the same setup.
 */
package com.telvino.onlinemeeting.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.BaseActivity;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;

/**
 * 通用网页（banner、版本更新等），extra "url"
 */
public class WebBannerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner_webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_banner;
    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);
        initWebView(mWebView, tvTitle);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }

    /**
     * web 包内共用的 WebView 设置：开启JS和DOM存储，链接在本页内打开，标题取网页标题
     */
    static void initWebView(WebView webView, final TextView tvTitle) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        //不支持file协议
        setting.setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles longer than 10 characters are cut to the first 10 plus "...", so a
                // 12-character title shows 10 characters and the ellipsis; a title of exactly 10
                // is shown whole.
                if (title.length() > 10) {
                    tvTitle.setText(title.substring(0, 10) + "...");
                } else {
                    tvTitle.setText(title);
                }
            }
        });
    }
}
