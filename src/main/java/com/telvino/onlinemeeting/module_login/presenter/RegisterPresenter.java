/*
 * Handles the registration screen's requests. regist parses the returned JSON into a RegistResult,
 * and sendMsgCode asks for an SMS code. login, which RegisterContract.Presenter does not declare,
 * parses a LoginResult for the view's login callback. Every call runs on the io scheduler and
 * switches to the main thread. Each forwards success to the view and shows the server message as a
 * toast on a server error.
 */
package com.telvino.onlinemeeting.module_login.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_login.contract.RegisterContract;
import com.telvino.onlinemeeting.module_login.model.LoginDataProvider;
import com.telvino.onlinemeeting.module_login.model.bean.LoginResult;
import com.telvino.onlinemeeting.module_login.model.bean.RegistResult;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    @Override
    public void regist(String phone, String verifyCode, String password) {
        LoginDataProvider.regist(phone, verifyCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        Log.i("注册接口", data + "   " + msg);
                        // A null data string gives a null RegistResult, which still reaches
                        // registSuccess.
                        RegistResult registResult = new Gson().fromJson(data, new TypeToken<RegistResult>() {
                        }.getType());
                        mView.registSuccess(registResult);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void sendMsgCode(String phone, String type) {
        // Failures are only toasted here; nothing in this class calls the view's sendMsgCodeFail.
        LoginDataProvider.sendMsg(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        Log.i("注册接口", data + "   " + msg);

                        mView.sendMsgCodeSuccess();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    /**
     * This method is not in RegisterContract.Presenter, so a caller needs a RegisterPresenter
     * reference rather than the interface to reach it.
     */
    public void login(String mobile, String password) {
        LoginDataProvider.login(mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // As in LoginPresenter, a null payload reaches the view as a null
                        // LoginResult.
                        LoginResult loginResult = new Gson().fromJson(data,
                                new TypeToken<LoginResult>() {
                                }.getType());

                        mView.loginResult(loginResult);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }
}
