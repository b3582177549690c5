/*
 * Drives LoginActivity's form through TestSupport helpers. Each bad input must stop at its own
 * toast, in order: empty phone, then a malformed phone, then a missing password. Exactly three
 * toasts appear and no login happens. The register and forget-password links must then start
 * RegisterActivity and ForgetPwdActivity while the login screen stays open.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.ForgetPwdActivity;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_login.view.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login's checks and links (a good login and a wrong password: ProtocolTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void checksStopInOrderAndLinksOpenRegisterAndReset() {
        LoginActivity login = TestSupport.login("", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number gets past the empty check but must fail the format check.
        TestSupport.type(login, R.id.et_phone, "1380013800");
        TestSupport.click(login, R.id.tv_login);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        TestSupport.type(login, R.id.et_phone, TestSupport.PHONE);
        TestSupport.click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A total of three toasts shows that each failed check raised exactly one toast and that
        // nothing else was shown.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(AppAccount.getInstance().isLogin());
        TestSupport.click(login, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(login, R.id.tv_forget_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Opening either link must not finish the login screen.
        assertFalse(login.isFinishing());
    }
}
