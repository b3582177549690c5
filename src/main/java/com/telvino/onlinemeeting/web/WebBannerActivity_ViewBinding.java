/*
 * Finds WebBannerActivity's back button, title text and web view under a root view and stores them
 * in the activity's fields. Back-button clicks go through a debouncing listener to the activity's
 * onClick. The one-argument constructor uses the window's decor view as that root. unbind clears
 * the fields and the listener, and it may run only once: a second call finds target null and
 * throws.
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

public class WebBannerActivity_ViewBinding implements Unbinder {
  private WebBannerActivity target;

  private View ivBackView;

  public WebBannerActivity_ViewBinding(WebBannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebBannerActivity_ViewBinding(final WebBannerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here because unbind must remove the click listener after the activity's own ivBack
    // field has already been set to null.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.banner_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebBannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mWebView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
