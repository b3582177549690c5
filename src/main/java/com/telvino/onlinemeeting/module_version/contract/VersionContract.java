/*
 * Pairs a version screen with its presenter: getAppVersion starts the lookup, and versionResult
 * hands the parsed result, possibly null, back to the view.
 */
package com.telvino.onlinemeeting.module_version.contract;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;

public interface VersionContract {

    interface View extends IContract.View{
        void versionResult(VersionInfo data);
    }

    interface Presenter extends IContract.Presenter<View> {
        void getAppVersion();
    }
}
