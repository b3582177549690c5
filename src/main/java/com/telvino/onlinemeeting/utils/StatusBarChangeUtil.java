/*
 * Lets the window's background drawable show through a transparent status bar; setStatusBarColor
 * needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added first to take effect.
 */
package com.telvino.onlinemeeting.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏透明，显示窗口背景的渐变图
 */
public class StatusBarChangeUtil {

    public static void setDrawable(Activity activity, int drawableRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(drawableRes);
    }
}
