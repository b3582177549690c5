/*
 * Stores two boolean flags in the private app_setting preference file. Both read as true when
 * never written, so a fresh install counts as a first launch with the agreement still pending.
 */
package com.telvino.onlinemeeting.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：是否首次启动、隐私协议是否仍待同意
 */
public class PreferenceHelper {

    private static final String PREF_NAME = "app_setting";
    /**
     * The stored key is spelled firstLunch; changing it would make existing installs read the
     * default true again.
     */
    private static final String KEY_FIRST_LAUNCH = "firstLunch";
    private static final String KEY_AGREEMENT = "agreement";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getFirstLaunch(Context context) {
        return preferences(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        preferences(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    /**
     * true：隐私协议尚未同意
     */
    public static boolean getAgreement(Context context) {
        return preferences(context).getBoolean(KEY_AGREEMENT, true);
    }

    public static void setAgreement(Context context, boolean agreement) {
        preferences(context).edit().putBoolean(KEY_AGREEMENT, agreement).apply();
    }
}
