/*
 * Binds CompleteInfoActivity's four view fields by id, and sends taps on the complete and back
 * views through debouncing listeners to the activity's onClick, which tells them apart by view id.
 * unbind nulls the fields, detaches both listeners, and throws if called twice.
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

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  private View view7f09069b;

  private View view7f090352;

  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // The decor view of the activity's window is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // The clickable view is looked up once, then cast for the field and kept for listener removal,
    // so the field and the stored reference are the same view.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view7f09069b = view;
    // Debouncing drops taps arriving right after one already handled, which limits repeated
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.completeEdit = Utils.findRequiredViewAsType(source, R.id.complete_edit, "field 'completeEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.completeEdit = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Detaching both listeners stops the views from holding on to this binding and the activity
    // after unbind.
    view7f09069b.setOnClickListener(null);
    view7f09069b = null;
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
  }
}
