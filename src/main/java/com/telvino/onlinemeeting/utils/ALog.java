/*
 * Thin wrappers around android.util.Log; a() logs at debug level, and e() always uses the fixed
 * tag OnlineMeeting.
 */
package com.telvino.onlinemeeting.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class ALog {

    private static final String TAG = "OnlineMeeting";

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
