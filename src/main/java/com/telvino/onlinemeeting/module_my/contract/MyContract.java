/*
 * Defines the profile tab's exchange: the presenter fetches profile data, which comes back as
 * MyData through myDataResult, and performs the quit, which is answered by quitLoginResult.
 */
package com.telvino.onlinemeeting.module_my.contract;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.module_my.bean.MyData;

public interface MyContract {

    interface View extends IContract.View {
        /*我的*/
        void myDataResult(MyData myData);
        /*退出登录*/
        void quitLoginResult();

    }

    interface Presenter extends IContract.Presenter<View> {
        /*退出登录*/
        void quitLogin();
        /*我的*/
        void myData();
    }
}
