/*
 * Defines the profile-completion exchange: the presenter submits name, company and position, and
 * reports the outcome back through the view's onCompleteResult.
 */
package com.telvino.onlinemeeting.module_my.contract;

import com.telvino.onlinemeeting.base.contract.IContract;

public interface CompleteInfoContract {

    interface View extends IContract.View {
        void onCompleteResult();



    }

    interface Presenter extends IContract.Presenter<View> {
        //补充信息
        void commitCompleteInfo(String customerName, String company, String position);

    }
}
