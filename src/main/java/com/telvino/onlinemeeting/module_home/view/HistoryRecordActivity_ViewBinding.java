/*
 * Binds HistoryRecordActivity's views. The constructor finds each required view by id under the
 * source view, casts it to the field's type and assigns it, then sends back-arrow clicks through a
 * debouncing listener to onClick. unbind sets every bound field to null and removes the click
 * listener. It may run only once; a second call throws IllegalStateException.
 */
package com.telvino.onlinemeeting.module_home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvino.onlinemeeting.R;

public class HistoryRecordActivity_ViewBinding implements Unbinder {
  private HistoryRecordActivity target;

  private View ivBackView;

  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryRecordActivity_ViewBinding(final HistoryRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can detach its click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvHistory = Utils.findRequiredViewAsType(source, R.id.rlv_history, "field 'rlvHistory'", RecyclerView.class);
    target.historySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.history_swipeRefreshLayout, "field 'historySwipeRefreshLayout'", SmartRefreshLayout.class);
    target.hisNullRlt = Utils.findRequiredViewAsType(source, R.id.his_null_rlt, "field 'hisNullRlt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlvHistory = null;
    target.historySwipeRefreshLayout = null;
    target.hisNullRlt = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
