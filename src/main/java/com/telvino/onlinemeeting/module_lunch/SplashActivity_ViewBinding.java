/*
 * Binds SplashActivity's three view fields from a root view, and sends bt_delayed clicks through a
 * debouncing listener to the activity's onClick. unbind nulls those fields and detaches that
 * listener. Calling unbind again throws IllegalStateException, since target is cleared on the
 * first call.
 */
package com.telvino.onlinemeeting.module_lunch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View btDelayedView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The activity window's decor view serves as the lookup root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ivAppStartLaunchImg = Utils.findRequiredViewAsType(source, R.id.iv_appStart_launchImg, "field 'ivAppStartLaunchImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_delayed, "field 'btDelayed' and method 'onClick'");
    target.btDelayed = Utils.castView(view, R.id.bt_delayed, "field 'btDelayed'", Button.class);
    // Kept so unbind can remove the click listener after the field on the activity is nulled.
    btDelayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startRlt = Utils.findRequiredViewAsType(source, R.id.start_rlt, "field 'startRlt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind already ran; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppStartLaunchImg = null;
    target.btDelayed = null;
    target.startRlt = null;

    btDelayedView.setOnClickListener(null);
    btDelayedView = null;
  }
}
