/*
 * Shows a meeting web page inside a WebView and hands page actions back to native screens.
 * onViewCreated configures the WebView, installs the page and chrome clients, and then loads the
 * page URL built from the server base. The clients switch between the WebView and an empty-state
 * layout and copy the page title into the header. The page calls sentactivityNo through the
 * "android" JavaScript bridge, which builds a detail URL and starts WebMeetingDetailActivity. The
 * presenter and contract callbacks are declared but have empty bodies here.
 */
package com.telvino.onlinemeeting.module_meeting.fragment;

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
import com.telvino.onlinemeeting.base.fragment.MVPBaseFragment;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_live_streaming.bean.ShareData;
import com.telvino.onlinemeeting.module_live_streaming.contract.ShareContract;
import com.telvino.onlinemeeting.module_live_streaming.presenter.LiveOrMeetingPresenter;
import com.telvino.onlinemeeting.module_meeting.bean.MeetingSetting;
import com.telvino.onlinemeeting.utils.ParameterUtils;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议
 */
public class MeetingFragment extends MVPBaseFragment<LiveOrMeetingPresenter> implements ShareContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.meet_webvew_rlt)
    RelativeLayout meetWebvewRlt;
    @BindView(R.id.meet_img_1)
    ImageView meetImg1;
    @BindView(R.id.meet_null_rlt)
    RelativeLayout meetNullRlt;

    /**
     * Not bound by ButterKnife; it is looked up in onViewCreated, so it is null before the view
     * exists.
     */
    WebView meetWebview;
    private String mUrl;
    /**
     * Set by a main-frame load error and checked in onPageFinished, so the error view is not
     * hidden by the finish event that follows the failure.
     */
    private boolean loadError = false;
    /**
     * A single Bundle is shared by every sentactivityNo call, so each call overwrites the same
     * three keys before starting the activity.
     */
    Bundle bundle = new Bundle();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        meetWebview = view.findViewById(R.id.meet_webview);
        // Exposes this fragment's @JavascriptInterface methods to page scripts as window.android,
        // for example window.android.sentactivityNo(...).
        meetWebview.addJavascriptInterface(this,"android");
        meetWebview.getSettings().setSavePassword(false);
        // These names are bridges that some older platform versions inject themselves; removing
        // them leaves "android" as the only bridge registered here.
        meetWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        meetWebview.removeJavascriptInterface("accessibilityTraversal");
        meetWebview.removeJavascriptInterface("accessibility");

        WebSettings settings = meetWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);

        settings.setAllowFileAccess(false);//禁止加载本地的文件

        //图片自动加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 不阻塞加载网络图片
            settings.setLoadsImagesAutomatically(true);
        } else {
            // 阻塞加载网络图片
            settings.setLoadsImagesAutomatically(false);
        }

        // 不屏蔽网络图片
        settings.setBlockNetworkImage(false);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, that
        // the default mode would block from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The clients are installed before loadUrl so that the first page's error, finish and
        // title callbacks reach them.
        setWebListener();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.getWebUrl() + "vidomeeting.html");
        // The assembled base plus "vidomeeting.html" is passed with false; the detail page below
        // passes true, so the flag selects how ParameterUtils finishes the URL.
        String url = ParameterUtils.meetingDetailUrl(sb, false);
        meetWebview.loadUrl(url);
        Log.i("会议url", url);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected LiveOrMeetingPresenter createPresenter() {
        return new LiveOrMeetingPresenter();
    }

    private void setWebListener() {
        meetWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failure of the top-level document counts; a failed image or script inside
                // a loaded page does not replace the WebView with the error layout.
                if (webResourceRequest.isForMainFrame()) {
                    showErrorPage();
                    loadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Undoes the pre-KitKat setting above: images that were held back during loading
                // are allowed once the page has finished.
                if (meetWebview != null && !meetWebview.getSettings().getLoadsImagesAutomatically()) {
                    meetWebview.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(webView, url);
                // Nothing in this class resets loadError, so after one main-frame error this
                // branch no longer runs for later loads.
                if (!loadError)
                    hideErrorPage();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false;
            }
        });
        meetWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (tvTitle != null) {
                    // A 15-character title is cut to its first 10 characters plus "...", so the
                    // header shows 13 characters; a title of 10 or fewer characters is shown
                    // unchanged.
                    if (title.length() > 10) {
                        tvTitle.setText(title.substring(0, 10) + "...");
                    } else {
                        tvTitle.setText(title);
                    }
                }
            }
        });
    }

    /**
     * The null checks cover callbacks that arrive before the views are found or after they are
     * cleared.
     */
    private void showErrorPage() {
        if (meetWebview != null && meetNullRlt != null) {
            meetWebview.setVisibility(View.GONE);
            meetNullRlt.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorPage() {
        if (meetWebview != null && meetNullRlt != null) {
            meetWebview.setVisibility(View.VISIBLE);
            meetNullRlt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Replaces the title "会议" set here once the page reports its own title through
        // onReceivedTitle.
        StatusBarChangeUtil.setDrawable(getActivity(), R.drawable.theme_shape_gradient);
        tvTitle.setText("会议");
        ivBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onShareDataResult(ShareData result) {

    }

    @Override
    public void onSettingResult(MeetingSetting settingData) {

    }

    @Override
    public void onSettingError(String errorMsg) {

    }

    /**
     * Called from page script, which runs on the WebView's background thread rather than the main
     * thread. It expects JSON such as {"activityNo":"A1"}. If parsing fails or the key is missing,
     * activityNo stays null and the text "null" is appended to the URL.
     */
    @JavascriptInterface
    public void sentactivityNo(String data) {
        JSONObject json = null;
        String activityNo = null;
        try {
            json = new JSONObject(data);
            activityNo = json.getString("activityNo");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.getWebUrl() + "meetingdetail.html");
        sb.append("?activityNo=");
        sb.append(activityNo);
        // Captured before sb is handed to ParameterUtils, so the Bundle carries both the plain URL
        // with only activityNo and the fully parameterised one.
        String noInfoUrl = sb.toString();
        String url = ParameterUtils.meetingDetailUrl(sb, true);
        Log.i("会议详情地址", url);
        bundle.putString("url", url);
        bundle.putString("activityNo", activityNo);
        bundle.putString("noInfoUrl", noInfoUrl);
        SkipUtils.startActivityParams(getActivity(), WebMeetingDetailActivity.class, bundle, false);
    }
}
