/*
 * Password-reset screen where the user enters a phone number, an SMS code, a new password and its
 * confirmation. Tapping the code button checks the phone and asks the presenter for a code of type
 * "2". Tapping reset runs validate before submitting. Focus listeners switch the focused field's
 * icon to its active image and flag other empty fields with the "no" image. A successful code send
 * starts a two-minute countdown that locks the code button, and a successful reset shows the
 * server message, opens LoginActivity and finishes the activities ActivityManager tracks.
 */
package com.telvino.onlinemeeting.module_login.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.common.ActivityManager;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_login.contract.ForgetPwdContract;
import com.telvino.onlinemeeting.module_login.presenter.ForgetPwdPresenter;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarUtil;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.utils.ValidateUtils;
import com.telvino.onlinemeeting.widget.ClearEditText;

public class ForgetPwdActivity extends MVPBaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone_forget)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.v_phone_line)
    View vPhoneLine;
    @BindView(R.id.iv_sms_code_forget)
    ImageView ivSmsCode;
    @BindView(R.id.et_sms_code)
    ClearEditText etSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.v_sms_code_line)
    View vSmsCodeLine;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd_forget)
    ClearEditText etPwd;
    @BindView(R.id.v_pwd_line)
    View vPwdLine;
    @BindView(R.id.iv_pwd_confirm)
    ImageView ivPwdConfirm;
    @BindView(R.id.et_pwd_confirm)
    ClearEditText etPwdConfirm;
    @BindView(R.id.v_pwd_confirm_line)
    View vPwdConfirmLine;
    @BindView(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    /**
     * Holds the phone read when the code button is tapped; it is stored before any check, so it
     * may be empty or malformed.
     */
    private String phone;
    /**
     * Created once in initData and started only from sendMsgCodeSuccess; the same instance is
     * reused for every send.
     */
    TimeCount mTimeCount;

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.m_white));
        tvTitle.setText("忘记密码");
        // 120000 ms total with 1000 ms ticks gives a two-minute countdown that updates the label
        // once per second.
        mTimeCount = new TimeCount(120000, 1000);
        initEditListener();
    }

    /**
     * 处理Edittext的焦点变化
     */
    private void initEditListener() {
        // Each listener acts only when its field gains focus. It shows the active icon for that
        // field and re-checks the other three, so a field left empty is marked once focus moves
        // on.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPhone.setImageResource(R.mipmap.edit_phone_yes);
                    validateCode();
                    validateNewPass();
                    validateConfirmPass();
                }
            }
        });

        etSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivSmsCode.setImageResource(R.mipmap.edit_code_yes);
                    validatePhone();
                    validateNewPass();
                    validateConfirmPass();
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
                    validateConfirmPass();
                }
            }
        });

        etPwdConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPwdConfirm.setImageResource(R.mipmap.edit_pass_yes);
                    validatePhone();
                    validateCode();
                    validateNewPass();
                }
            }
        });

    }

    /**
     * Only sets the "no" icon when the field is empty; a filled field keeps the icon it already
     * has, so the active icon stays after the user leaves it.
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

    private void validateNewPass() {
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            ivPwd.setImageResource(R.mipmap.edit_pass_no);
        }
    }

    private void validateConfirmPass() {
        if (TextUtils.isEmpty(etPwdConfirm.getText().toString().trim())) {
            ivPwdConfirm.setImageResource(R.mipmap.edit_pass_no);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.tv_reset_pwd, R.id.tv_sms_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset_pwd:
                // Phone and password are sent trimmed; the SMS code is sent as typed.
                if (validate())
                    mPresenter.resetPassword(etPhone.getText().toString().trim(),
                            etPwd.getText().toString().trim(),
                            etSmsCode.getText().toString());
                break;
            case R.id.tv_sms_code:
                // The phone is read untrimmed here, while validate trims it, so surrounding spaces
                // reach isMobile on this path.
                phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // Empty input and a malformed number get separate toasts; only a number
                    // passing isMobile reaches the presenter, with SMS type "2".
                    if (ValidateUtils.isMobile(phone))
                        mPresenter.sendMsgCode(phone, "2");
                    else
                        ToastUtils.show(this, "请输入正确的手机号");
                } else
                    ToastUtils.show(this, "请输入手机号");
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one toast shows at a time: an
     * empty code with mismatched passwords reports only the missing code.
     */
    private boolean validate() {
        String phoneNum = etPhone.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwdConfirm = etPwdConfirm.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        }

        if (!ValidateUtils.isMobile(phoneNum)) {
            ToastUtils.show(this, "手机号格式错误");
            return false;
        }

        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(this, "请输入短信验证码");
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, "请输入密码");
            return false;
        }

        if (TextUtils.isEmpty(pwdConfirm)) {
            ToastUtils.show(this, "请输入确认密码");
            return false;
        }

        // Compared after trimming, so "abc " and "abc" count as equal, and the trimmed value is
        // what resetPassword sends.
        if (!pwd.equals(pwdConfirm)) {
            ToastUtils.show(this, "两次输入密码不一致，请重新确认");
            return false;
        }

        return true;
    }

    @Override
    public void sendMsgCodeSuccess() {
        ToastUtils.show(this, "短信验证码发送成功");
        // The countdown begins only after the server confirms the send, so a failed request never
        // locks the button.
        mTimeCount.start();
    }

    @Override
    public void resetPasswordResult(String msg) {
        ToastUtils.show(MyApplication.getInstance(), msg);
        // Opens the login screen first, then asks ActivityManager to finish all the activities it
        // holds.
        SkipUtils.startActivity(this, LoginActivity.class, true);
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so no timer callback updates tvSmsCode after the
        // activity is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * An inner class so its callbacks can reach tvSmsCode; while running it keeps a reference to
     * the activity, which the cancel in onDestroy ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程
            tvSmsCode.setClickable(false);//防止重复点击
            // Integer division floors the seconds: 119999 ms left shows 119, and 999 ms shows 0.
            tvSmsCode.setText(millisUntilFinished / 1000 + "秒重新获取");

        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            tvSmsCode.setClickable(true);
            // Re-enables the button and resets its label so the user can request another code.
            tvSmsCode.setText("重新发送");
        }
    }

}
