/*
 * Switches the status bar to dark icons and text on the given activity's window.
 */
package com.telvino.onlinemeeting.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    /**
     * 状态栏深色文字
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // OR-ing keeps any system UI flags already set on the decor view instead of replacing
        // them.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
