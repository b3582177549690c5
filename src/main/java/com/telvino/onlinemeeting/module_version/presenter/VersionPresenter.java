/*
 * Fetches the app version for a VersionContract.View. It builds the JSON parameter string and
 * calls VersionProvider on an IO thread. It then parses the returned payload string with Gson and
 * passes the result to the view on the main thread.
 */
package com.telvino.onlinemeeting.module_version.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.module_version.contract.VersionContract;
import com.telvino.onlinemeeting.module_version.model.VersionProvider;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionPresenter extends BasePresenter<VersionContract.View> implements VersionContract.Presenter {
    @Override
    public void getAppVersion() {
        // The builder adds the common parameters, then the UUID and token, and build turns them
        // into the single JSON string that is sent as the data form field.
        String jsonParams = new HCNetHelper().setCommonParams().setUUIDAndToken().build().getJsonParams();
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, so mView is touched only on the UI thread.
        VersionProvider.getAppVersion(jsonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        // A null payload skips parsing, so the view receives null and must handle
                        // that case.
                        VersionInfo versionInfo = null;
                        if (data != null) {
                            versionInfo = new Gson().fromJson(data, new TypeToken<VersionInfo>() {
                            }.getType());
                        }
                        mView.versionResult(versionInfo);
                    }

                    @Override
                    public void onServerError(String code, String msg) {

                    }
                });
    }
}
