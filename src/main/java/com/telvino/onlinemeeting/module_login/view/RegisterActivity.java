/*
 * Runs the sign-up screen, where a user enters a phone number, an SMS code and a password and must
 * tick an agreement box. Taps are routed to the presenter: an SMS-code request starts a 120-second
 * countdown once sendMsgCodeSuccess reports back, and a register tap that passes local checks
 * calls regist. registSuccess then logs in at once with the same phone and the password saved in a
 * field. loginResult stores the token and customer number in AppAccount and opens the main screen.
 * The agreement page is opened for a result; when it returns, the checkbox is ticked, which
 * enables the register button.
 */
package com.telvino.onlinemeeting.module_login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.MainActivityNew;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_login.contract.RegisterContract;
import com.telvino.onlinemeeting.module_login.model.bean.LoginResult;
import com.telvino.onlinemeeting.module_login.model.bean.RegistResult;
import com.telvino.onlinemeeting.module_login.presenter.RegisterPresenter;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarUtil;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.utils.ValidateUtils;
import com.telvino.onlinemeeting.web.WebCommonActivity;
import com.telvino.onlinemeeting.widget.ClearEditText;

public class RegisterActivity extends MVPBaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 注册Logo
    @BindView(R.id.register_logo)
    ImageView registerLogo;

    // 手机号
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.v_phone_line)
    View vPhoneLine;

    // 验证码
    @BindView(R.id.iv_sms_code)
    ImageView ivSmsCode;
    @BindView(R.id.et_sms_code)
    ClearEditText etSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.v_sms_code_line)
    View vSmsCodeLine;

    // 密码
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.v_pwd_line)
    View vPwdLine;

    @BindView(R.id.regist_agree_checkbox)
    CheckBox registAgreeCheckbox;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;

    // 注册
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.aready_register)
    TextView areadyRegister;

    @BindView(R.id.show_pass)
    ImageView showPass;

    /**
     * Tracks whether etPwd is showing plain text; only the show_pass branch of onClick flips it.
     */
    private boolean passwordShown = false;

    /**
     * Written by both the SMS-code tap and the register tap.
     */
    private String phone;
    private String smsCode;
    /**
     * Kept as a field because registSuccess reuses it to log in; it holds the untrimmed text read
     * at the register tap.
     */
    private String password;
    private String selectAgreement;
    /**
     * Mirrors the agreement checkbox and is copied to MyApplication on every register tap.
     */
    private boolean isPrivacy;

    /**
     * Created in initData, started by sendMsgCodeSuccess and cancelled in onDestroy.
     */
    TimeCount mTimeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.m_white));
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("注册");
        // 120 * 1000 ms in total with a 1000 ms tick, so the label counts down through about 120
        // seconds.
        mTimeCount = new TimeCount(120 * 1000, 1000);
        // The register button's enabled state follows the box, and a disabled view delivers no
        // clicks, so registration can only start while it is ticked.
        registAgreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrivacy = isChecked;
                if (isChecked) {
                    tvRegister.setEnabled(true);
                } else {
                    tvRegister.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart; each setter replaces the earlier listener, so listeners do not
        // pile up.
        initListener();
    }

    private void initListener() {
        // Focusing a field sets its own icon to the active image and re-checks the other two
        // fields, giving each the empty image if it is blank. A field's active icon comes back
        // only when that field gains focus.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPhone.setImageResource(R.mipmap.edit_phone_yes);
                    validateCode();
                    validatePwd();
                }
            }
        });

        etSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivSmsCode.setImageResource(R.mipmap.edit_code_yes);
                    validatePhone();
                    validatePwd();
                }
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPwd.setImageResource(R.mipmap.edit_pass_yes);
                    validatePhone();
                    validateCode();
                    etPwd.setClearIconVisible(false);
                }
            }
        });
    }

    /**
     * Changes the icon only when the trimmed text is empty; a filled field keeps whatever icon it
     * has.
     */
    private void validatePhone() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ivPhone.setImageResource(R.mipmap.edit_phone_no);
        }
    }

    private void validateCode() {
        if (TextUtils.isEmpty(etSmsCode.getText().toString().trim())) {
            ivSmsCode.setImageResource(R.mipmap.edit_code_no);
        }
    }

    private void validatePwd() {
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            ivPwd.setImageResource(R.mipmap.edit_pass_no);
        }
    }

    @OnClick({R.id.tv_sms_code, R.id.tv_register, R.id.aready_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sms_code:
                // Only emptiness is checked here, not the mobile format; the number is trimmed as
                // registration and login send it.
                phone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // The outcome comes back through sendMsgCodeSuccess or sendMsgCodeFail.
                    mPresenter.sendMsgCode(phone, "1");
                } else {
                    ToastUtils.show(this, "请输入手机号");
                }
                break;

            case R.id.tv_register:
                // Stored before validation, so it is saved even when the checks below fail.
                MyApplication.getInstance().setSharePrivacy(isPrivacy);
                if (!validate()) {
                    return;
                } else {
                    // The phone is trimmed, as validate() checked it; code and password are read
                    // untrimmed, so the 6 to 20 length rule counts any leading or trailing spaces.
                    phone = etPhone.getText().toString().trim();
                    smsCode = etSmsCode.getText().toString();
                    password = etPwd.getText().toString();
                    // validate() already required at least 6 trimmed characters; this adds a cap
                    // of 20 on the raw text. Example: "  ab12cd" is 6 characters trimmed and 8
                    // raw, so it passes both checks.
                    if (password.length() < 6 || password.length() > 20) {
                        ToastUtils.show(this, "密码长度不正确");
                        return;
                    }
                    // The server's reply arrives through registSuccess, or through loginResult
                    // after the follow-up login.
                    mPresenter.regist(phone, smsCode, password);
                }
                break;

            case R.id.aready_register:
                SkipUtils.startActivity(this, LoginActivity.class, false);
                break;
        }
    }

    @Override
    public void sendMsgCodeSuccess() {
        ToastUtils.show(this, "发送成功～");
        // The countdown starts only after the send succeeds; from then on each tick makes the
        // label unclickable.
        mTimeCount.start();
    }

    @Override
    public void sendMsgCodeFail() {


    }

    @Override
    public void registSuccess(RegistResult result) {
        // Logs in with the phone read again from the field and the password saved at the register
        // tap, so a new account is signed in without a second form.
        mPresenter.login(etPhone.getText().toString().trim(), password);
    }

    @Override
    public void loginResult(LoginResult result) {
        // A null result stops here: nothing is saved and the screen stays open.
        if (result != null) {
            AppAccount.getInstance().setUserPhone(etPhone.getText().toString().trim());
            AppAccount.getInstance().setToken(result.getToken());
            AppAccount.getInstance().setCustomerNo(result.getCustomerNo());
            SkipUtils.startActivity(this, MainActivityNew.class, true);
        }
    }

    @OnClick({R.id.show_pass, R.id.tv_protocol})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_pass:
                if (!passwordShown) {
                    showPass.setImageResource(R.mipmap.can_see_yes_black);
                    // Switching the input type between the visible and hidden password variations
                    // shows or masks the text.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordShown = true;
                } else {
                    showPass.setImageResource(R.mipmap.can_see_no_black);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordShown = false;
                }
                break;
            case R.id.tv_protocol:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(RegisterActivity.this, WebCommonActivity.class);
                // The page address is the server web base plus "agreement.html"; request code 1 is
                // matched in onActivityResult.
                bundle.putString("url", ServerConfig.getWebUrl() + "agreement.html");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1, bundle);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 ticks the box; the checkbox listener then sets
        // isPrivacy and enables the register button.
        if (requestCode == 1 && resultCode == 2) {
            registAgreeCheckbox.setChecked(true);
        }
    }

    /**
     * 检测输入框输入
     */
    private boolean validate() {
        // All three inputs are trimmed, and the checks run in a fixed order; the first failure
        // shows its toast and returns false. Example: an empty phone stops at the first check,
        // even if the code and password are blank as well.
        String phone = etPhone.getText().toString().trim();
        String code = etSmsCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        } else if (!ValidateUtils.isMobile(phone)) {
            ToastUtils.show(this, "手机号格式错误");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入短信验证码");
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, "请输入密码");
            return false;
        } else if (pwd.length() < 6) {
            ToastUtils.show(this, "请输入至少6位密码");
            return false;
        } else if (ValidateUtils.isOnlyStr(pwd) || ValidateUtils.isNumeric(pwd)) {
            ToastUtils.show(this, "密码不应少于6位且包含字母和数字");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        /**
         * An inner class, so its callbacks update the enclosing activity's tvSmsCode directly.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division drops the fraction: 119600 ms left shows as 119 seconds.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //防止重复点击
            tvSmsCode.setClickable(false);
            //设置倒计时时间
            tvSmsCode.setText(millisUntilFinished / 1000 + "秒重新获取");
        }

        @Override
        public void onFinish() {
            // Makes the label clickable again so another code can be requested.
            tvSmsCode.setClickable(true);
            tvSmsCode.setText("重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks so they do not touch the views after the activity is gone.
        if (null != mTimeCount) {
            mTimeCount.cancel();
        }
    }
}
