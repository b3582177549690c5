/*
 * Static entry points that build the network Observables for the message screen, each delegating
 * to the shared HTTP service instance. None of them subscribes; callers pick schedulers and
 * subscribe, as MessagePresenter does.
 */
package com.telvino.onlinemeeting.module_message.model;

import com.telvino.onlinemeeting.network.HttpUtilBaseNoSer;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;

import io.reactivex.Observable;

public class MessageDataProvider {
    /**
     * Only headerCode is handed to the service call.
     */
    public static Observable<NetWorkEntity<String>> checkVersion(String headerCode, String jsonParams) {
        return HttpUtilBaseNoSer.getInstance().getHttpService().checkVersion(headerCode);
    }

    //获取消息列表
    public static Observable<NetWorkEntity<String>> getMsgList(String jsonParams){
        return HttpUtilBaseNoSer.getInstance().getHttpService().getMsgList(jsonParams);
    }

    /**
     * Takes the JSON parameter string built by the caller; MessagePresenter adds UUID and token to
     * it.
     */
    public static Observable<NetWorkEntity<String>> setRead(String jsonParams){
        return HttpUtilBaseNoSer.getInstance().getHttpService().setRead(jsonParams);
    }

}
