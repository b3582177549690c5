/*
 * Binds MainActivityNew's annotated view fields to views found under a source view, and wires the
 * message icon's click to onViewClicked. The one-argument constructor uses the window's decor view
 * as the source. unbind clears the fields and the click listener, and it may be called only once.
 */
package com.telvino.onlinemeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivityNew_ViewBinding implements Unbinder {
  private MainActivityNew target;

  private View view7f0903cd;

  public MainActivityNew_ViewBinding(MainActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view has the wrong type; the strings name the
   * field in that error.
   */
  public MainActivityNew_ViewBinding(final MainActivityNew target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_img, "field 'messageImg' and method 'onViewClicked'");
    target.messageImg = Utils.castView(view, R.id.message_img, "field 'messageImg'", ImageView.class);
    view7f0903cd = view;
    // The debouncing listener drops repeat taps until the first one has been handled, then
    // forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainActivityNew target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.messageImg = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the icon's reference back to the activity.
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
  }
}
