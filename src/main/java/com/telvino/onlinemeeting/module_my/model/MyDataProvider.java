/*
 * Static gateways for the "my" screens. Each method passes an already-built JSON string to one
 * service call and returns the service's Observable unchanged. Threading and subscription are left
 * to the caller, as the presenters do with io and the main thread.
 */
package com.telvino.onlinemeeting.module_my.model;

import com.telvino.onlinemeeting.network.HttpUtilBaseNoSer;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;

import io.reactivex.Observable;

/**
 * 我的模块接口，params 为 HCNetHelper 生成的 JSON
 */
public class MyDataProvider {

    /**
     * 查询用户信息
     */
    public static Observable<NetWorkEntity<String>> myData(String params) {
        // The parameters are neither checked nor changed here. The response payload is typed as
        // String, so callers must parse it.
        return HttpUtilBaseNoSer.getInstance().getHttpService().myPageData(params);
    }

    /**
     * 退出登录
     */
    public static Observable<NetWorkEntity<String>> quitLogin(String params) {
        // Returns the Observable without subscribing; the request is made only when the caller
        // subscribes.
        return HttpUtilBaseNoSer.getInstance().getHttpService().quitLogin(params);
    }

    /**
     * 修改用户信息
     */
    public static Observable<NetWorkEntity<String>> commitInfo(String params) {
        // The caller builds params with setCommonParams, as CompleteInfoPresenter does.
        return HttpUtilBaseNoSer.getInstance().getHttpService().commitInfo(params);
    }

    /**
     * 注销账号
     */
    public static Observable<NetWorkEntity<String>> closeAccount(String params) {
        // Used by CloseAccountPresenter.cancellation with the phone and verifyCode keys.
        return HttpUtilBaseNoSer.getInstance().getHttpService().closeAccount(params);
    }

    /**
     * 上传头像
     */
    public static Observable<NetWorkEntity<String>> uploadPhoto(String params) {
        // The same pattern as the calls above, with a single String of parameters.
        return HttpUtilBaseNoSer.getInstance().getHttpService().uploadPhoto(params);
    }
}
