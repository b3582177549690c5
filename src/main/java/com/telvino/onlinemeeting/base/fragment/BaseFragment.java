/*
 * Base fragment that inflates the layout id a subclass supplies, binds its ButterKnife fields to
 * that view, then runs initView followed by initData once the view exists. It keeps the host
 * activity as a BaseActivity and undoes the view binding when the view is destroyed.
 */
package com.telvino.onlinemeeting.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvino.onlinemeeting.base.activity.BaseActivity;

/**
 * fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mContext = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs before initData so that subclasses such as the MVP fragment have their
        // presenter ready before data loading uses it.
        initView();
        initData();
    }

    /**
     * 初始化视图，如事件注册等
     */
    protected void initView() {
    }

    /**
     * 初始化数据，如填充内容等
     */
    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY has nothing to unbind, and nulling the field keeps a later onDestroyView
        // from unbinding again.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 返回当前布局文件id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();
}
