/*
 * Finds MainActivity's tab icons, labels and containers, the pager, the title and the root layout,
 * and stores them in the activity's fields. Each of the four tab containers gets a debouncing
 * click listener that calls onViewClicked. The constructor must run once after the content view is
 * set. unbind must be called at most once: it nulls the activity's fields and removes the four
 * listeners, and a second call throws.
 */
package com.telvino.onlinemeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.widget.CustomViewPager;

/**
 * Binds MainActivity's tab views; the four tab layouts go to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null here to mean the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * These keep the four clickable containers apart from the activity's fields. unbind nulls those
   * fields before removing the listeners, so it needs its own references.
   */
  private View llHomeView;
  private View llMeetingView;
  private View llLiveStreamingView;
  private View llMyView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView. The quoted text only names the
    // member in that error message.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // This view is both a field and a click source, so it is found once untyped and then cast.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs share one handler, which tells them apart by the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    target.ivMeeting = Utils.findRequiredViewAsType(source, R.id.iv_meeting, "field 'ivMeeting'", ImageView.class);
    target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tv_meeting, "field 'tvMeeting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_meeting, "field 'llMeeting' and method 'onViewClicked'");
    target.llMeeting = Utils.castView(view, R.id.ll_meeting, "field 'llMeeting'", LinearLayout.class);
    llMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveStreaming = Utils.findRequiredViewAsType(source, R.id.iv_live_streaming, "field 'ivLiveStreaming'", ImageView.class);
    target.tvLiveStreaming = Utils.findRequiredViewAsType(source, R.id.tv_live_streaming, "field 'tvLiveStreaming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_live_streaming, "field 'llLiveStreaming' and method 'onViewClicked'");
    target.llLiveStreaming = Utils.castView(view, R.id.ll_live_streaming, "field 'llLiveStreaming'", LinearLayout.class);
    llLiveStreamingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onViewClicked'");
    target.llMy = Utils.castView(view, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivMeeting = null;
    target.tvMeeting = null;
    target.llMeeting = null;
    target.ivLiveStreaming = null;
    target.tvLiveStreaming = null;
    target.llLiveStreaming = null;
    target.ivMy = null;
    target.tvMy = null;
    target.llMy = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.activityMain = null;

    // Removing the listener drops the anonymous class, which captured target, so the view no
    // longer keeps the activity reachable.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llMeetingView.setOnClickListener(null);
    llMeetingView = null;
    llLiveStreamingView.setOnClickListener(null);
    llLiveStreamingView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
  }
}
