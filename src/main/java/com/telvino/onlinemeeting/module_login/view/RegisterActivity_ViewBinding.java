/*
 * Connects RegisterActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id under the given root, assigns it to the matching field and, for the
 * five clickable views, attaches a debouncing listener that forwards to onViewClicked or onClick.
 * Those five views are also kept here so unbind can later detach their listeners and clear every
 * field it set. A second unbind call throws.
 */
package com.telvino.onlinemeeting.module_login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Views that received listeners, kept only so unbind can remove those listeners.
   */
  private View tvSmsCodeView;
  private View tvProtocolView;
  private View tvRegisterView;
  private View areadyRegisterView;
  private View showPassView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the search covers the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception here instead of leaving a null
    // field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.registerLogo = Utils.findRequiredViewAsType(source, R.id.register_logo, "field 'registerLogo'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.vPhoneLine = Utils.findRequiredView(source, R.id.v_phone_line, "field 'vPhoneLine'");
    target.ivSmsCode = Utils.findRequiredViewAsType(source, R.id.iv_sms_code, "field 'ivSmsCode'", ImageView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", ClearEditText.class);
    // One lookup serves both the field and its click binding, as the description string names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    // Butter Knife's debouncing listener drops repeat clicks fired in quick succession before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSmsCodeLine = Utils.findRequiredView(source, R.id.v_sms_code_line, "field 'vSmsCodeLine'");
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.vPwdLine = Utils.findRequiredView(source, R.id.v_pwd_line, "field 'vPwdLine'");
    target.registAgreeCheckbox = Utils.findRequiredViewAsType(source, R.id.regist_agree_checkbox, "field 'registAgreeCheckbox'", CheckBox.class);
    // The protocol link and the password toggle forward to onClick; the other three clickable
    // views use onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aready_register, "field 'areadyRegister' and method 'onViewClicked'");
    target.areadyRegister = Utils.castView(view, R.id.aready_register, "field 'areadyRegister'", TextView.class);
    areadyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pass, "field 'showPass' and method 'onClick'");
    target.showPass = Utils.castView(view, R.id.show_pass, "field 'showPass'", ImageView.class);
    showPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.registerLogo = null;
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
    target.registAgreeCheckbox = null;
    target.tvProtocol = null;
    target.llProtocol = null;
    target.tvRegister = null;
    target.areadyRegister = null;
    target.showPass = null;

    // Removing each listener breaks the views' reference back to the activity before the held
    // views are dropped.
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    areadyRegisterView.setOnClickListener(null);
    areadyRegisterView = null;
    showPassView.setOnClickListener(null);
    showPassView = null;
  }
}
