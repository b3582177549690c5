/*
 * Binds ForgetPwdActivity's back icon, title, the four input rows with their icons and divider
 * lines, the send-code text and the reset button. Back, send-code and reset each get a debouncing
 * listener that calls onViewClicked. unbind nulls the fields and removes those three listeners,
 * and a second call throws.
 */
package com.telvino.onlinemeeting.module_login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.widget.ClearEditText;

/**
 * Build with the activity after its content is set; call unbind once.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * References to the three clickable views, kept so unbind can clear their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;
  private View tvSmsCodeView;
  private View tvResetPwdView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Several ids differ from their field names, such as iv_phone_forget, iv_sms_code_forget and
    // et_pwd_forget. Layout edits must keep these exact ids, or binding throws.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone_forget, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    // Divider lines are bound as plain View with no cast.
    target.vPhoneLine = Utils.findRequiredView(source, R.id.v_phone_line, "field 'vPhoneLine'");
    target.ivSmsCode = Utils.findRequiredViewAsType(source, R.id.iv_sms_code_forget, "field 'ivSmsCode'", ImageView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    // Sending the code and resetting the password share one handler with back, which tells them
    // apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSmsCodeLine = Utils.findRequiredView(source, R.id.v_sms_code_line, "field 'vSmsCodeLine'");
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_forget, "field 'etPwd'", ClearEditText.class);
    target.vPwdLine = Utils.findRequiredView(source, R.id.v_pwd_line, "field 'vPwdLine'");
    target.ivPwdConfirm = Utils.findRequiredViewAsType(source, R.id.iv_pwd_confirm, "field 'ivPwdConfirm'", ImageView.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", ClearEditText.class);
    target.vPwdConfirmLine = Utils.findRequiredView(source, R.id.v_pwd_confirm_line, "field 'vPwdConfirmLine'");
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onViewClicked'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_reset_pwd, "field 'tvResetPwd'", TextView.class);
    tvResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.vPhoneLine = null;
    target.ivSmsCode = null;
    target.etSmsCode = null;
    target.tvSmsCode = null;
    target.vSmsCodeLine = null;
    target.ivPwd = null;
    target.etPwd = null;
    target.vPwdLine = null;
    target.ivPwdConfirm = null;
    target.etPwdConfirm = null;
    target.vPwdConfirmLine = null;
    target.tvResetPwd = null;

    // Clearing the listeners releases the anonymous classes that captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    tvResetPwdView.setOnClickListener(null);
    tvResetPwdView = null;
  }
}
