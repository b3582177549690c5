/*
 * Binds views of WebMeetingDetailActivity by id onto its fields with ButterKnife, and sends taps
 * on the share and back buttons to the activity's onClick; unbind undoes all of it. Views are
 * looked up in the given root, so binding must happen after the activity's content view is set.
 * Each lookup throws when its id is missing or the view has the wrong type. The two clickable
 * views are kept in fields only so that unbind can detach their listeners.
 */
package com.telvino.onlinemeeting.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;

public class WebMeetingDetailActivity_ViewBinding implements Unbinder {
  private WebMeetingDetailActivity target;

  private View view7f0905f9;

  private View view7f090352;

  /**
   * Uses the window's decor view as the root, so every id in the activity's layout can be found.
   */
  public WebMeetingDetailActivity_ViewBinding(WebMeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebMeetingDetailActivity_ViewBinding(final WebMeetingDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_meeting_bt, "field 'shareMeetingBt' and method 'onClick'");
    target.shareMeetingBt = Utils.castView(view, R.id.share_meeting_bt, "field 'shareMeetingBt'", ImageView.class);
    view7f0905f9 = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.meeting_webview, "field 'mWebView'", WebView.class);
    target.commonMeetingRlt = Utils.findRequiredViewAsType(source, R.id.common_meeting_rlt, "field 'commonMeetingRlt'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebMeetingDetailActivity target = this.target;
    // A second call throws rather than passing silently, because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareMeetingBt = null;
    target.mWebView = null;
    target.commonMeetingRlt = null;
    target.tvTitle = null;
    target.ivBack = null;

    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
  }
}
