/*
 * Base for data sources, holding the Retrofit HttpService passed in for subclasses to call.
 */
package com.telvino.onlinemeeting.base.model;

import com.telvino.onlinemeeting.network.HttpService;

public class BaseDataProvider {

    /**
     * Retrofit 代理
     */
    protected final HttpService mHttpService;

    public BaseDataProvider(HttpService httpService) {
        this.mHttpService = httpService;
    }

}
