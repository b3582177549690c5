/*
 * Declares the registration presenter, which registers an account and requests SMS codes, and its
 * view callbacks. The view also has a login callback, which only the presenter's extra, undeclared
 * login method feeds.
 */
package com.telvino.onlinemeeting.module_login.contract;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.module_login.model.bean.LoginResult;
import com.telvino.onlinemeeting.module_login.model.bean.RegistResult;

public interface RegisterContract {
    interface Presenter extends IContract.Presenter<RegisterContract.View> {
        //注册
        void regist(String phone, String verifyCode, String password);

        //发送短信验证码
        void sendMsgCode(String phone, String type);
    }

    interface View extends IContract.View {
        //注册回调
        void registSuccess(RegistResult result);
        //短信发送成功回调
        void sendMsgCodeSuccess();
        //短信发送失败回调
        void sendMsgCodeFail();
        //登录请求回调
        void loginResult(LoginResult loginResult);
    }
}
