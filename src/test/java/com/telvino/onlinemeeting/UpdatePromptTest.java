/*
 * Robolectric tests of the update prompt, a dialog recognised by its R.id.tv_update view that the
 * app shows after asking the MeetingServer for version information. Each test resets the server
 * and logs in the seeded user, then changes the server's version record under a lock on
 * MeetingServer.class before it builds MainActivityNew or MainActivity. The helpers count "API
 * common/version" lines in the server's log file to learn how many checks were answered. They also
 * read ShadowDialog's list of shown dialogs, which keeps dismissed dialogs too, so the prompt
 * count grows across launches within one test.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.utils.PreferenceHelper;
import com.telvino.onlinemeeting.web.WebBannerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stubserver.MeetingServer;

/**
 * The update prompt of MainActivityNew and MainActivity by the server's version flag.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Path appended to ServerConfig.getWebUrl() that both home screens must open when the user
     * chooses to update.
     */
    private static final String UPDATE_PAGE = "versionToApp.html?source=Android";

    @Before
    public void setUp() {
        TestSupport.freshServer();
        TestSupport.loginSeededUser();
        PreferenceHelper.setAgreement(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void optionalUpdateShowsOnceAfterEachLaunch() throws Exception {
        // The first launch goes through the launcher activity, as a real start would, so the
        // prompt is expected on the home screen reached from there.
        ActivityController<MainActivityNew> home = launchToHome();
        Dialog dialog = prompt();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The count taken after cancelling lets settle() wait for exactly one more answered check,
        // which the return to the foreground below must cause.
        long checks = versionChecks();
        home.pause().stop().restart().resume();
        settle(checks + 1);
        // The check was answered again, yet the list still holds one prompt: within one launch the
        // optional prompt is shown only once.
        assertEquals(1, prompts().size());

        // A second launch through the launcher must show the optional prompt again, so the list
        // now holds two and the latest is still cancellable.
        launchToHome();
        Dialog again = prompt();
        assertEquals(2, prompts().size());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndOpensUpdatePage() {
        synchronized (MeetingServer.class) {
            // A minVersionCode of 7 is what makes the prompt forced here: no cancel button and not
            // cancelable.
            MeetingServer.state.version.minVersionCode = 7;
        }
        PreferenceHelper.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        Dialog dialog = prompt();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_update).performClick();
        // MainActivityNew hands the update page to a browser as an ACTION_VIEW intent, and even
        // the forced dialog closes after the tap.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ServerConfig.getWebUrl() + UPDATE_PAGE, browser.getDataString());
        assertFalse(dialog.isShowing());

        // MainActivity shows its own forced prompt, the second in the list, and opens the same
        // page inside WebBannerActivity through the url extra instead of a browser.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> prompts().size() == 2);
        Dialog mainDialog = prompt();
        assertEquals(View.GONE, mainDialog.findViewById(R.id.tv_cancel).getVisibility());
        mainDialog.findViewById(R.id.tv_update).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBannerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ServerConfig.getWebUrl() + UPDATE_PAGE, page.getStringExtra("url"));
    }

    @Test
    public void currentVersionShowsNothing() throws Exception {
        synchronized (MeetingServer.class) {
            // A server versionCode of 6 counts as current, so neither screen may prompt.
            MeetingServer.state.version.versionCode = 6;
        }
        long checks = versionChecks();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivityNew.class).setup();
        // Both screens' checks, one each, must be answered before the empty list proves anything;
        // otherwise the assertion could pass before any reply was handled.
        settle(checks + 2);
        assertTrue(prompts().isEmpty());
    }

    /** Starts the app from its launcher activity and follows it to the home screen. */
    private static ActivityController<MainActivityNew> launchToHome() throws Exception {
        // Finds the launcher activity through the package's launch intent, idles the main looper
        // in 500 ms steps until that activity starts the next one, then builds MainActivityNew
        // from the intent it started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telvino.onlinemeeting");
        Activity splash = Robolectric.buildActivity(TestSupport.activityClass(launch), launch).setup().get();
        TestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return Robolectric.buildActivity(MainActivityNew.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    private static long versionChecks() {
        try {
            // Reads the whole log on every call; if the log cannot be read, the IOException is
            // rethrown unchecked and fails the test.
            return Files.readAllLines(Paths.get(MeetingServer.LOG)).stream().filter(l -> l.startsWith("API common/version")).count();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Waits until the server has answered that many version checks and the app has had time to handle them. */
    private static void settle(long checks) throws Exception {
        TestSupport.waitFor(() -> versionChecks() >= checks);
        // Reaching the count shows only that the server answered, so the sleep and the final
        // waitFor run afterwards to give the app's reply handling time.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
    }

    /** The update prompts shown so far. */
    private static List<Dialog> prompts() {
        // Other dialogs are skipped because they lack a tv_update view; dismissed prompts stay in
        // the list.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_update) != null).collect(Collectors.toList());
    }

    /** Waits for a shown update prompt and returns the latest. */
    private static Dialog prompt() {
        // Waits until some prompt is showing, then takes the newest in show order, so after a
        // second launch it returns the second prompt.
        TestSupport.waitFor(() -> prompts().stream().anyMatch(Dialog::isShowing));
        List<Dialog> shown = prompts();
        return shown.get(shown.size() - 1);
    }
}
