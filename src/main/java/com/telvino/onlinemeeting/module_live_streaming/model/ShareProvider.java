/*
 * Wraps two network calls as static helpers: each takes a prepared JSON parameter string and
 * returns the service's Observable of a wrapped String response without subscribing to it.
 */
package com.telvino.onlinemeeting.module_live_streaming.model;

import com.telvino.onlinemeeting.network.HttpUtilBaseNoSer;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;

import io.reactivex.Observable;

public class ShareProvider {
    //分享数据
    public static Observable<NetWorkEntity<String>> getShare(String json){
        return HttpUtilBaseNoSer.getInstance().getHttpService().getShare(json);
    }

    //会议设置
    public static Observable<NetWorkEntity<String>> getMeetSet(String json){
        return HttpUtilBaseNoSer.getInstance().getHttpService().getMeetSet(json);
    }
}
