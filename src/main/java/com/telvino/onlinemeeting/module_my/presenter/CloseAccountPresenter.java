/*
 * Drives account closing in two steps. sendMsgCode asks for an SMS code, and cancellation sends
 * the phone and that code to close the account. Requests run on the io scheduler and their results
 * come back on the main thread. On success the view is told; a server error is shown as a toast.
 */
package com.telvino.onlinemeeting.module_my.presenter;

import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_login.model.LoginDataProvider;
import com.telvino.onlinemeeting.module_my.contract.CloseAccountContract;
import com.telvino.onlinemeeting.module_my.model.MyDataProvider;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注销账号
 */
public class CloseAccountPresenter extends BasePresenter<CloseAccountContract.View> implements CloseAccountContract.Presenter {

    @Override
    public void sendMsgCode(String phone, String type) {
        // Passes the raw phone and type to LoginDataProvider, unlike cancellation, which builds
        // JSON.
        LoginDataProvider.sendMsg(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // The returned data and message are ignored; the view only learns that the
                        // code was sent.
                        mView.sendMsgCodeSuccess();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        // Uses the application context, so the toast does not depend on the
                        // activity.
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void cancellation(String phone, String code) {
        // Request keys are phone and verifyCode. Common parameters are added after them, and build
        // must come before getJsonParams.
        String params = new HCNetHelper()
                .setParams("phone", phone)
                .setParams("verifyCode", code)
                .setCommonParams().build().getJsonParams();
        MyDataProvider.closeAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // The response data is not passed on; success alone completes the closing.
                        mView.cancellationResult();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        // Server failures are only toasted, and the view gets no callback.
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }
}
