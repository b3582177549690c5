/*
 * Collects request fields in insertion order and serialises them with Gson into one JSON string.
 * Callers chain setParams, setCommonParams and optionally setUUIDAndToken, then call build and
 * getJsonParams. The uuid is kept in the private "device" preference file and is created on first
 * use.
 */
package com.telvino.onlinemeeting.network.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telvino.onlinemeeting.BuildConfig;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.common.MyApplication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds the JSON sent as the form field "data".
 */
public class HCNetHelper {

    private static final String PREF_NAME = "device";
    private static final String KEY_UUID = "uuid";

    /**
     * LinkedHashMap keeps fields in the order they were set; setting an existing key again
     * replaces its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public HCNetHelper setParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HCNetHelper setCommonParams() {
        params.put("platform", "android");
        params.put("versionName", BuildConfig.VERSION_NAME);
        params.put("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
        return this;
    }

    public HCNetHelper setUUIDAndToken() {
        params.put("uuid", getUuid());
        params.put("token", AppAccount.getInstance().getToken());
        return this;
    }

    public HCNetHelper build() {
        return this;
    }

    public String getJsonParams() {
        return new Gson().toJson(params);
    }

    /**
     * Synchronized so that two threads in this process cannot each find no stored uuid and create
     * different ones.
     */
    private static synchronized String getUuid() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
