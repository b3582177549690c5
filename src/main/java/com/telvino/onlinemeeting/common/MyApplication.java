/*
 * Keeps the running Application in a static field, so code without a Context can reach it.
 */
package com.telvino.onlinemeeting.common;

import android.app.Application;

/**
 * 应用入口，保存全局实例
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;

    /**
     * 用户是否同意隐私协议（分享功能使用）
     */
    private boolean sharePrivacy;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Only a setter is shown; the flag starts false.
     */
    public void setSharePrivacy(boolean sharePrivacy) {
        this.sharePrivacy = sharePrivacy;
    }
}
