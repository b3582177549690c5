/*
 * Binds the header, web-container, image and empty-state views of a MeetingFragment from its root
 * view, and clears those fields on unbind. The WebView field is not bound here, because the
 * fragment finds it itself.
 */
package com.telvino.onlinemeeting.module_meeting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;

public class MeetingFragment_ViewBinding implements Unbinder {
  private MeetingFragment target;

  public MeetingFragment_ViewBinding(MeetingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type.
    target.meetWebvewRlt = Utils.findRequiredViewAsType(source, R.id.meet_webvew_rlt, "field 'meetWebvewRlt'", RelativeLayout.class);
    target.meetImg1 = Utils.findRequiredViewAsType(source, R.id.meet_img_1, "field 'meetImg1'", ImageView.class);
    target.meetNullRlt = Utils.findRequiredViewAsType(source, R.id.meet_null_rlt, "field 'meetNullRlt'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeetingFragment target = this.target;
    // Because target is set to null on the first call, a second unbind fails here instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetWebvewRlt = null;
    target.meetImg1 = null;
    target.meetNullRlt = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
