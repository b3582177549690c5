/*
 * Hosts a single MyFragment inside the my_container view of activity_my and has no title bar or
 * other logic of its own; the fragment is added by a transaction started from initData.
 */
package com.telvino.onlinemeeting.module_my.view;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.BaseActivity;
import com.telvino.onlinemeeting.module_my.fragment.MyFragment;

/**
 * 我的页面，承载 MyFragment
 */
public class MyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    protected void initData() {
        // 重建时系统已恢复 fragment，不再重复添加
        if (getSupportFragmentManager().findFragmentById(R.id.my_container) == null) {
            // commit is asynchronous, so the fragment is attached on a later pass of the main
            // thread rather than before initData returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_container, new MyFragment())
                    .commit();
        }
    }
}
