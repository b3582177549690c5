/*
 * Wraps the app-version endpoint of the shared HttpUtilBaseNoSer client; the returned Observable
 * sends the request only once something subscribes to it.
 */
package com.telvino.onlinemeeting.module_version.model;

import com.telvino.onlinemeeting.network.HttpUtilBaseNoSer;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;

import io.reactivex.Observable;

public class VersionProvider {
    public static Observable<NetWorkEntity<String>> getAppVersion(String jsonParams){
            return HttpUtilBaseNoSer.getInstance().getHttpService().getAppVersion(jsonParams);
    }

}
