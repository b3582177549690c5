/*
 * Implements the share contract by building JSON parameters with HCNetHelper and sending them
 * through ShareProvider on the io scheduler, with replies handled on the main thread. On success,
 * each request parses the String payload with Gson into ShareData or MeetingSetting and hands it
 * to the attached view. Server errors take different routes: a share failure goes to the view's
 * onSettingError, while a setting failure only shows a toast.
 */
package com.telvino.onlinemeeting.module_live_streaming.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_live_streaming.bean.ShareData;
import com.telvino.onlinemeeting.module_live_streaming.contract.ShareContract;
import com.telvino.onlinemeeting.module_live_streaming.model.ShareProvider;
import com.telvino.onlinemeeting.module_meeting.bean.MeetingSetting;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveOrMeetingPresenter extends BasePresenter<ShareContract.View>
        implements ShareContract.Presenter {
    @Override
    public void getShareData(String type, String activityNo) {
        // Sends activityType and activityNo along with the common parameters; the request starts
        // only when subscribe is called at the end of the chain.
        ShareProvider.getShare(new HCNetHelper().setParams("activityType", type)
                .setParams("activityNo", activityNo)
                .setCommonParams()
                .build()
                .getJsonParams()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response, String msg) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty payload, and that null would reach the
                        // view unchanged.
                        ShareData shareData = gson.fromJson(response, new TypeToken<ShareData>() {
                        }.getType());
                        mView.onShareDataResult(shareData);
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        // A share failure is reported through the settings error callback, so the
                        // view handles errors from both requests in onSettingError.
                        mView.onSettingError(message);
                    }
                });
    }

    @Override
    public void getMeetingSetting(String activityNo) {
        ShareProvider.getMeetSet(new HCNetHelper().setParams("activityNo", activityNo)
                .setCommonParams()
                .build()
                .getJsonParams()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response, String msg) {
                        Gson gson = new Gson();
                        MeetingSetting meetingSetting = gson.fromJson(response, new TypeToken<MeetingSetting>() {
                        }.getType());
                        mView.onSettingResult(meetingSetting);
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        // A setting failure never reaches the view; the message is shown as a
                        // toast with the application context.
                        ToastUtils.show(MyApplication.getInstance(), message);
                    }
                });
    }
}
