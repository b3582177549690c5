/*
 * Static methods that pass a JSON parameter string to the shared HTTP service from
 * HttpUtilBaseNoSer and return its Observable. Each result is wrapped in NetWorkEntity with a
 * String payload. Callers choose the threads and subscribe. homelist takes a page number and page
 * size and builds its own parameters. The other methods expect a string that is already complete,
 * such as one built by HCNetHelper.
 */
package com.telvino.onlinemeeting.module_home.model;

import com.telvino.onlinemeeting.network.HttpUtilBaseNoSer;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;

import io.reactivex.Observable;

public class HomeDataProvider {
    /**
     * 首页会议预告列表接口
     */
    public static Observable<NetWorkEntity<String>> homelist(String pageNo,String pageSize) {
        // Unlike the other methods here, this one builds its own request.
        String params = new HCNetHelper()
                .setParams("pageNo", pageNo)
                .setParams("pageSize", pageSize)
                .setCommonParams().build().getJsonParams();
        // Both paging values are sent as the strings given, after the common parameters are added.
        return HttpUtilBaseNoSer.getInstance().getHttpService().homeMeetingList(params);
    }

    /**
     * 查询首页消息盒子
     * @param params 参数
     */
    public static Observable<NetWorkEntity<String>> msgData(String params) {
        // The params string goes through unchanged, so the caller must already have added the
        // common parameters.
        return HttpUtilBaseNoSer.getInstance().getHttpService().haveMsg(params);
    }

    /**
     * banner列表
     */
    public static Observable<NetWorkEntity<String>> bannerList(String params) {
        return HttpUtilBaseNoSer.getInstance().getHttpService().bannerList(params);
    }

    /**
     * 历史会议列表
     */
    public static Observable<NetWorkEntity<String>> historyList(String params) {
        return HttpUtilBaseNoSer.getInstance().getHttpService().historyList(params);
    }

    /**
     * 待入会会议
     */
    public static Observable<NetWorkEntity<String>> waitNumber(String params){
        return HttpUtilBaseNoSer.getInstance().getHttpService().waitNumber(params);
    }
}
