/*
 * Shows the live-broadcast list page in a WebView and opens a detail activity when the page's
 * script calls back into the app. initView configures the WebView, registers this fragment as a
 * JavaScript object named android and installs the page listeners. initData then sets the header
 * and loads the list URL. The loadError flag links the two listeners: a main-frame load error
 * shows the empty layout and sets the flag, and onPageFinished reveals the WebView only while the
 * flag is still false. sentvidoappId builds the detail URLs from the page's JSON and passes them
 * on through the shared bundle.
 */
package com.telvino.onlinemeeting.module_live_streaming.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.fragment.BaseFragment;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_live_streaming.view.WebLiveActivity;
import com.telvino.onlinemeeting.utils.ParameterUtils;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：直播
 */
public class LiveStreamingFragment extends BaseFragment {
    @BindView(R.id.live_webview)
    WebView liveWebview;
    @BindView(R.id.live_webvew_rlt)
    RelativeLayout liveWebvewRlt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.live_img_1)
    ImageView liveImg1;
    @BindView(R.id.live_null_rlt)
    RelativeLayout liveNullRlt;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String mUrl;

    private boolean loadError = false;

    /**
     * Reused by every sentvidoappId call, so each call overwrites the same three keys before
     * starting the activity.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void initView() {
        super.initView();
        // Exposes this fragment's @JavascriptInterface methods, such as sentvidoappId, to page
        // script as window.android.
        liveWebview.addJavascriptInterface(this, "android");
        //禁止保存密码
        liveWebview.getSettings().setSavePassword(false);
        //移除系统默认注入的接口
        liveWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        liveWebview.removeJavascriptInterface("accessibilityTraversal");
        liveWebview.removeJavascriptInterface("accessibility");

        // webview配置
        WebSettings setting = liveWebview.getSettings();
        // 启用JavaScript，允许JS自动打开窗口
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存
        // 启用DOM存储
        setting.setDomStorageEnabled(true);
        //不支持file协议
        setting.setAllowFileAccess(false);
        // From KITKAT on, images load together with the page; on older versions they are held back
        // here and switched on only once onPageFinished runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setting.setLoadsImagesAutomatically(true);
        } else {
            setting.setLoadsImagesAutomatically(false);
        }
        setting.setBlockNetworkImage(false);
        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it; this setting exists only from LOLLIPOP on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setWebListener();
    }

    //监听
    private void setWebListener() {
        liveWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);//开始加载
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the page itself switch to the empty layout, so a failed image
                // or script request keeps the WebView shown. Once set, loadError stays true for
                // this fragment, and later finished loads leave the empty layout in place.
                if (request.isForMainFrame()) {
                    showErrorPage();
                    loadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns image loading back on for the pre-KITKAT case where initView switched it
                // off; the null check covers a callback that arrives after unbind has cleared the
                // field.
                if (liveWebview != null &&
                        !liveWebview.getSettings().getLoadsImagesAutomatically()) {
                    liveWebview.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);//加载完成
                // 未出错时显示网页
                if (!loadError) {
                    hideErrorPage();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow every link itself rather than passing it
                // to another app.
                return false;
            }
        });

        liveWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (tvTitle != null) {
                    // A title longer than 10 characters is cut to its first 10 plus "...", so a
                    // 14-character title shows 10 characters and the ellipsis; a title of 10 or
                    // fewer characters is shown whole.
                    if (title.length() > 10) {
                        tvTitle.setText(title.substring(0, 10) + "...");
                    } else {
                        tvTitle.setText(title);
                    }
                }
            }
        });
    }

    private void showErrorPage() {
        // Both views are checked because WebView callbacks can arrive after unbind has set these
        // fields to null.
        if (null != liveWebview && null != liveNullRlt) {
            liveWebview.setVisibility(View.GONE);
            liveNullRlt.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorPage() {
        if (null != liveWebview && null != liveNullRlt) {
            liveWebview.setVisibility(View.VISIBLE);
            liveNullRlt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(getActivity(), R.drawable.theme_shape_gradient);
        tvTitle.setText("直播");
        ivBack.setVisibility(View.INVISIBLE);
        // The list URL is the web base plus livebroadcast.html, passed through
        // ParameterUtils.meetingDetailUrl with false; the log prints only the bare address.
        String url = ParameterUtils.meetingDetailUrl(new StringBuilder(ServerConfig.getWebUrl() + "livebroadcast.html"), false);
        liveWebview.loadUrl(url);
        Log.i("直播url", ServerConfig.getWebUrl() + "livebroadcast.html");
    }

    /**
     * Called by page script on a WebView background thread, with a JSON string that holds
     * activityNo and openType.
     */
    @JavascriptInterface
    public void sentvidoappId(String data) {
        String openType = null;
        String activityNo = null;
        // If parsing fails or a key is missing, the exception is only printed and the unread
        // values stay null, so the URL then contains the text null in their place.
        try {
            JSONObject jsonObject = new JSONObject(data);
            activityNo = jsonObject.getString("activityNo");
            openType = jsonObject.getString("openType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(ServerConfig.getWebUrl() + "vidodetails.html");
        builder.append("?activityNo=");
        builder.append(activityNo);
        builder.append("&openType=");
        builder.append(openType);
        // noInfoUrl is taken before the same builder goes to meetingDetailUrl with true, which
        // keeps the plain query string separate from the returned detail URL.
        String noInfoUrl = builder.toString();
        String meetingDetailUrl = ParameterUtils.meetingDetailUrl(builder, true);
        Log.i("直播详情地址", meetingDetailUrl);
        bundle.putString("url", meetingDetailUrl);
        bundle.putString("activityNo", activityNo);
        bundle.putString("noInfoUrl", noInfoUrl);
        // WebLiveActivity receives the bundle with the keys url, activityNo and noInfoUrl.
        SkipUtils.startActivityParams(getActivity(), WebLiveActivity.class, bundle, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_streaming;
    }
}
