package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.MeetingServer;

/**
 * Helpers shared by the tests: the stand-in server, waiting for replies, the SMS log.
 */
public final class TestSupport {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";

    /** Starts the stand-in server once and gives each test fresh seeded state. */
    public static void freshServer() {
        MeetingServer.start();
        MeetingServer.reseed();
    }

    /** The activity class an intent names (the launcher from the manifest, say). */
    @SuppressWarnings("unchecked")
    public static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper until the condition holds (replies arrive from background threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a text field of the activity. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets the click's posted work (and ButterKnife's debounce reset) run. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, checked to be the given one. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Drags a laid-out pull-to-refresh layout by dy (down to refresh, up to load more). */
    public static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        waitFor(() -> true);
    }

    /** Logs in through the app's login screen; returns the screen. */
    public static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, password);
        click(activity, R.id.tv_login);
        return activity;
    }

    /** Logs in as the seeded user and waits for the stored token. */
    public static void loginSeededUser() {
        login(PHONE, PASSWORD);
        waitFor(() -> AppAccount.getInstance().isLogin());
    }

    /** How many requests to that API the server has logged. */
    public static long requests(String api) throws IOException {
        return Files.readAllLines(Paths.get(MeetingServer.LOG)).stream().filter(l -> l.startsWith("API " + api)).count();
    }

    /** The latest SMS code the server wrote to its log for that phone and type. */
    public static String smsCode(String phone, String type) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(MeetingServer.LOG), StandardCharsets.UTF_8);
        String prefix = "SMS " + phone + " type " + type + " code ";
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(prefix.length()).trim();
            }
        }
        throw new AssertionError("no SMS code for " + phone);
    }
}
