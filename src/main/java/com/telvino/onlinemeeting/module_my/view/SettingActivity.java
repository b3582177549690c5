/*
 * Shows the settings screen with the gradient status bar and two click targets. The back arrow
 * closes the screen, and the account-cancellation row opens CloseAccountActivity while keeping
 * this screen on the back stack.
 */
package com.telvino.onlinemeeting.module_my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.BaseActivity;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cancelition_llt)
    LinearLayout cancelitionLlt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);
        tvTitle.setText("设置");
        // The back arrow's listener is set here in code, since this class declares no @OnClick
        // method.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //注销账号
        cancelitionLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false leaves SettingActivity open, so leaving CloseAccountActivity
                // returns here.
                SkipUtils.startActivity(SettingActivity.this, CloseAccountActivity.class, false);
            }
        });
    }
}
