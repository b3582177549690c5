/*
 * Connects GuideActivity's annotated fields and click handler to views under a given root, and
 * releases them again. Each field is looked up by id in the root and cast to its declared type.
 * tv_skip and tv_jump also get debouncing click listeners that forward to onViewClicked. unbind
 * clears those fields and listeners once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.telvino.onlinemeeting.module_lunch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvSkipView;

  private View tvJumpView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no root given, the search starts at the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that require this id, for the failure
    // raised when it is missing.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    // The view is kept here so unbind can detach its listener after the activity's field has been
    // nulled.
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.ivCircle1 = Utils.findRequiredViewAsType(source, R.id.iv_circle1, "field 'ivCircle1'", ImageView.class);
    target.ivCircle2 = Utils.findRequiredViewAsType(source, R.id.iv_circle2, "field 'ivCircle2'", ImageView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // target doubles as the bound flag: it is nulled just below, so only the first unbind call
    // gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.mViewPager = null;
    target.ivCircle1 = null;
    target.ivCircle2 = null;
    target.llGuide = null;
    target.tvJump = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
