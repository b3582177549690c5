/*
 * Sends the user's name, company and position as JSON to MyDataProvider.commitInfo. The request
 * runs on the io scheduler, and the result comes back on the main thread. On success the view gets
 * onCompleteResult; on a server error the message is shown as a toast.
 */
package com.telvino.onlinemeeting.module_my.presenter;

import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_my.contract.CompleteInfoContract;
import com.telvino.onlinemeeting.module_my.model.MyDataProvider;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 补充个人信息
 */
public class CompleteInfoPresenter extends BasePresenter<CompleteInfoContract.View> implements CompleteInfoContract.Presenter {

    @Override
    public void commitCompleteInfo(String customerName, String company, String position) {
        // The three values are sent as given, without checks, plus the common parameters. Each
        // setParams must come before build.
        String params = new HCNetHelper()
                .setParams("customerName", customerName)
                .setParams("company", company)
                .setParams("position", position)
                .setCommonParams().build().getJsonParams();
        // subscribeOn keeps the request off the main thread, and observeOn brings callbacks back
        // to it, so the view can update its widgets.
        MyDataProvider.commitInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // The response data is ignored; the view is only told that the save
                        // succeeded.
                        mView.onCompleteResult();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        // The view gets no failure callback, only a toast with the server's
                        // message.
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }
}
