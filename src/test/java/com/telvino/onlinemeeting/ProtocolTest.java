/*
 * Drives the app's network layer against MeetingServer, which runs in the same JVM and is reseeded
 * before each test, and checks what the user then sees. A login stores the session the server
 * issued, while a refusal or an unknown session shows the server's message. A stopped server shows
 * the generic network error instead. Two tests skip the server: one feeds a parsed reply straight
 * into the observers of both presenter kinds, and the other only builds a request. Replies arrive
 * on background threads, so the tests wait with TestSupport.waitFor, which keeps running the main
 * looper.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.base.presenter.BaseNoProgressPresenter;
import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_message.view.MessageActivity;
import com.telvino.onlinemeeting.module_my.view.AboutActivity;
import com.telvino.onlinemeeting.network.HttpUtilBaseNoSer;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;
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
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

import stubserver.MeetingServer;

/**
 * The app's side of the protocol against the stand-in server: envelope, refusals, session expiry, no server;
 * a reply outside the gateway and a call with a JSON body.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Before
    public void setUp() {
        // Each test starts from freshly seeded server state, so a session or user added by one
        // test does not carry into the next.
        TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        // Starts the server again after every test, because stoppedServerShowsNetworkError stops
        // it and later tests expect it to answer.
        MeetingServer.start();
    }

    @Test
    public void loginWithSeededUserStoresToken() {
        List<RefreshEvent> events = new ArrayList<>();
        // Subscribes before logging in so the RefreshEvent posted on success is captured; the list
        // must end up holding exactly one.
        Subscription subscription = RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(events::add);
        LoginActivity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // Login completes on a background reply, so the account is filled only after the main
        // looper has run that callback.
        TestSupport.waitFor(() -> AppAccount.getInstance().isLogin());
        // Unsubscribes before asserting so the bus stops adding to this test's list.
        subscription.unsubscribe();
        // The stored token must be one the server actually issued and holds a session for, not
        // just any non-empty value.
        assertTrue(MeetingServer.state.sessions.containsKey(AppAccount.getInstance().getToken()));
        assertEquals(TestSupport.PHONE, AppAccount.getInstance().getUserPhone());
        // C10001 is expected to come from the seeded user's data on the server.
        assertEquals("C10001", AppAccount.getInstance().getCustomerNo());
        assertEquals(1, events.size());
        assertEquals(MainActivityNew.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerRefusal() {
        LoginActivity login = TestSupport.login(TestSupport.PHONE, "wrong999");
        // Waits for the toast rather than for an account change, since a refusal changes no
        // account state.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppAccount.getInstance().isLogin());
        // The app stays on the login screen after a refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void expiredSessionOpensLoginAndClosesScreens() {
        // The server never issued this token, so the first request that carries it comes back as
        // an ended session.
        AppAccount.getInstance().setToken("ended-session");
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Both screens stay open in the test, and the assertions below expect both to be
        // finishing, so expiry closes every open screen and not only the one that starts login.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        assertTrue(messages.isFinishing() && about.isFinishing());
    }

    @Test
    public void stoppedServerShowsNetworkError() {
        // With the server stopped, the connection fails instead of getting a reply; tearDown
        // starts the server again.
        MeetingServer.stop();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The text comes from the common_net_error resource rather than from a server message,
        // since no reply arrived.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(AppAccount.getInstance().isLogin());
    }

    @Test
    public void replyNotFromGatewayIsReadAsItCame() {
        // The outer source is "app", and its data field is itself a JSON string holding code
        // "0000" and data "3"; both observers must hand that inner "3" to onSuccess.
        NetWorkEntity<String> reply = new Gson().fromJson("{\"source\":\"app\",\"data\":\"{\\\"code\\\":\\\"0000\\\",\\\"data\\\":\\\"3\\\"}\"}",
                new TypeToken<NetWorkEntity<String>>() {
                }.getType());
        List<String> delivered = new ArrayList<>();
        // BaseObserver is an inner class, so each observer needs a presenter instance; onNext is
        // called directly, with no network or view involved.
        new BasePresenter<IContract.View>().new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data, String msg) {
                delivered.add(data);
            }
        }.onNext(reply);
        new BaseNoProgressPresenter<IContract.View>().new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data, String msg) {
                delivered.add(data);
            }
        }.onNext(reply);
        // Both presenter kinds must read the same reply the same way, giving one "3" each.
        assertEquals(Arrays.asList("3", "3"), delivered);
    }

    @Test
    public void jsonBodyCallIsBuilt() {
        // Builds the body only to call the service method; the test checks that the service
        // interface yields a non-null result for a JSON body and does not run it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{}");
        assertNotNull(HttpUtilBaseNoSer.getInstance().getHttpService().testAes(body));
    }
}
