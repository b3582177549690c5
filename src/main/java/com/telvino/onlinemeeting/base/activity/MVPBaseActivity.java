/*
 * Adds a presenter and a single loading dialog to BaseActivity. onCreate creates the presenter and
 * attaches this view before the base onCreate, and onDestroy closes the dialog, detaches and drops
 * the presenter and unsubscribes the RxJava 1 composite. Subclasses supply createPresenter.
 */
package com.telvino.onlinemeeting.base.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.widget.LoadingDialogUtil;

import io.reactivex.disposables.Disposable;

import rx.subscriptions.CompositeSubscription;

/**
 * activity基类【MVP模式】
 */
public abstract class MVPBaseActivity<P extends IContract.Presenter> extends BaseActivity implements IContract.View {

    private Dialog progressDialog;
    /**
     * Non-null from onCreate until onDestroy.
     */
    protected P mPresenter;
    protected CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData runs inside super.onCreate, so the presenter is attached first
        mCompositeSubscription = new CompositeSubscription();
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Called once per onCreate, before the layout exists, so the presenter must not touch views in
     * its constructor.
     */
    protected abstract P createPresenter();

    @Override
    public void showProgress(int loadingDesc) {
        // Skipped while finishing, so no dialog is shown on a window that is going away.
        if (isFinishing()) {
            return;
        }
        // Only the first call creates the dialog, with the text of that call. Later calls reuse it
        // and show it again if hidden, so a different loadingDesc has no effect until
        // dismissProgress has nulled it.
        if (progressDialog == null) {
            progressDialog = LoadingDialogUtil.createLoadingDialog(this, getResources().getString(loadingDesc));
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        try {
            // Nulling after dismiss makes the next showProgress build a fresh dialog with its new
            // text. Any exception from dismiss is swallowed.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void enableCancelProgress(Disposable subscription) {
        // Does nothing without a dialog, so it only works after showProgress.
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog disposes the request once; a request that has already
                    // been disposed is left alone.
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dialog and presenter are cleared before super.onDestroy unbinds the views.
        dismissProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
