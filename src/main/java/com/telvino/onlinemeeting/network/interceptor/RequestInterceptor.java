/*
 * Adds the account's session token as a header named token to each outgoing request while
 * AppAccount reports a logged-in user; otherwise the request is unchanged.
 */
package com.telvino.onlinemeeting.network.interceptor;

import com.telvino.onlinemeeting.common.AppAccount;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token as header "token" while logged in.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AppAccount account = AppAccount.getInstance();
        if (account.isLogin()) {
            // header replaces any existing token header instead of adding a second one.
            request = request.newBuilder().header("token", account.getToken()).build();
        }
        return chain.proceed(request);
    }
}
