/*
 * Logs in as the seeded user, opens the home list and clicks a row to reach a meeting detail (row
 * 1) or a live detail (row 2). It then drives the share sheet and the back button. The share
 * helper finds the newly shown sheet by counting, before and after the click, the dialogs that
 * contain copy_url_llt. The web view loads the intent's url extra, while the copy target must put
 * the noInfoUrl extra on the clipboard. The live test edits server state under the MeetingServer
 * class monitor before its next share request.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvino.onlinemeeting.module_live_streaming.view.WebLiveActivity;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.MeetingServer;

/**
 * The meeting and live detail pages opened from the home list: page, back, share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    /**
     * The toast expected when a share target's app is missing, which is what the first two targets
     * report in these tests.
     */
    private static final String NO_WECHAT = "检测到您的手机还未安装微信，请安装后再进行分享";

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void meetingDetailSharesToEachTarget() {
        Intent intent = detailIntent(1);
        WebMeetingDetailActivity detail = Robolectric.buildActivity(WebMeetingDetailActivity.class, intent).setup().get();
        // The page shown is the intent's url extra, not the noInfoUrl one that gets copied.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) detail.findViewById(R.id.meeting_webview)).getLastLoadedUrl());

        Dialog sheet = share(detail);
        sheet.findViewById(R.id.wechat_share_llt).performClick();
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        // Reset so the second target's identical toast is known to be new.
        ShadowToast.reset();
        sheet.findViewById(R.id.wechatmoment_share_llt).performClick();
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        // A missing app leaves the sheet open so another target can be chosen.
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.weibo_sina_llt).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // Each of these targets closes the sheet, so every one needs a fresh sheet from share.
        for (int target : new int[]{R.id.qq_tecent_llt, R.id.qq_zone_llt, R.id.share_cancle_tv}) {
            sheet = share(detail);
            sheet.findViewById(target).performClick();
            assertFalse(sheet.isShowing());
        }
        sheet = share(detail);
        sheet.findViewById(R.id.copy_url_llt).performClick();
        assertFalse(sheet.isShowing());
        // Copying puts noInfoUrl, not url, on the clipboard.
        assertEquals(intent.getStringExtra("noInfoUrl"), clipboard());

        TestSupport.click(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void liveDetailSharesItsLinkAndShowsRefusal() {
        Intent intent = detailIntent(2);
        WebLiveActivity detail = Robolectric.buildActivity(WebLiveActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) detail.findViewById(R.id.meeting_webview)).getLastLoadedUrl());
        Dialog sheet = share(detail);
        sheet.findViewById(R.id.copy_url_llt).performClick();
        assertEquals(intent.getStringExtra("noInfoUrl"), clipboard());

        // Requests are served on other threads while the test runs, so server state is edited
        // while holding the MeetingServer class monitor.
        synchronized (MeetingServer.class) {
            // Once the seeded user's second activity loses its share data, the next share request
            // is refused.
            MeetingServer.state.users.get(0).activities.get(1).share = null;
        }
        ShadowToast.reset();
        TestSupport.click(detail, R.id.share_meeting_bt);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
        // Still only one sheet in all: the refusal opened no new one.
        assertEquals(1, sheets().size());
    }

    /** Logs in, opens the home screen and clicks its list row; returns the detail screen's intent. */
    private static Intent detailIntent(int position) {
        LoginActivity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // Peek leaves the intent in place so the next line can take it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The list fills from a server reply, so the wait lasts until the row at position has a
        // view holder.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Clicks share and waits for the share sheet. */
    private static Dialog share(android.app.Activity detail) {
        // Counted before the click so the wait can tell when a new sheet has appeared.
        int before = sheets().size();
        TestSupport.click(detail, R.id.share_meeting_bt);
        TestSupport.waitFor(() -> sheets().size() > before);
        // Robolectric keeps dismissed dialogs in its shown list, so the new sheet is the one at
        // index before.
        return sheets().get(before);
    }

    /** The share sheets shown so far. */
    private static List<Dialog> sheets() {
        // Only share sheets contain copy_url_llt; loading and other dialogs are filtered out.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.copy_url_llt) != null).collect(Collectors.toList());
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
