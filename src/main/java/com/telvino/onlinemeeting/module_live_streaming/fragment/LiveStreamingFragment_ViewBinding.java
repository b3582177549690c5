/*
 * Connects LiveStreamingFragment's six view fields to the views with matching ids under the given
 * root, and clears them again on unbind. The constructor throws if a required view is missing or
 * has the wrong type. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.telvino.onlinemeeting.module_live_streaming.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;

public class LiveStreamingFragment_ViewBinding implements Unbinder {
  private LiveStreamingFragment target;

  public LiveStreamingFragment_ViewBinding(LiveStreamingFragment target, View source) {
    this.target = target;

    target.liveWebview = Utils.findRequiredViewAsType(source, R.id.live_webview, "field 'liveWebview'", WebView.class);
    target.liveWebvewRlt = Utils.findRequiredViewAsType(source, R.id.live_webvew_rlt, "field 'liveWebvewRlt'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.liveImg1 = Utils.findRequiredViewAsType(source, R.id.live_img_1, "field 'liveImg1'", ImageView.class);
    target.liveNullRlt = Utils.findRequiredViewAsType(source, R.id.live_null_rlt, "field 'liveNullRlt'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveStreamingFragment target = this.target;
    // target is set to null before the fields are cleared, so any later call fails here, and the
    // fragment's own null checks then see the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveWebview = null;
    target.liveWebvewRlt = null;
    target.tvTitle = null;
    target.liveImg1 = null;
    target.liveNullRlt = null;
    target.ivBack = null;
  }
}
