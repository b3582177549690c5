package com.telvino.onlinemeeting.module_my.contract;

import com.telvino.onlinemeeting.base.contract.IContract;

public interface CloseAccountContract {

    /**
     * Each callback answers the Presenter call that carries the same comment.
     */
    interface View extends IContract.View {
        //发送验证码
        void sendMsgCodeSuccess();
        /**注销账号*/
        void cancellationResult();

    }

    /**
     * cancellation takes the phone together with the code that sendMsgCode sent to it.
     */
    interface Presenter extends IContract.Presenter<View> {
        //发送验证码
        void sendMsgCode(String phone,String from);
        /**注销账号*/
        void cancellation(String phone, String code);
    }
}
