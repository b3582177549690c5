/*
 * Sets the layout from getLayoutId, binds views with ButterKnife and registers the activity in
 * ActivityManager, then calls initView and then initData. onDestroy undoes the registration and
 * the binding before the platform teardown.
 */
package com.telvino.onlinemeeting.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvino.onlinemeeting.common.ActivityManager;

/**
 * activity的基类
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the ids up in the
        // content.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Pushed onto the shared stack; onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        // Both hooks run after binding, so bound fields are non-null inside them.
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

    /**
     * 返回当前布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 用浏览器打开链接
     */
    public void intentBrowser(String url) {
        // startActivity throws ActivityNotFoundException if no installed app handles the parsed
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        // Unbinder.EMPTY is what ButterKnife returns when there is nothing to bind, so it is not
        // unbound. Nulling the field stops a second unbind.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
