/*
 * Runs the two password-reset requests from LoginDataProvider. Each one does its network call on
 * the io scheduler and delivers results on the Android main thread, so the callbacks can update
 * views. On success it notifies the attached view. On a server error it only shows the server's
 * message as a toast, and the view gets no callback.
 */
package com.telvino.onlinemeeting.module_login.presenter;

import android.util.Log;

import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_login.contract.ForgetPwdContract;
import com.telvino.onlinemeeting.module_login.model.LoginDataProvider;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    @Override
    public void sendMsgCode(String phone, String type) {
        LoginDataProvider.sendMsg(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        Log.i("发送短信验证码", data + "   " + msg);
                        // The view starts its resend countdown only from this callback, so a
                        // failed send leaves the code button clickable.
                        mView.sendMsgCodeSuccess();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        // The toast uses the application context, and no view method is called on
                        // this error path.
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void resetPassword(String phone, String password, String verifyCode) {
        LoginDataProvider.resetPassword(phone, password, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        Log.i("发送短信验证码", data + "   " + msg);
                        // The server's message is passed on instead of the data; the view shows it
                        // and then returns to the login screen.
                        mView.resetPasswordResult(msg);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }
}
