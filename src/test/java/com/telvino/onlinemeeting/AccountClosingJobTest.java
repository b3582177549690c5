/*
 * Robolectric tests of account closing against MeetingServer, whose state setUp resets for each
 * test. The first walks My, Settings and Close account, using TestSupport to click and to fetch
 * each intent a screen started. It then checks the SMS countdown, the confirm dialog, the success
 * toast, logout, the server's user list becoming empty and a failed second login. The other tests
 * check the order of input checks, and that a wrong code or "think again" leaves the account and
 * login in place.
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
import android.widget.TextView;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_my.view.CloseAccountActivity;
import com.telvino.onlinemeeting.module_my.view.MyActivity;
import com.telvino.onlinemeeting.module_my.view.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.MeetingServer;

/**
 * Settings and account closing (SettingActivity, CloseAccountActivity) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountClosingJobTest {

    @Before
    public void setUp() {
        // The later checks that users or codes are empty, or that exactly one user remains, rely
        // on starting from this state.
        TestSupport.freshServer();
    }

    @Test
    public void settingsLeadToClosingThatRemovesAccount() throws Exception {
        TestSupport.loginSeededUser();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.click(my, R.id.setting_llt);
        // started returns the intent the given screen launched for that class, so Settings is
        // built with the same extras My sent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, TestSupport.started(my, SettingActivity.class)).setup().get();
        TestSupport.click(setting, R.id.cancelition_llt);
        CloseAccountActivity close = Robolectric.buildActivity(CloseAccountActivity.class, TestSupport.started(setting, CloseAccountActivity.class)).setup().get();
        // Back is pressed on Settings after it has launched the close screen, showing that its
        // back button finishes it even then.
        TestSupport.click(setting, R.id.iv_back);
        assertTrue(setting.isFinishing());

        // The close screen fills in the logged-in user's phone, so the code request below needs no
        // typing.
        assertEquals(TestSupport.PHONE, text(close, R.id.et_phone_cancle));
        TestSupport.click(close, R.id.tv_sms_code_cancle);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        // While the countdown runs the button shows the remaining seconds and ignores clicks.
        assertTrue(text(close, R.id.tv_sms_code_cancle).endsWith("秒重新获取"));
        assertFalse(close.findViewById(R.id.tv_sms_code_cancle).isClickable());
        // Advancing the main looper by 120 seconds runs the countdown to its end without real
        // waiting.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals("重新发送", text(close, R.id.tv_sms_code_cancle));
        assertTrue(close.findViewById(R.id.tv_sms_code_cancle).isClickable());

        // smsCode reads from the server the code it issued for this phone, so the submit carries a
        // code the server accepts.
        TestSupport.type(close, R.id.et_sms_code_cancle, TestSupport.smsCode(TestSupport.PHONE, "4"));
        TestSupport.click(close, R.id.tv_commt_canlcel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog the confirming text sits on the negative-button view and "think again" on
        // the positive one, so the ids are the reverse of their labels.
        assertEquals("确定注销", label(dialog, R.id.negative_btn_tv));
        dialog.findViewById(R.id.negative_btn_tv).performClick();
        TestSupport.waitFor(close::isFinishing);
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        // Closing also logs the app out, and the close screen then launches login.
        assertFalse(AppAccount.getInstance().isLogin());
        TestSupport.started(close, LoginActivity.class);
        // The server dropped the user record itself, which is why the same phone and password are
        // refused below.
        assertTrue(MeetingServer.state.users.isEmpty());

        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppAccount.getInstance().isLogin());
    }

    @Test
    public void validateChecksPhoneThenFormatThenCode() {
        TestSupport.loginSeededUser();
        CloseAccountActivity close = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        // Each row is phone, code and expected toast: empty phone fails first, a seven-digit phone
        // fails on format even with a code, and a code of one space counts as no code.
        String[][] cases = {{"", "", "请输入手机号"}, {"1380013", "123456", "请输入正确的手机号"},
                {TestSupport.PHONE, " ", "请输入短信验证码"}};
        for (String[] c : cases) {
            TestSupport.type(close, R.id.et_phone_cancle, c[0]);
            TestSupport.type(close, R.id.et_sms_code_cancle, c[1]);
            TestSupport.click(close, R.id.tv_commt_canlcel);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the failed checks got as far as the confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.type(close, R.id.et_phone_cancle, "");
        // Asking for a code with an empty phone is stopped on the device, so the server has issued
        // no code at all.
        TestSupport.click(close, R.id.tv_sms_code_cancle);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(MeetingServer.state.codes.isEmpty());
    }

    @Test
    public void wrongCodeIsRefusedAndThinkAgainLeaves() {
        TestSupport.loginSeededUser();
        CloseAccountActivity close = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        TestSupport.click(close, R.id.tv_sms_code_cancle);
        TestSupport.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server accepts any typed text here and answers with its wrong-code error after
        // confirmation.
        TestSupport.type(close, R.id.et_sms_code_cancle, "wrong1");
        TestSupport.click(close, R.id.tv_commt_canlcel);
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn_tv).performClick();
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the screen open so the user can retry.
        assertFalse(close.isFinishing());

        // Submitting again reopens the dialog, now to test the other button.
        TestSupport.click(close, R.id.tv_commt_canlcel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("我再想想", label(dialog, R.id.positive_btn_tv));
        dialog.findViewById(R.id.positive_btn_tv).performClick();
        assertTrue(close.isFinishing());
        assertFalse(dialog.isShowing());
        assertTrue(AppAccount.getInstance().isLogin());
        // Leaving through "think again" sends no closing request: the user is still logged in and
        // still on the server.
        assertEquals(1, MeetingServer.state.users.size());
    }

    /**
     * Reads a view's shown text; the cast fails if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String label(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
