/*
 * Starts an activity of the given class from an activity, optionally with extras from a Bundle,
 * and optionally finishes the caller right after.
 */
package com.telvino.onlinemeeting.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class SkipUtils {

    public static void startActivity(Activity activity, Class<?> cls, boolean finish) {
        startActivityParams(activity, cls, null, finish);
    }

    public static void startActivityParams(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // finish runs only after startActivity has been called, so the caller closes once the new
        // screen is already requested.
        if (finish) {
            activity.finish();
        }
    }
}
