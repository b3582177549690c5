/*
 * Robolectric tests of the web pages in MainActivity's meeting and live tabs, and of the
 * WebBannerActivity screen. Each test resets the server and logs in the seeded user, reaches a tab
 * by clicking its bar item and then finds the fragment through the support fragment manager. The
 * tab tests check the URL each WebView loaded last, which carries the user's phone, token,
 * customer number and source. They call the fragments' bridge methods directly, as the page script
 * would through the "android" interface. The error test passes the WebViewClient a failed image
 * request, showing that such a failure does not swap the page for the empty view.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_live_streaming.fragment.LiveStreamingFragment;
import com.telvino.onlinemeeting.module_live_streaming.view.WebLiveActivity;
import com.telvino.onlinemeeting.module_meeting.fragment.MeetingFragment;
import com.telvino.onlinemeeting.web.WebBannerActivity;
import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting and live tabs' web pages, their bridge calls and load errors; the plain web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
        TestSupport.loginSeededUser();
    }

    @Test
    public void meetingAndLiveTabsLoadPagesAndBridgeOpensDetails() {
        // Query string that every tab page and detail URL must end with; the token is read after
        // login so it matches this run's session, and C10001 is the customer number the seeded
        // user must carry.
        String user = "phone=" + TestSupport.PHONE + "&token=" + AppAccount.getInstance().getToken() + "&customerNo=C10001&source=android";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.ll_meeting);
        MeetingFragment meeting = tab(main, MeetingFragment.class);
        WebView meetingPage = meeting.getView().findViewById(R.id.meet_webview);
        assertEquals(ServerConfig.getWebUrl() + "vidomeeting.html?" + user, shadowOf(meetingPage).getLastLoadedUrl());
        // The fragment itself is registered under the JavaScript name "android", so its public
        // methods are what the page can call.
        assertSame(meeting, shadowOf(meetingPage).getJavascriptInterface("android"));
        // Same JSON string the page would send; the fragment must turn it into a started detail
        // activity.
        meeting.sentactivityNo("{\"activityNo\":\"A003\"}");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Detail URL without user data; the url extra must be this plus "&" and the user query,
        // for example meetingdetail.html?activityNo=A003&phone=..., and noInfoUrl must be exactly
        // this.
        String page = ServerConfig.getWebUrl() + "meetingdetail.html?activityNo=A003";
        assertEquals(page + "&" + user, detail.getStringExtra("url"));
        assertEquals(page, detail.getStringExtra("noInfoUrl"));
        assertEquals("A003", detail.getStringExtra("activityNo"));

        TestSupport.click(main, R.id.ll_live_streaming);
        LiveStreamingFragment live = tab(main, LiveStreamingFragment.class);
        WebView livePage = live.getView().findViewById(R.id.live_webview);
        assertEquals(ServerConfig.getWebUrl() + "livebroadcast.html?" + user, shadowOf(livePage).getLastLoadedUrl());
        assertSame(live, shadowOf(livePage).getJavascriptInterface("android"));
        // The live bridge passes openType too, which must appear in the detail URL after
        // activityNo, giving vidodetails.html?activityNo=A004&openType=2.
        live.sentvidoappId("{\"activityNo\":\"A004\",\"openType\":\"2\"}");
        Intent liveDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebLiveActivity.class.getName(), liveDetail.getComponent().getClassName());
        page = ServerConfig.getWebUrl() + "vidodetails.html?activityNo=A004&openType=2";
        assertEquals(page + "&" + user, liveDetail.getStringExtra("url"));
        assertEquals(page, liveDetail.getStringExtra("noInfoUrl"));
        assertEquals("A004", liveDetail.getStringExtra("activityNo"));
    }

    @Test
    public void meetingPageStaysOnSubResourceErrorAndTakesNoInsecureScripts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.ll_meeting);
        WebView page = tab(main, MeetingFragment.class).getView().findViewById(R.id.meet_webview);
        // Compatibility mode, not always-allow, lets a secure page keep loading insecure images
        // while insecure scripts are blocked.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A failed image request followed by the page finishing must leave the WebView visible and
        // the empty view meet_null_rlt gone.
        client.onReceivedError(page, subResource(), null);
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.meet_null_rlt).getVisibility());
    }

    @Test
    public void bannerPageShowsItsUrlAndBackCloses() {
        // The banner screen loads whatever url extra it receives, and its back button finishes it.
        Intent intent = new Intent().putExtra("url", "https://www.example.com/summit");
        WebBannerActivity banner = Robolectric.buildActivity(WebBannerActivity.class, intent).setup().get();
        assertEquals("https://www.example.com/summit", shadowOf((WebView) banner.findViewById(R.id.banner_webview)).getLastLoadedUrl());
        TestSupport.click(banner, R.id.iv_back);
        assertTrue(banner.isFinishing());
    }

    private static <T> T tab(MainActivity main, Class<T> type) {
        // Returns the first fragment of the requested type; if clicking the tab did not add one,
        // the test fails with "no " and the type's simple name.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A picture of the page, not the page itself. */
    private static WebResourceRequest subResource() {
        // Only isForMainFrame returning false matters to the test; the other methods return fixed
        // values: GET, no headers, no redirect and no gesture.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(ServerConfig.getWebUrl() + "logo.png");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }
}
