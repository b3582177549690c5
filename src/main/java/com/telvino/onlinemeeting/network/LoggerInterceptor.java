/*
 * An OkHttp interceptor that logs each request's method and URL at info level under the tag
 * HttpRequest, then passes the request on unchanged.
 */
package com.telvino.onlinemeeting.network;

import com.telvino.onlinemeeting.utils.ALog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each request's URL.
 */
public class LoggerInterceptor implements Interceptor {

    private static final String TAG = "HttpRequest";

    @Override
    public Response intercept(Chain chain) throws IOException {
        ALog.i(TAG, chain.request().method() + " " + chain.request().url());
        return chain.proceed(chain.request());
    }
}
