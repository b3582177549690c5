package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_message.view.MessageActivity;
import com.telvino.onlinemeeting.module_my.view.AboutActivity;
import com.telvino.onlinemeeting.rxbus.RxBus;
import com.telvino.onlinemeeting.rxbus.event.RefreshEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import stubserver.MeetingServer;

/**
 * The app's side of the protocol against the stand-in server: envelope, refusals, session expiry, no server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        MeetingServer.start();
    }

    @Test
    public void loginWithSeededUserStoresToken() {
        List<RefreshEvent> events = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(events::add);
        LoginActivity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> AppAccount.getInstance().isLogin());
        subscription.unsubscribe();
        assertTrue(MeetingServer.state.sessions.containsKey(AppAccount.getInstance().getToken()));
        assertEquals(TestSupport.PHONE, AppAccount.getInstance().getUserPhone());
        assertEquals("C10001", AppAccount.getInstance().getCustomerNo());
        assertEquals(1, events.size());
        assertEquals(MainActivityNew.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerRefusal() {
        LoginActivity login = TestSupport.login(TestSupport.PHONE, "wrong999");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppAccount.getInstance().isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void expiredSessionOpensLoginAndClosesScreens() {
        AppAccount.getInstance().setToken("ended-session");
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        assertTrue(messages.isFinishing() && about.isFinishing());
    }

    @Test
    public void stoppedServerShowsNetworkError() {
        MeetingServer.stop();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(AppAccount.getInstance().isLogin());
    }
}
