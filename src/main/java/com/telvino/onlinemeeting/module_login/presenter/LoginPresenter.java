/*
 * Drives the login screen. login posts phone and password and parses the returned JSON into a
 * LoginResult. getAppVersion requests version info with the common params plus UUID and token.
 * Both run on the io scheduler and call back on the main thread. A failed login shows the server
 * message, while a failed version check is ignored.
 */
package com.telvino.onlinemeeting.module_login.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.presenter.BaseNoProgressPresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_login.contract.LoginContract;
import com.telvino.onlinemeeting.module_login.model.LoginDataProvider;
import com.telvino.onlinemeeting.module_login.model.bean.LoginResult;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.module_version.model.VersionProvider;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BaseNoProgressPresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void login(String mobile, String password) {
        LoginDataProvider.login(mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // the login payload carries session credentials, so only the message is logged
                        Log.i("发送短信验证码", msg);
                        // Gson returns null for a null data string, so the view's loginResult can
                        // receive null.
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

    @Override
    public void getAppVersion() {
        // This body adds setUUIDAndToken, which none of the LoginDataProvider requests include.
        VersionProvider.getAppVersion(new HCNetHelper().setCommonParams().setUUIDAndToken().build().getJsonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        VersionInfo versionInfo = null;
                        // A null payload leaves versionInfo null, and that null is still passed to
                        // the view, so versionResult must handle it.
                        if (data != null)
                            versionInfo = new Gson().fromJson(data, new TypeToken<VersionInfo>() {
                            }.getType());

                        mView.versionResult(versionInfo);
                    }

                    // Left empty: a failed version check shows nothing, and versionResult is not
                    // called.
                    @Override
                    public void onServerError(String code, String msg) {

                    }
                });
    }
}
