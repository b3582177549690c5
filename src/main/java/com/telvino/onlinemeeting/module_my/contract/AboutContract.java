/*
 * Pairs the about screen's view and presenter, adding nothing to the shared base contract.
 */
package com.telvino.onlinemeeting.module_my.contract;

import com.telvino.onlinemeeting.base.contract.IContract;

/**
 * 关于
 */
public interface AboutContract {

    interface View extends IContract.View {

    }

    interface Presenter extends IContract.Presenter<View> {

    }
}
