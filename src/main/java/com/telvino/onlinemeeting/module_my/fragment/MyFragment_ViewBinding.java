/*
 * Connects MyFragment's view fields to the views in its layout and sends clicks on seven of them
 * to MyFragment.onClick. The constructor looks up each required view by id and casts it to the
 * field's type. It also keeps each clickable view in its own field so that unbind can later detach
 * its listener. unbind may run only once: it clears the fragment's view fields, removes the click
 * listeners and drops the reference to the fragment.
 */
package com.telvino.onlinemeeting.module_my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private MyFragment target;

  /**
   * Held only so unbind can remove the listeners, since it nulls the matching fragment fields
   * before doing so.
   */
  private View headImgMineClickView;
  private View settingLltClickView;
  private View aboutLltClickView;
  private View tvQuitClickView;
  private View enterpiseLltClickView;
  private View postLltClickView;
  private View myNameLltClickView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing from the layout or the view is not
    // of the expected type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Each clickable view is looked up once, and the same View serves the fragment field, the
    // click field and the listener.
    view = Utils.findRequiredView(source, R.id.head_img_mine, "field 'headImgMine' and method 'onClick'");
    target.headImgMine = Utils.castView(view, R.id.head_img_mine, "field 'headImgMine'", CircleImageView.class);
    headImgMineClickView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound view calls the same onClick, which switches on the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.nameMyTv = Utils.findRequiredViewAsType(source, R.id.name_my_tv, "field 'nameMyTv'", TextView.class);
    target.phoneMyTv = Utils.findRequiredViewAsType(source, R.id.phone_my_tv, "field 'phoneMyTv'", TextView.class);
    target.enterpriseFillinTv = Utils.findRequiredViewAsType(source, R.id.enterprise_fillin_tv, "field 'enterpriseFillinTv'", TextView.class);
    target.postFillinTv = Utils.findRequiredViewAsType(source, R.id.post_fillin_tv, "field 'postFillinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_llt, "field 'settingLlt' and method 'onClick'");
    target.settingLlt = Utils.castView(view, R.id.setting_llt, "field 'settingLlt'", LinearLayout.class);
    settingLltClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_llt, "field 'aboutLlt' and method 'onClick'");
    target.aboutLlt = Utils.castView(view, R.id.about_llt, "field 'aboutLlt'", LinearLayout.class);
    aboutLltClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onClick'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterpise_llt, "field 'enterpiseLlt' and method 'onClick'");
    target.enterpiseLlt = Utils.castView(view, R.id.enterpise_llt, "field 'enterpiseLlt'", LinearLayout.class);
    enterpiseLltClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_llt, "field 'postLlt' and method 'onClick'");
    target.postLlt = Utils.castView(view, R.id.post_llt, "field 'postLlt'", LinearLayout.class);
    postLltClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_name_llt, "field 'myNameLlt' and method 'onClick'");
    target.myNameLlt = Utils.castView(view, R.id.my_name_llt, "field 'myNameLlt'", LinearLayout.class);
    myNameLltClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views after they are released.
    target.ivBack = null;
    target.tvTitle = null;
    target.headImgMine = null;
    target.nameMyTv = null;
    target.phoneMyTv = null;
    target.enterpriseFillinTv = null;
    target.postFillinTv = null;
    target.settingLlt = null;
    target.aboutLlt = null;
    target.tvQuit = null;
    target.enterpiseLlt = null;
    target.postLlt = null;
    target.myNameLlt = null;

    // Listeners are removed through the saved click views, because the fragment's own fields were
    // nulled above.
    headImgMineClickView.setOnClickListener(null);
    headImgMineClickView = null;
    settingLltClickView.setOnClickListener(null);
    settingLltClickView = null;
    aboutLltClickView.setOnClickListener(null);
    aboutLltClickView = null;
    tvQuitClickView.setOnClickListener(null);
    tvQuitClickView = null;
    enterpiseLltClickView.setOnClickListener(null);
    enterpiseLltClickView = null;
    postLltClickView.setOnClickListener(null);
    postLltClickView = null;
    myNameLltClickView.setOnClickListener(null);
    myNameLltClickView = null;
  }
}
