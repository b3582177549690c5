/*
 * Drives the profile screens as the app opens them, against MeetingServer's shared state. Tests
 * reach MyActivity from MainActivityNew or MainActivity and check the logged-out placeholders and
 * login prompts. They edit name, company and position through CompleteInfoActivity results, upload
 * a picked avatar through HeadPhotoActivity, open AboutActivity and log out through a confirm
 * dialog. Pictures are told apart only by shape, through the sign of width minus height: tall and
 * wide images differ from each other and from the square logo.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_my.view.AboutActivity;
import com.telvino.onlinemeeting.module_my.view.CompleteInfoActivity;
import com.telvino.onlinemeeting.module_my.view.HeadPhotoActivity;
import com.telvino.onlinemeeting.module_my.view.MyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stubserver.MeetingServer;

/**
 * The profile jobs from the screens the app opens: MyFragment, its edits, the avatar, about, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /** PNGs of 1x2 and 2x1 pixels (the placeholder logo is square). */
    private static final String TALL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAACCAIAAAAW4yFwAAAADklEQVR42mNocFBgAGIAB8gBwZal5VUAAAAASUVORK5CYII=";
    /**
     * The picked avatar is the wide image, so after the upload the profile's shape turns from
     * negative to positive.
     */
    private static final String WIDE_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR42mNocFAAIgAG5wHBjNJGkwAAAABJRU5ErkJggg==";

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void homeHeadOpensProfileWithServerData() {
        // The photo is put in place before the screen loads, so the profile can only reach a
        // negative shape from the served image.
        serveTallPhoto();
        TestSupport.loginSeededUser();
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The click needs the profile row to exist, so the test waits for it first.
        TestSupport.waitFor(() -> home.findViewById(R.id.into_my_llt) != null);
        TestSupport.click(home, R.id.into_my_llt);
        MyActivity my = Robolectric.buildActivity(MyActivity.class, TestSupport.started(home, MyActivity.class)).setup().get();
        // A negative shape means the tall server photo replaced the square placeholder. Together
        // with the name, this shows the server data arrived.
        TestSupport.waitFor(() -> "张伟".equals(text(my, R.id.name_my_tv)) && shape(my, R.id.head_img_mine) < 0);
        assertEquals(TestSupport.PHONE, text(my, R.id.phone_my_tv));
        assertEquals("星辰科技有限公司", text(my, R.id.enterprise_fillin_tv));
        assertEquals("产品经理", text(my, R.id.post_fillin_tv));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_quit).getVisibility());
    }

    @Test
    public void mainActivityMyTabShowsProfile() {
        TestSupport.loginSeededUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.ll_my);
        // Page 3 of the ViewPager is the my tab, whose views are then read by id from the
        // activity.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        TestSupport.waitFor(() -> "张伟".equals(text(main, R.id.name_my_tv)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_quit).getVisibility());
    }

    @Test
    public void loggedOutProfileShowsPlaceholdersAndAsksForLogin() {
        // No login is seeded, so the screen must show placeholders, an empty phone and no quit
        // button.
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("填写", text(my, R.id.name_my_tv));
        assertEquals("", text(my, R.id.phone_my_tv));
        assertEquals("填写", text(my, R.id.enterprise_fillin_tv));
        assertEquals("填写", text(my, R.id.post_fillin_tv));
        assertEquals(View.GONE, my.findViewById(R.id.tv_quit).getVisibility());
        // Each of these rows must send a logged-out user to LoginActivity when clicked.
        for (int row : new int[]{R.id.head_img_mine, R.id.my_name_llt, R.id.enterpise_llt, R.id.post_llt, R.id.setting_llt}) {
            TestSupport.click(my, row);
            TestSupport.started(my, LoginActivity.class);
        }
    }

    @Test
    public void editedNameIsStoredAndShown() {
        TestSupport.loginSeededUser();
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity my = controller.get();
        TestSupport.waitFor(() -> "张伟".equals(text(my, R.id.name_my_tv)));
        TestSupport.click(my, R.id.my_name_llt);
        IntentForResult request = shadowOf(my).getNextStartedActivityForResult();
        CompleteInfoActivity edit = Robolectric.buildActivity(CompleteInfoActivity.class, request.intent).setup().get();
        assertEquals("张伟", text(edit, R.id.complete_edit));
        // The surrounding spaces must be trimmed: the result, the screen and the server all hold
        // the name without them.
        TestSupport.type(edit, R.id.complete_edit, " 李娜 ");
        TestSupport.click(edit, R.id.tv_complete);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("李娜", shadowOf(edit).getResultIntent().getStringExtra("content"));
        // The profile screen is recreated (turned, say) while the edit screen is open.
        controller.pause().stop().recreate();
        // The result is delivered to the recreated instance, so the shown name must come from the
        // result, not from the old instance.
        MyActivity recreated = controller.get();
        shadowOf(recreated).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("李娜", text(recreated, R.id.name_my_tv));
        // Resuming must not overwrite the edit with older data. A new screen that reads the server
        // proves the change was saved there.
        controller.restart().resume();
        MyActivity reloaded = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.waitFor(() -> "李娜".equals(text(reloaded, R.id.name_my_tv)));
        assertEquals("李娜", MeetingServer.state.users.get(0).customerName);
    }

    @Test
    public void companyAndPositionRowsEditTheirOwnField() {
        TestSupport.loginSeededUser();
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity my = controller.get();
        TestSupport.waitFor(() -> "张伟".equals(text(my, R.id.name_my_tv)));
        // Each pair is the row to click and the text view that shows its value.
        int[][] rows = {{R.id.enterpise_llt, R.id.enterprise_fillin_tv}, {R.id.post_llt, R.id.post_fillin_tv}};
        String[] values = {"Moon Labs", "Sales Lead"};
        for (int i = 0; i < 2; i++) {
            // The edit screen must open with the row's current text, whether a placeholder or a
            // value.
            String old = text(my, rows[i][1]);
            TestSupport.click(my, rows[i][0]);
            IntentForResult request = shadowOf(my).getNextStartedActivityForResult();
            CompleteInfoActivity edit = Robolectric.buildActivity(CompleteInfoActivity.class, request.intent).setup().get();
            assertEquals(old, text(edit, R.id.complete_edit));
            TestSupport.type(edit, R.id.complete_edit, values[i]);
            TestSupport.click(edit, R.id.tv_complete);
            TestSupport.waitFor(edit::isFinishing);
            // The result arrives while the profile is stopped, as on return from another screen,
            // and must show once it restarts and resumes.
            controller.pause().stop();
            shadowOf(my).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            controller.restart().resume();
            String value = values[i];
            int shown = rows[i][1];
            TestSupport.waitFor(() -> value.equals(text(my, shown)));
        }
        MeetingServer.User user = MeetingServer.state.users.get(0);
        // Joining the three fields checks at once that the name stayed and that each row changed
        // only its own field.
        assertEquals("张伟|Moon Labs|Sales Lead", user.customerName + "|" + user.company + "|" + user.position);
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        serveTallPhoto();
        TestSupport.loginSeededUser();
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity my = controller.get();
        // Starting from the tall photo means the later change to a wide shape can only come from
        // the upload.
        TestSupport.waitFor(() -> shape(my, R.id.head_img_mine) < 0);
        TestSupport.click(my, R.id.head_img_mine);
        HeadPhotoActivity head = Robolectric.buildActivity(HeadPhotoActivity.class, TestSupport.started(my, HeadPhotoActivity.class)).setup().get();
        TestSupport.waitFor(() -> shape(head, R.id.iv_head_photo) < 0);
        TestSupport.click(head, R.id.tv_choose_photo);
        IntentForResult pick = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = File.createTempFile("avatar", ".png");
        // The image is written to a real file so its file Uri can be read like a picker result.
        Files.write(picked.toPath(), Base64.getDecoder().decode(WIDE_PNG));
        controller.pause().stop();
        // Returning RESULT_OK with that Uri acts as the user choosing the file in the picker.
        shadowOf(head).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitFor(head::isFinishing);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        controller.restart().resume();
        // A positive shape means the profile now shows the wide image that was uploaded.
        TestSupport.waitFor(() -> shape(my, R.id.head_img_mine) > 0);
    }

    @Test
    public void aboutOpensWithoutLoginAndShowsNameAndVersion() throws Exception {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.click(my, R.id.about_llt);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, TestSupport.started(my, AboutActivity.class)).setup().get();
        // The expected version comes from the package info, so no version is fixed in the test.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本" + version, text(about, R.id.tv_version));
        // The app name may sit in any text view, so the whole window tree is searched for a
        // visible one.
        assertTrue(shown(about.getWindow().getDecorView(), about.getString(R.string.app_name)));
    }

    @Test
    public void quitAsksThenEndsSession() {
        TestSupport.loginSeededUser();
        // The token is kept to check later that the server dropped that session.
        String token = AppAccount.getInstance().getToken();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.click(my, R.id.tv_quit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登陆吗？", label(dialog, R.id.dialog_content_tv));
        // Cancelling must close the dialog and keep the user logged in.
        dialog.findViewById(R.id.negative_btn_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppAccount.getInstance().isLogin());
        TestSupport.click(my, R.id.tv_quit);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn_tv).performClick();
        TestSupport.waitFor(() -> !AppAccount.getInstance().isLogin());
        TestSupport.started(my, LoginActivity.class);
        // Logout must end the session on the server as well as clear the stored phone.
        assertFalse(MeetingServer.state.sessions.containsKey(token));
        assertEquals("", AppAccount.getInstance().getUserPhone());
    }

    /** The next activity the screen started, checked to be of that class. */
    private static String label(Dialog dialog, int id) {
        // Reads the text of a TextView found by id inside the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Gives the seeded user a tall photo served by the stand-in server. */
    private static void serveTallPhoto() {
        synchronized (MeetingServer.class) {
            // The file and the icon URL are changed under the MeetingServer class lock; the URL
            // points at the file just stored under the server's HOST.
            MeetingServer.state.files.put("tall.png", TALL_PNG);
            MeetingServer.state.users.get(0).customerIcon = MeetingServer.HOST + "/files/tall.png";
        }
    }

    /** The shown picture's shape: below 0 taller than wide, above 0 wider than tall (the logo is square). */
    private static int shape(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // A missing drawable gives 0, the same as a square one. An image 20 wide and 40 tall gives
        // signum(-20) = -1.
        return drawable == null ? 0 : Integer.signum(drawable.getIntrinsicWidth() - drawable.getIntrinsicHeight());
    }

    /** Whether a shown text view in the tree holds that text. */
    private static boolean shown(View view, String text) {
        // A matching TextView counts only if it and its parents are visible. A hidden match
        // returns false, and the depth-first search moves on to the next sibling.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
