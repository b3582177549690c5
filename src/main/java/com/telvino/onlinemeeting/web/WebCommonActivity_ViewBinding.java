/*
 * Binds WebCommonActivity's back button, title and web view from a root view and sends clicks from
 * both the back button and the agree view to the activity's single onViewClicked. That method then
 * tells them apart by view id. The agree view gets no activity field, only a listener, so its view
 * is kept here solely so unbind can detach it. unbind clears the three fields and both listeners
 * and throws if called a second time.
 */
package com.telvino.onlinemeeting.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;

public class WebCommonActivity_ViewBinding implements Unbinder {
  private WebCommonActivity target;

  private View ivBackView;
  private View tvAgreeView;

  public WebCommonActivity_ViewBinding(WebCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebCommonActivity_ViewBinding(final WebCommonActivity target, View source) {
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
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mWebView'", WebView.class);
    // The "method" text is what findRequiredView reports if the layout has no tv_agree, which
    // makes binding fail here instead of leaving the button silent.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of unbind still reach the
    // activity while a repeat call hits the exception.
    WebCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes this method run at most once per binding.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mWebView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
