/*
 * Defines avatar upload: the presenter takes an image path and signals completion through the
 * view's uploadResult.
 */
package com.telvino.onlinemeeting.module_my.contract;

import com.telvino.onlinemeeting.base.contract.IContract;

public interface HeadPhotoContract {

    interface View extends IContract.View {
        void uploadResult();

    }

    interface Presenter extends IContract.Presenter<View> {
        void uploadPhoto(String headPath);

    }
}
