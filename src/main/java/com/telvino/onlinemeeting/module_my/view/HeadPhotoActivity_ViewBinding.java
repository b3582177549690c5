/*
 * Connects HeadPhotoActivity's annotated views to its layout and sends clicks on both the back
 * arrow and the choose-photo text to the single onViewClicked method, which tells them apart by
 * view id. unbind clears the fields, detaches both listeners and throws if called a second time.
 */
package com.telvino.onlinemeeting.module_my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;

public class HeadPhotoActivity_ViewBinding implements Unbinder {
  private HeadPhotoActivity target;

  private View ivBackView;
  /**
   * The choose-photo text has no field on the activity, so this reference is the only way unbind
   * can reach it to remove its listener.
   */
  private View tvChoosePhotoView;

  public HeadPhotoActivity_ViewBinding(HeadPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadPhotoActivity_ViewBinding(final HeadPhotoActivity target, View source) {
    this.target = target;

    View view;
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
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "method 'onViewClicked'");
    tvChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeadPhotoActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing fields and
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHeadPhoto = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChoosePhotoView.setOnClickListener(null);
    tvChoosePhotoView = null;
  }
}
