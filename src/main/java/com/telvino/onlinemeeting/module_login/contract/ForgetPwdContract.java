/*
 * Pairs the password-reset presenter with its view: the presenter requests an SMS code and submits
 * the new password, and the view receives each outcome as a callback.
 */
package com.telvino.onlinemeeting.module_login.contract;

import com.telvino.onlinemeeting.base.contract.IContract;

//修改密码
public interface ForgetPwdContract {
    interface Presenter extends IContract.Presenter<ForgetPwdContract.View> {
        //发送短信验证码
        void sendMsgCode(String phone, String type);
        //重置密码
        void resetPassword(String phone, String password, String verifyCode);
    }

    interface View extends IContract.View {
        //发送短信验证码回调
        void sendMsgCodeSuccess();
        //重置密码回调
        void resetPasswordResult(String msg);
    }
}
