/*
 * Phone-and-password login screen. onViewClicked checks the input and asks LoginPresenter to log
 * in, or opens the register or forgot-password screen. The presenter calls back loginResult, which
 * stores the account, posts a RefreshEvent and opens the main screen.
 */
package com.telvino.onlinemeeting.module_login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.MainActivityNew;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.contract.LoginContract;
import com.telvino.onlinemeeting.module_login.model.bean.LoginResult;
import com.telvino.onlinemeeting.module_login.presenter.LoginPresenter;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.rxbus.RxBus;
import com.telvino.onlinemeeting.rxbus.event.RefreshEvent;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarUtil;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.utils.ValidateUtils;
import com.telvino.onlinemeeting.widget.ClearEditText;

/**
 * 手机号密码登录
 */
public class LoginActivity extends MVPBaseActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Filled by LoginActivity_ViewBinding during BaseActivity.onCreate, and null again after
     * onDestroy unbinds.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.m_white));
        // INVISIBLE hides the back icon but keeps its space in the layout.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("登录");
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Only input that passes validate is sent, and the values are trimmed.
                if (validate()) {
                    mPresenter.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim());
                }
                break;
            case R.id.tv_register:
                SkipUtils.startActivity(this, RegisterActivity.class, false);
                break;
            case R.id.tv_forget_pwd:
                SkipUtils.startActivity(this, ForgetPwdActivity.class, false);
                break;
        }
    }

    /**
     * 检测输入框输入，只提示第一个错误
     */
    private boolean validate() {
        // Trimming makes whitespace-only input count as empty. For example, "  " becomes "", so
        // the user sees the enter-phone prompt.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        }

        // Checked only after the empty check, so an empty field never reaches isMobile.
        if (!ValidateUtils.isMobile(phone)) {
            ToastUtils.show(this, "手机号格式错误");
            return false;
        }

        // The password is checked only for emptiness, with no length rule.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, "请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public void loginResult(LoginResult result) {
        // 无数据时不保存，停留在登录页
        if (result != null) {
            // The phone is read again from the input field when the result arrives.
            AppAccount.getInstance().setUserPhone(etPhone.getText().toString().trim());
            AppAccount.getInstance().setToken(result.getToken());
            AppAccount.getInstance().setCustomerNo(result.getCustomerNo());
            // The refresh event is posted before the main screen starts.
            RxBus.getInstance().post(new RefreshEvent());
            SkipUtils.startActivity(this, MainActivityNew.class, true);
        }
    }

    /**
     * Intentionally empty: this screen ignores version results.
     */
    @Override
    public void versionResult(VersionInfo versionInfo) {

    }
}
