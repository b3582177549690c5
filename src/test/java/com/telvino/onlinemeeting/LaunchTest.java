/*
 * Checks the app's first launch under Robolectric: the launcher activity is built from the
 * package's launch intent, and the main looper is drained so that the AgreementDialog is showing.
 * Clicking the dialog's positive button must then lead to a started LoginActivity, while
 * PreferenceHelper.getAgreement still reads false.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.utils.PreferenceHelper;
import com.telvino.onlinemeeting.widget.AgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Runs before the test, so it starts from TestSupport's fresh server setup.
        TestSupport.freshServer();
    }

    @Test
    public void firstLaunchShowsAgreementThenLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telvino.onlinemeeting");
        // The activity class is taken from the launch intent rather than named, so the test
        // follows whatever the manifest marks as the launcher.
        Activity splash = Robolectric.buildActivity(TestSupport.activityClass(launch), launch).setup().get();
        // Idling the main looper runs posted work, such as showing the dialog, before the latest
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.agree_positive_btn_tv).performClick();
        // The next activity is not recorded at the moment of the click, so the test polls until
        // one exists before checking its class.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertFalse(PreferenceHelper.getAgreement(splash));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
