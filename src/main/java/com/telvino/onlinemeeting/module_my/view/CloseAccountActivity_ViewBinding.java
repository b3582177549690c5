/*
 * Binds CloseAccountActivity's view fields to views looked up by id, and routes taps on the code
 * button through a debouncing listener to the activity's onClick. unbind reverses this: it nulls
 * every field and detaches that listener, and it may run only once.
 */
package com.telvino.onlinemeeting.module_my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.widget.ClearEditText;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View view7f0906ad;

  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // lacking any of these views fails at bind time instead of later on a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhoneCancle = Utils.findRequiredViewAsType(source, R.id.iv_phone_cancle, "field 'ivPhoneCancle'", ImageView.class);
    target.etPhoneCancle = Utils.findRequiredViewAsType(source, R.id.et_phone_cancle, "field 'etPhoneCancle'", ClearEditText.class);
    target.vPhoneLine = Utils.findRequiredView(source, R.id.v_phone_line, "field 'vPhoneLine'");
    target.ivSmsCodeCancle = Utils.findRequiredViewAsType(source, R.id.iv_sms_code_cancle, "field 'ivSmsCodeCancle'", ImageView.class);
    target.etSmsCodeCancle = Utils.findRequiredViewAsType(source, R.id.et_sms_code_cancle, "field 'etSmsCodeCancle'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code_cancle, "field 'tvSmsCodeCancle' and method 'onClick'");
    target.tvSmsCodeCancle = Utils.castView(view, R.id.tv_sms_code_cancle, "field 'tvSmsCodeCancle'", TextView.class);
    view7f0906ad = view;
    // A debouncing listener drops taps that come too quickly after one already handled, so a fast
    // double tap cannot send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vSmsCodeLine = Utils.findRequiredView(source, R.id.v_sms_code_line, "field 'vSmsCodeLine'");
    target.tvCommtCanlce = Utils.findRequiredViewAsType(source, R.id.tv_commt_canlcel, "field 'tvCommtCanlce'", TextView.class);
  }

  @Override
  public void unbind() {
    CloseAccountActivity target = this.target;
    // A second unbind fails here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPhoneCancle = null;
    target.etPhoneCancle = null;
    target.vPhoneLine = null;
    target.ivSmsCodeCancle = null;
    target.etSmsCodeCancle = null;
    target.tvSmsCodeCancle = null;
    target.vSmsCodeLine = null;
    target.tvCommtCanlce = null;

    view7f0906ad.setOnClickListener(null);
    view7f0906ad = null;
  }
}
