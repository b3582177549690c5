/*
 * Launches the manifest's launcher activity and drives the splash flow on Robolectric's clock. On
 * a launch where the agreement preference is false, the splash asks MeetingServer for its banner
 * while a loading dialog shows, and launchAgreed waits for that dialog to close. With a banner,
 * the skip button counts down 3, 2, 1 and then opens the main screen when a token is stored, or
 * login when none is. With no banner, the splash moves on after two seconds. On a first launch,
 * the consent dialog links to two web pages, ignores back and, when declined, closes the splash.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.MeetingServer;

/**
 * Launch: the agreement pending/agreed branch, the splash banner with its countdown, no banner.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void laterLaunchShowsBannerWithCountdownThenMain() throws Exception {
        // A stored token sends the splash to the main screen rather than to login at the end.
        AppAccount.getInstance().setToken("token");
        Activity splash = launchAgreed();
        TextView skip = splash.findViewById(R.id.bt_delayed);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("3跳过", skip.getText().toString());
        // The banner image arrives over the network, so the wait lasts until the layout's
        // background has become a bitmap.
        TestSupport.waitFor(() -> splash.findViewById(R.id.start_rlt).getBackground() instanceof BitmapDrawable);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("2跳过", skip.getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("1跳过", skip.getText().toString());
        // At 1 nothing has started yet; only the last second moves on.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // 2 s plus three 1 s steps: the count passes zero and the main screen starts.
        assertEquals(MainActivityNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipDuringCountdownOpensLoginWhenLoggedOut() throws Exception {
        Activity splash = launchAgreed();
        // Skipping happens while the countdown is already running.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        TestSupport.click(splash, R.id.bt_delayed);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noBannerMovesOnAfterTwoSeconds() throws Exception {
        synchronized (MeetingServer.class) {
            // Removes the banners whose recommendType is "1", the kind this test takes away to
            // leave the splash without a banner.
            MeetingServer.state.banners.removeIf(b -> b.recommendType.equals("1"));
        }
        Activity splash = launchAgreed();
        // 1900 ms is just short of the 2 s wait, so nothing has started yet.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The skip text never got a number, because no countdown ran.
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.bt_delayed)).getText().toString());
    }

    @Test
    public void consentLinksOpenTheirPagesAndDeclineClosesApp() throws Exception {
        // Launched without setting the agreement preference, so the consent dialog is expected to
        // be the latest dialog.
        Activity splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView consent = agreement.findViewById(R.id.dialog_content_tv1);
        Spanned text = (Spanned) consent.getText();
        for (String[] link : new String[][]{{"《隐私政策》", "agreement.html"}, {"《用户协议》", "useragreement.html"}}) {
            // Looks one character into the link text, a spot inside that link's ClickableSpan.
            int at = text.toString().indexOf(link[0]) + 1;
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(consent);
            // Each link must open the web URL base joined with its own page name.
            assertEquals(ServerConfig.getWebUrl() + link[1], shadowOf(splash).getNextStartedActivity().getDataString());
        }
        // Back is ignored while consent is pending.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        agreement.findViewById(R.id.agre_negative_btn_tv).performClick();
        // Runs 2 s of main-looper time so any delayed close has happened before the checks.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(agreement.isShowing());
        assertTrue(splash.isFinishing());
        // After a decline the flag reads true, the opposite of the false that launchAgreed stores
        // for an agreed launch.
        assertTrue(PreferenceHelper.getAgreement(splash));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /** Starts the manifest's launcher activity. */
    private static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telvino.onlinemeeting");
        // activityClass turns the intent's component into a class, so the test follows whatever
        // the manifest marks as launcher.
        return Robolectric.buildActivity(TestSupport.activityClass(launch), launch).setup().get();
    }

    /** A later launch (agreement given): waits until the banner request has been answered. */
    private static Activity launchAgreed() throws Exception {
        // False is the value this class stores for an agreement already given.
        PreferenceHelper.setAgreement(RuntimeEnvironment.getApplication(), false);
        Activity splash = launch();
        // The latest dialog right after launch is the loading dialog of the banner request.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        return splash;
    }
}
