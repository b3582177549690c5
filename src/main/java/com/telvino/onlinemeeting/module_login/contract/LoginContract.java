/*
 * Declares the login screen's presenter, which logs in with phone and password and fetches app
 * version info, and the view that receives each parsed result.
 */
package com.telvino.onlinemeeting.module_login.contract;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.module_login.model.bean.LoginResult;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;

public interface LoginContract {
    interface Presenter extends IContract.Presenter<LoginContract.View> {
        //登录
        void login(String phone, String password);

        //获取app版本更新
        void getAppVersion();
    }

    interface View extends IContract.View {
        void loginResult(LoginResult loginResult);

        //App版本信息
        void versionResult(VersionInfo versionInfo);
    }
}
