/*
 * Adds a presenter and a loading dialog to BaseFragment. The presenter comes from createPresenter
 * and is attached in initView, before initData runs. It is detached and dropped in onDestroyView,
 * so each new view gets a fresh one. The presenter drives the dialog through the IContract.View
 * calls: showProgress builds it, enableCancelProgress lets the user cancel it and dispose the
 * request, and dismissProgress closes it and forgets it.
 */
package com.telvino.onlinemeeting.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.widget.LoadingDialogUtil;
import com.telvino.onlinemeeting.widget.XTipDialog;

import io.reactivex.disposables.Disposable;

import rx.subscriptions.CompositeSubscription;

/**
 * fragment基类【MVP模式】
 */
public abstract class MVPBaseFragment<P extends IContract.Presenter> extends BaseFragment implements IContract.View {

    private Dialog progressDialog;
    protected P mPresenter;
    /**
     * Created in onCreate and unsubscribed in onDestroy, so it lives as long as the fragment
     * rather than its view.
     */
    protected CompositeSubscription mCompositeSubscription;
    private XTipDialog mLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Subclasses that override initView need to call super.initView, or mPresenter will not exist
     * when initData runs.
     */
    @Override
    protected void initView() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
            mPresenter.attachView(this);
        } else {
            mPresenter.attachView(this);
        }
    }

    @NonNull
    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        // Detaching before super lets the presenter release its subscriptions and view reference
        // while the views are still bound.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress(int loadingDesc) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The first call builds the dialog through LoadingDialogUtil with the loadingDesc
            // text. Later calls reuse that dialog, show it if it is hidden, and ignore their own
            // loadingDesc.
            if (progressDialog == null) {
                progressDialog = LoadingDialogUtil.createLoadingDialog(activity, getResources().getString(loadingDesc));
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Dropping the reference makes the next showProgress build a new dialog; any
                // exception from dismiss is ignored.
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void enableCancelProgress(Disposable subscription) {
        // Has effect only after showProgress has built the dialog; without one, the request stays
        // uncancellable.
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, for example with the back key, disposes the request
                    // unless it has already ended.
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
