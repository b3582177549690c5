/*
 * Walks the register screen, opened from the login screen's link, against MeetingServer: asking
 * for an SMS code, its 120-second countdown, accepting the agreement through WebCommonActivity,
 * the local input checks and the server's answer. A full registration reads the issued code from
 * the server log through TestSupport.smsCode, so sendCode must run before that read. A wrong code
 * is refused by the server and leaves the single seeded user as the only account. Toasts are reset
 * before each server call so that TestSupport.waitFor waits for the new reply and not for an
 * earlier toast.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_login.view.RegisterActivity;
import com.telvino.onlinemeeting.web.WebCommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.MeetingServer;

/**
 * Register: SMS code and its countdown, the agreement, the checks, a registration that logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * A valid 11-digit number that differs from the seeded TestSupport.PHONE, so registering it
     * creates a second account.
     */
    private static final String NEW_PHONE = "13900139000";

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void agreeRegisterWithSmsCodeLogsInAndOpensMain() throws Exception {
        RegisterActivity register = openRegister();
        TestSupport.type(register, R.id.et_phone, NEW_PHONE);
        sendCode(register);
        // Register stays disabled while the agreement box is unchecked, even after a phone has
        // been entered and a code sent.
        assertFalse(register.findViewById(R.id.tv_register).isEnabled());
        TestSupport.click(register, R.id.tv_protocol);
        // The agreement page is opened for a result with request code 1; the test plays that round
        // trip by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        assertEquals(WebCommonActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The web screen is built from the same intent the register screen started, so it sees the
        // same extras.
        Activity web = Robolectric.buildActivity(WebCommonActivity.class, forResult.intent).setup().get();
        TestSupport.click(web, R.id.tv_agree);
        // Hands the web screen's result back to register, which is what ticks the agreement box
        // and enables the register button.
        shadowOf(register).receiveResult(forResult.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(((CheckBox) register.findViewById(R.id.regist_agree_checkbox)).isChecked());
        assertTrue(register.findViewById(R.id.tv_register).isEnabled());
        // The code is the latest one the server logged for this phone with type "1", the type the
        // register screen's request produced.
        TestSupport.type(register, R.id.et_sms_code, TestSupport.smsCode(NEW_PHONE, "1"));
        // Eight characters mixing letters and digits, so it passes every local password check
        // exercised below.
        TestSupport.type(register, R.id.et_pwd, "new12345");
        TestSupport.click(register, R.id.tv_register);
        // A successful registration also logs the user in, so the wait ends once a token is
        // stored.
        TestSupport.waitFor(() -> AppAccount.getInstance().isLogin());
        assertEquals(NEW_PHONE, AppAccount.getInstance().getUserPhone());
        assertEquals(MainActivityNew.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void smsCodeNeedsPhoneAndCountsDownFrom120() {
        RegisterActivity register = openRegister();
        TextView button = register.findViewById(R.id.tv_sms_code);
        TestSupport.click(register, R.id.tv_sms_code);
        // Without a phone the check fails locally and no request goes out, so the server has
        // stored no code.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(MeetingServer.state.codes.isEmpty());
        TestSupport.type(register, R.id.et_phone, NEW_PHONE);
        sendCode(register);
        // The countdown starts at 120, and the button cannot be clicked while it runs.
        assertEquals("120秒重新获取", button.getText().toString());
        assertFalse(button.isClickable());
        // Idling the main looper advances Robolectric's clock: 1 s takes the count from 120 to
        // 119.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("119秒重新获取", button.getText().toString());
        // 1 + 119 = 120 s in all, so the countdown has ended and the button offers to resend.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void checksStopInOrderAndWrongCodeIsRefused() {
        RegisterActivity register = openRegister();
        // Ticked directly so that the agreement check does not stop any of the cases.
        register.<CheckBox>findViewById(R.id.regist_agree_checkbox).setChecked(true);
        // Each row gives phone, SMS code, password and the expected toast. Each row fixes the
        // field that failed in the row before, so the toasts follow the check order: empty phone,
        // 10-digit phone, empty code, empty password, 5 characters, letters only, digits only,
        // then 22 characters.
        String[][] cases = {
                {"", "", "", "请输入手机号"},
                {"1380013800", "", "", "手机号格式错误"},
                {NEW_PHONE, "", "", "请输入短信验证码"},
                {NEW_PHONE, "123456", "", "请输入密码"},
                {NEW_PHONE, "123456", "abc12", "请输入至少6位密码"},
                {NEW_PHONE, "123456", "abcdef", "密码不应少于6位且包含字母和数字"},
                {NEW_PHONE, "123456", "123456", "密码不应少于6位且包含字母和数字"},
                {NEW_PHONE, "123456", "abc1234567890123456789", "密码长度不正确"},
        };
        for (String[] c : cases) {
            TestSupport.type(register, R.id.et_phone, c[0]);
            TestSupport.type(register, R.id.et_sms_code, c[1]);
            TestSupport.type(register, R.id.et_pwd, c[2]);
            TestSupport.click(register, R.id.tv_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // 20 characters passes the length check that 22 failed, so this time the form reaches the
        // server.
        TestSupport.type(register, R.id.et_pwd, "abc12345678901234567");
        // Clears the toast left by the last case; without this, the wait below would return at
        // once.
        ShadowToast.reset();
        TestSupport.click(register, R.id.tv_register);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // 123456 was never issued for this phone, so the server refuses it.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused registration added nobody, and the screen stays open for another try.
        assertEquals(1, MeetingServer.state.users.size());
        assertFalse(register.isFinishing());
    }

    /** Opens the register screen through the login screen's link. */
    private static RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login, R.id.tv_register);
        // Reuses the intent the login screen started, so the register screen gets whatever extras
        // login passes.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Asks for the SMS code and waits for the server's answer. */
    private static void sendCode(RegisterActivity register) {
        // Resetting first makes the wait stop at the reply to this send, not at a toast left from
        // before.
        ShadowToast.reset();
        TestSupport.click(register, R.id.tv_sms_code);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("发送成功～", ShadowToast.getTextOfLatestToast());
    }
}
