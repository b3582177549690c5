/*
 * Shows the About screen: it applies the gradient status bar, sets the title and writes the
 * build's version name into the version text, and the back arrow closes the screen.
 */
package com.telvino.onlinemeeting.module_my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.BuildConfig;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.BaseActivity;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;

/**
 * 关于：logo、应用名和版本号
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);
        tvTitle.setText("关于");
        // For a version name of 1.2.0 this shows "版本1.2.0"; the value is fixed at build time
        // rather than read at runtime.
        tvVersion.setText("版本" + BuildConfig.VERSION_NAME);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }
}
