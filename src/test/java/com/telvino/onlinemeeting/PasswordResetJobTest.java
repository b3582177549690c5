/*
 * Tests ForgetPwdActivity, reached through the forget-password link of a LoginActivity built in
 * setUp. One test requests an SMS code and fills the form with the code read back through
 * TestSupport.smsCode. It then resets the password and checks that the old password is refused and
 * the new one logs in. The other test checks that no code is requested for an empty or ten-digit
 * number, and that the form's checks fire one at a time in a fixed order.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.ForgetPwdActivity;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.MeetingServer;

/**
 * Password reset: the code for a valid number only, the checks, a reset that changes the password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetJobTest {

    private static final String NEW_PASSWORD = "new12345";

    /**
     * The login screen is kept per test so the reset screen can be opened from it and its
     * finishing checked after a reset.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        TestSupport.freshServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void resetWithSmsCodeChangesPasswordAndOpensLogin() throws Exception {
        ForgetPwdActivity reset = openReset();
        TestSupport.type(reset, R.id.et_phone, TestSupport.PHONE);
        afterReply(reset, R.id.tv_sms_code, "短信验证码发送成功");
        // The code is read back from the server state for this phone, so the form carries the code
        // that was actually issued.
        fill(reset, TestSupport.PHONE, TestSupport.smsCode(TestSupport.PHONE, "2"), NEW_PASSWORD, NEW_PASSWORD);
        afterReply(reset, R.id.tv_reset_pwd, "密码重置成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // A successful reset must finish both the reset screen and the login screen beneath it,
        // leaving only the newly started LoginActivity.
        assertTrue(reset.isFinishing() && login.isFinishing());
        // Clearing toasts lets the wait below see only the reply to the login with the old
        // password.
        ShadowToast.reset();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The old TestSupport.PASSWORD must now be refused with the wrong-account-or-password
        // toast.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        TestSupport.login(TestSupport.PHONE, NEW_PASSWORD);
        TestSupport.waitFor(() -> AppAccount.getInstance().isLogin());
    }

    @Test
    public void codeNeedsValidNumberAndChecksStopInOrder() {
        ForgetPwdActivity reset = openReset();
        TestSupport.click(reset, R.id.tv_sms_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TestSupport.type(reset, R.id.et_phone, "1380013800");
        TestSupport.click(reset, R.id.tv_sms_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // An empty code store proves that neither refused click sent a request.
        assertTrue(MeetingServer.state.codes.isEmpty());
        // Each row holds phone, code, password, confirm and the expected toast. Each row fixes one
        // more field than the one before, so every check must pass before the next is reached,
        // ending with mismatched passwords.
        String[][] cases = {
                {"", "", "", "", "请输入手机号"},
                {"1380013800", "", "", "", "手机号格式错误"},
                {TestSupport.PHONE, "", "", "", "请输入短信验证码"},
                {TestSupport.PHONE, "123456", "", "", "请输入密码"},
                {TestSupport.PHONE, "123456", NEW_PASSWORD, "", "请输入确认密码"},
                {TestSupport.PHONE, "123456", NEW_PASSWORD, "new54321", "两次输入密码不一致，请重新确认"},
        };
        for (String[] c : cases) {
            fill(reset, c[0], c[1], c[2], c[3]);
            TestSupport.click(reset, R.id.tv_reset_pwd);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(reset.isFinishing());
    }

    /** Opens the reset screen through the login screen's link. */
    private ForgetPwdActivity openReset() {
        TestSupport.click(login, R.id.tv_forget_pwd);
        return Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * All four fields are typed every time so no earlier case's text carries over.
     */
    private static void fill(ForgetPwdActivity reset, String phone, String code, String password, String confirm) {
        TestSupport.type(reset, R.id.et_phone, phone);
        TestSupport.type(reset, R.id.et_sms_code, code);
        TestSupport.type(reset, R.id.et_pwd_forget, password);
        TestSupport.type(reset, R.id.et_pwd_confirm, confirm);
    }

    /** Clicks and waits for the toast the server's reply brings. */
    private static void afterReply(ForgetPwdActivity reset, int id, String toast) {
        // Clearing first makes the wait end only on a toast raised after this click, not one left
        // over from before.
        ShadowToast.reset();
        TestSupport.click(reset, id);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
