/*
 * Presenter for the home module. Each public method builds JSON request parameters with
 * HCNetHelper and calls a data provider. The request runs on the RxJava io scheduler, and the
 * result is delivered on the Android main thread to the attached mView. A successful payload is
 * either passed on as a raw string or parsed with Gson into a bean before the matching view
 * callback runs. Most server errors show the server's message in a toast. getHistoryList also
 * reports null so the view can end its loading state, and getAppVersion ignores errors.
 */
package com.telvino.onlinemeeting.module_home.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_home.bean.BannerBean;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_home.contract.HomeContract;
import com.telvino.onlinemeeting.module_home.model.HomeDataProvider;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.module_my.model.MyDataProvider;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.module_version.model.VersionProvider;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 类描述：首页
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void getMsgData() {

        // Only the common parameters are sent; the message-box query has no fields of its own.
        String params = new HCNetHelper().setCommonParams().build().getJsonParams();

        // subscribeOn keeps the network call off the caller's thread, and observeOn runs the
        // callbacks on the main thread, where the view may touch widgets.
        HomeDataProvider.msgData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resultData, String resultMsg) {
                        // The raw string goes to the view unparsed, so interpreting its format is
                        // left to the view.
                        mView.msgResult(resultData);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void getBannerData(String recommendType) {
        String params = new HCNetHelper()
                .setParams("recommendType", recommendType)
                .setCommonParams().build().getJsonParams();

        HomeDataProvider.bannerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resultData, String resultMsg) {
                        // The anonymous TypeToken subclass keeps the List element type at runtime,
                        // so Gson builds BannerBean items rather than generic maps.
                        List<BannerBean> list = new Gson().fromJson(resultData, new TypeToken<List<BannerBean>>() {
                        }.getType());
                        mView.bannerResult(list);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void getHomeListData(String pageNo, String pageSize) {
        // homelist builds its own parameters, so no params string is prepared here.
        HomeDataProvider.homelist(pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resultData, String resultMsg) {
                        // If resultData is null or empty, Gson returns null, and that null is
                        // passed straight to homeListResult.
                        MeetingList list = new Gson().fromJson(resultData, new TypeToken<MeetingList>() {
                        }.getType());
                        mView.homeListResult(list);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void getHistoryList(String pageNo, String pageSize) {
        // Unlike in getHomeListData, the paging fields are added here before the common
        // parameters.
        String params = new HCNetHelper()
                .setParams("pageNo", pageNo)
                .setParams("pageSize", pageSize)
                .setCommonParams().build().getJsonParams();


        HomeDataProvider.historyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resultData, String resultMsg) {
                        // The result is null for a null or empty body; the activity keeps its list then.
                        MeetingList list = new Gson().fromJson(resultData, new TypeToken<MeetingList>() {
                        }.getType());
                        mView.historyListResult(list);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                        // Reporting null lets HistoryRecordActivity stop its refresh and load-more
                        // animations and step its page counter back after a failed load-more.
                        mView.historyListResult(null);
                    }
                });
    }

    @Override
    public void waitJoinNumber() {
        // The waiting count comes back as a raw string, which waitJoinNumberResult must display or
        // parse itself.
        String params = new HCNetHelper().setCommonParams().build().getJsonParams();
        HomeDataProvider.waitNumber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resultData, String resultMsg) {
                        mView.waitJoinNumberResult(resultData);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    @Override
    public void getAppVersion() {
        // This is the only request in this class that also calls setUUIDAndToken on top of the
        // common parameters.
        String params = new HCNetHelper()
                .setCommonParams()
                .setUUIDAndToken()
                .build()
                .getJsonParams();
        VersionProvider.getAppVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resultData, String resultMsg) {
                        // A null body is checked explicitly, so versionResult receives null when
                        // the server sends no version data.
                        VersionInfo data = resultData != null ? new Gson().fromJson(resultData, new TypeToken<VersionInfo>() {
                        }.getType()) : null;
                        mView.versionResult(data);
                    }

                    // Errors are dropped with no toast and no view callback, so the view is never
                    // told that the version check failed.
                    @Override
                    public void onServerError(String code, String msg) {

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
                    protected void onSuccess(String resultData, String resultMsg) {
                        // The user data comes from MyDataProvider in the my module, and the parsed
                        // MyData goes to myDataResult.
                        MyData data = new Gson().fromJson(resultData, new TypeToken<MyData>() {
                        }.getType());
                        mView.myDataResult(data);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }
}
