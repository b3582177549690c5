/*
 * Sends two requests whose JSON body holds only the common platform and version fields: one logs
 * out and one fetches the user's profile data. Each request runs on the io scheduler and reports
 * back on the main thread. On success, the logout path calls quitLoginResult, and the profile path
 * parses the reply string with Gson into MyData before passing it to myDataResult. On a server
 * error, both paths show the server's message as a toast and do not call the view.
 */
package com.telvino.onlinemeeting.module_my.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.module_my.contract.MyContract;
import com.telvino.onlinemeeting.module_my.model.MyDataProvider;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的
 */
public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    @Override
    public void quitLogin() {
        String params = new HCNetHelper().setCommonParams().build().getJsonParams();
        MyDataProvider.quitLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        mView.quitLoginResult();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void myData() {
        String params = new HCNetHelper().setCommonParams().build().getJsonParams();
        MyDataProvider.myData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // The anonymous TypeToken subclass yields MyData's type; for a non-generic
                        // class this gives the same result as passing MyData.class.
                        MyData myData = new Gson().fromJson(data, new TypeToken<MyData>() {
                        }.getType());
                        mView.myDataResult(myData);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }
}
