/*
 * Lets a signed-in user close their account by confirming their phone number with an SMS code.
 * initData fills the phone field from AppAccount and wires the buttons. Tapping the code button
 * asks the presenter for a code, and sendMsgCodeSuccess then starts a 120-second lockout of that
 * button. Submitting runs validate, then a confirmation dialog whose submit button calls the
 * presenter's cancellation. cancellationResult clears the stored account and opens LoginActivity,
 * and onDestroy cancels the timers and dismisses the dialog held in fields.
 */
package com.telvino.onlinemeeting.module_my.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_my.contract.CloseAccountContract;
import com.telvino.onlinemeeting.module_my.presenter.CloseAccountPresenter;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.utils.ValidateUtils;
import com.telvino.onlinemeeting.widget.ClearEditText;
import com.telvino.onlinemeeting.widget.CommonDialog;

public class CloseAccountActivity extends MVPBaseActivity<CloseAccountPresenter> implements CloseAccountContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone_cancle)
    ImageView ivPhoneCancle;
    @BindView(R.id.et_phone_cancle)
    ClearEditText etPhoneCancle;
    @BindView(R.id.v_phone_line)
    View vPhoneLine;
    @BindView(R.id.iv_sms_code_cancle)
    ImageView ivSmsCodeCancle;
    @BindView(R.id.et_sms_code_cancle)
    ClearEditText etSmsCodeCancle;
    @BindView(R.id.tv_sms_code_cancle)
    TextView tvSmsCodeCancle;
    @BindView(R.id.v_sms_code_line)
    View vSmsCodeLine;
    @BindView(R.id.tv_commt_canlcel)
    TextView tvCommtCanlce;

    /**
     * Created once in initData and reused for every successful send; onDestroy cancels it.
     */
    TimeCount mTimeCount;

    private String phone;

    /**
     * Created lazily by selectDialog and reused on later submits, so its message and listeners are
     * set again each time; onDestroy dismisses it and sets it back to null.
     */
    CommonDialog dialog;

    CountDownTimer timer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_account;
    }

    @Override
    protected CloseAccountPresenter createPresenter() {
        return new CloseAccountPresenter();
    }

    @Override
    protected void initData() {

        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);

        tvTitle.setText("注销");
        // 120000 ms in total with a tick every 1000 ms gives a two-minute lockout, counted down in
        // whole seconds.
        mTimeCount = new TimeCount(120000, 1000);

        // The field starts with the stored phone of the signed-in account, and its clear icon is
        // hidden.
        etPhoneCancle.setText(AppAccount.getInstance().getUserPhone());
        etPhoneCancle.setClearIconVisible(false);
        tvCommtCanlce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only after validate passes. Its message shows the number
                // untrimmed, while the later request sends the trimmed value.
                if (validate()) {
                    selectDialog("", "确定注销账号" + etPhoneCancle.getText().toString() + "?",
                            "我再想想", "确定注销");
                }
            }
        });
        initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * When a field gains focus, it marks its own icon active and re-checks the other field. So an
     * empty field's icon switches to its empty state once focus moves away, and it returns to
     * active only when that field is focused again.
     */
    private void initListener() {
        etPhoneCancle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPhoneCancle.setImageResource(R.mipmap.edit_phone_yes);
                    validateCode();
                }
            }
        });
        etSmsCodeCancle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivSmsCodeCancle.setImageResource(R.mipmap.edit_code_yes);
                    validatePhone();
                }
            }

        });
    }

    private void validatePhone() {
        if (TextUtils.isEmpty(etPhoneCancle.getText().toString().trim())) {
            ivPhoneCancle.setImageResource(R.mipmap.edit_phone_no);
        }
    }

    private void validateCode() {
        if (TextUtils.isEmpty(etSmsCodeCancle.getText().toString().trim())) {
            ivSmsCodeCancle.setImageResource(R.mipmap.edit_code_no);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void cancellationResult() {
        ToastUtils.showLong(this, "账号注销成功");
        AppAccount.getInstance().exitUserAccount();
        SkipUtils.startActivity(this, LoginActivity.class, true);
        finish();
    }

    @Override
    public void sendMsgCodeSuccess() {
        ToastUtils.show(getApplicationContext(), "短信发送成功");
        // The lockout starts only after the presenter reports a sent code, so a tap alone does not
        // disable the button.
        mTimeCount.start();
    }

    @Override
    @OnClick({R.id.tv_sms_code_cancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_code_cancle:
                // Only emptiness is checked here. The untrimmed text goes to the presenter without
                // the format check that validate applies on submit.
                phone = etPhoneCancle.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    mPresenter.sendMsgCode(phone, "4");
                } else {
                    ToastUtils.show(this, "请输入手机号");
                }
                break;
        }
    }


    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvSmsCodeCancle.setClickable(true);
            tvSmsCodeCancle.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick arrives right after start, so the button locks at once. Integer
            // division floors the label, so 59400 ms left shows 59.
            tvSmsCodeCancle.setClickable(false);
            tvSmsCodeCancle.setText(millisUntilFinished / 1000 + "秒重新获取");
        }
    }


    private void countDown() {
        timer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * The checks run in order: empty phone, phone format, empty code. The first failure shows its
     * toast and returns false, so at most one message appears. Trimming makes whitespace-only
     * input count as empty.
     */
    private boolean validate() {
        String strPhone = etPhoneCancle.getText().toString().trim();
        String smsCode = etSmsCodeCancle.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        } else if (!ValidateUtils.isMobile(strPhone)) {
            //验证手机格式
            ToastUtils.show(this, "请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(this, "请输入短信验证码");
            return false;
        }
        return true;
    }

    /**
     * Both timers are cancelled so that no callback touches views after destruction. Each field is
     * null-checked because the dialog exists only after a submit and timer is set only by
     * countDown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null) {

            dialog.dismiss();
            dialog = null;
        }
    }


    private void selectDialog(String title, String content, String leftString, String rightString) {

        // content is applied only when non-null, so a null message would keep the previous one,
        // while the title is always overwritten.
        if (dialog == null) {
            dialog = new CommonDialog(this, R.style.Dialog_style);
        }
        if (content != null) {
            dialog.setMessage(content);
        }
        dialog.setTitle(title);

        dialog.setHeight(0, 185);

//    隐藏顶部分割线
        dialog.topLine(false);

//    左侧按钮文字颜色
        dialog.setNegativeBtnTextColor(ContextCompat.getColor(this, R.color.colorGray_9));


//    右侧按钮文字颜色
        dialog.setPositiveBtnTextColor(ContextCompat.getColor(this, R.color.text_bule_color108ee9));

        // The button labelled leftString closes the dialog and finishes this screen without
        // sending anything.
        dialog.setPositiveButton(leftString, new CommonDialog.PositiveClickListener() {
            @Override
            public void onConfirm(CommonDialog dialog,CommonDialog.DialogType type) {
                dialog.dismiss();
                finish();
            }
        });


        // The button labelled with rightString submits the trimmed phone and code. The result
        // arrives in cancellationResult.
        dialog.setNegativeButton(rightString, new CommonDialog.NegativeClickListener() {
            @Override
            public void onCancel(CommonDialog dialog,CommonDialog.DialogType type) {
                dialog.dismiss();
                mPresenter.cancellation(
                        etPhoneCancle.getText().toString().trim(),
                        etSmsCodeCancle.getText().toString().trim());

            }
        });
        dialog.show();
    }
}
