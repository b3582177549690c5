/*
 * Stores the logged-in user's phone, token and customer number in a private SharedPreferences
 * file, read and written through one shared instance. A non-empty token means logged in, and
 * exitUserAccount wipes the file.
 */
package com.telvino.onlinemeeting.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 当前登录账户，保存在SharedPreferences中；存有token即为已登录
 */
public class AppAccount {

    private static final String PREF_NAME = "app_account";
    private static final String KEY_PHONE = "userPhone";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_CUSTOMER_NO = "customerNo";

    private static final AppAccount INSTANCE = new AppAccount();

    public static AppAccount getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so MyApplication.onCreate must have run first.
     */
    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // Missing keys read as "", so a fresh install or a cleared account reports false.
        return !TextUtils.isEmpty(getToken());
    }

    public String getUserPhone() {
        return preferences().getString(KEY_PHONE, "");
    }

    public void setUserPhone(String phone) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right after sees it.
        preferences().edit().putString(KEY_PHONE, phone).apply();
    }

    public String getToken() {
        return preferences().getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        preferences().edit().putString(KEY_TOKEN, token).apply();
    }

    public String getCustomerNo() {
        return preferences().getString(KEY_CUSTOMER_NO, "");
    }

    public void setCustomerNo(String customerNo) {
        preferences().edit().putString(KEY_CUSTOMER_NO, customerNo).apply();
    }

    /**
     * 退出登录，清除账户信息
     */
    public void exitUserAccount() {
        // Removes every key, including phone and customer number, not just the token.
        preferences().edit().clear().apply();
    }
}
