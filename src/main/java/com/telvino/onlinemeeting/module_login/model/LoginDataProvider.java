/*
 * Builds each login-module request with HCNetHelper and passes it to the shared HTTP service. Each
 * request gets its own named fields plus the helper's common params, and build().getJsonParams()
 * turns them into the request body. Every method is static and returns an Observable of
 * NetWorkEntity wrapping a raw String payload. The presenters subscribe to it, choose the threads
 * and parse that String themselves.
 */
package com.telvino.onlinemeeting.module_login.model;

import com.telvino.onlinemeeting.network.HttpUtilBaseNoSer;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;

import io.reactivex.Observable;

public class LoginDataProvider {

    /**
     * 手机号登录接口
     */
    public static Observable<NetWorkEntity<String>> login(String mobile, String password) {
        // The request fields are added first and the common params after them, all on one builder,
        // before build() runs; the other three methods follow the same chain.
        return HttpUtilBaseNoSer.getInstance().getHttpService().login(new HCNetHelper()
                .setParams("phone", mobile)
                .setParams("password", password)
                .setCommonParams()
                .build().getJsonParams());
    }

    /**
     * 发送短信验证码
     */
    public static Observable<NetWorkEntity<String>> sendMsg(String mobile, String type) {
        // type tells the server what the code is for; ForgetPwdActivity passes "2" for the reset
        // flow.
        return HttpUtilBaseNoSer.getInstance().getHttpService().sendSmsCode(new HCNetHelper()
                .setParams("phone", mobile)
                .setParams("type", type)
                .setCommonParams()
                .build().getJsonParams());
    }

    /**
     * 重置密码
     */
    public static Observable<NetWorkEntity<String>> resetPassword(String mobile, String password, String verifyCode) {
        // verifyCode is the SMS code the user got from an earlier sendMsg call with the same
        // phone.
        return HttpUtilBaseNoSer.getInstance().getHttpService().resetPassword(new HCNetHelper()
                .setParams("phone", mobile)
                .setParams("password", password)
                .setParams("verifyCode", verifyCode)
                .setCommonParams()
                .build().getJsonParams());
    }

    /**
     * 注册账号
     */
    public static Observable<NetWorkEntity<String>> regist(String phone, String verifyCode, String password) {
        // The argument order is phone, verifyCode, password, while resetPassword takes password
        // before verifyCode, so callers must match each signature.
        return HttpUtilBaseNoSer.getInstance().getHttpService().regist(new HCNetHelper()
                .setParams("phone", phone)
                .setParams("verifyCode", verifyCode)
                .setParams("password", password)
                .setCommonParams()
                .build().getJsonParams());
    }
}
