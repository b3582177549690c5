/*
 * Declares the MVP pair: a presenter that attaches, detaches and holds subscriptions, and a view
 * with a cancellable loading indicator.
 */
package com.telvino.onlinemeeting.base.contract;

import io.reactivex.disposables.Disposable;

/**
 * <br>
 * <b>功能：</b>MVP契约基础类<br>
 */

public interface IContract {

	interface Presenter<V extends View> {

		void attachView(V view);

		void detachView();

		void addSubscribe(Disposable subscription);

	}

	interface View {
		void showProgress(int loadingDesc);

		void dismissProgress();

		void enableCancelProgress(Disposable subscription);
	}

}
