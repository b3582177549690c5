/*
 * Runs the message screen's three requests: the unread data, one page of the message list, and
 * mark-all-read. Each method builds JSON parameters with HCNetHelper, subscribes on the io
 * scheduler and observes on the Android main thread. A BaseObserver then forwards a success to
 * mView or shows a toast with the server's message. mView comes from BasePresenter, so the view
 * must be attached before any request completes.
 */
package com.telvino.onlinemeeting.module_message.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_home.model.HomeDataProvider;
import com.telvino.onlinemeeting.module_message.contract.MessageContract;
import com.telvino.onlinemeeting.module_message.model.MessageDataProvider;
import com.telvino.onlinemeeting.module_message.model.bean.MessageBean;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    @Override
    public void getMsgList(String pageNo, String pageSize) {
        // Sends pageNo and pageSize as strings together with the common parameters; unlike
        // setRead, this request adds no UUID or token.
        MessageDataProvider.getMsgList(new HCNetHelper().setParams("pageNo",pageNo).setParams("pageSize",pageSize).setCommonParams().build().getJsonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String message) {
                        // The payload arrives as a JSON string and is parsed here into a
                        // MessageBean, whose records and total drive paging in the view.
                        MessageBean bean = new Gson().fromJson(data,new TypeToken<MessageBean>(){}.getType());
                        mView.showMsgList(bean);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(),msg);
                    }
                });
    }

    @Override
    public void setRead() {
        // This is the only request here that adds UUID and token; on success the view reloads its
        // list through allReadResult.
        MessageDataProvider.setRead(new HCNetHelper().setCommonParams().setUUIDAndToken().build().getJsonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String message) {
                        mView.allReadResult();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(),msg);
                    }
                });
    }

    @Override
    public void getMsgData() {
        // The unread data comes from HomeDataProvider.msgData, not MessageDataProvider, and is
        // passed to the view unparsed.
        HomeDataProvider.msgData(new HCNetHelper().setCommonParams().build().getJsonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String message) {
                        mView.msgResult(data);

                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(),msg);
                    }
                });
    }
}
