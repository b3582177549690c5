/*
 * Runs the launch screen: it waits for agreement to the privacy terms, fetches banner data through
 * HomePresenter, then routes to MainActivityNew or LoginActivity depending on login state. When
 * the agreement is already accepted, initData requests banners and initView waits two seconds
 * before calling timeIntent. Otherwise the agreement dialog comes first, and its confirm button
 * makes the same request and calls timeIntent. bannerResult stores the first banner's image URL,
 * which timeIntent reads. Without a URL the app moves on at once; with one, the image becomes the
 * background and a three-second countdown ends in the same routing.
 */
package com.telvino.onlinemeeting.module_lunch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvino.onlinemeeting.MainActivityNew;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_home.bean.BannerBean;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_home.contract.HomeContract;
import com.telvino.onlinemeeting.module_home.presenter.HomePresenter;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.utils.PreferenceHelper;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.widget.AgreementDialog;

import java.util.List;

public class SplashActivity extends MVPBaseActivity<HomePresenter> implements View.OnClickListener, HomeContract.View {

    @BindView(R.id.iv_appStart_launchImg)
    ImageView ivAppStartLaunchImg;
    @BindView(R.id.bt_delayed)
    Button btDelayed;
    @BindView(R.id.start_rlt)
    RelativeLayout startRlt;
    /**
     * Created only when timeIntent finds an image URL, so it can still be null at onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stays null until bannerResult delivers a non-empty list.
     */
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化后，将是否第一次启动的置成true
        PreferenceHelper.setFirstLaunch(this, true);
    }

    @Override
    protected void initView() {
        super.initView();
        // While the privacy agreement is pending, its dialog shows instead; agreeing moves on.
        if (PreferenceHelper.getAgreement(this)) {
            agreDialog();
            return;
        }
        // The Handler is bound to the main thread here, so timeIntent runs on the UI thread 2000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timeIntent();
            }
        }, 2000);
    }

    private void timeIntent() {
        // isEmpty treats both null and "" as no banner, which skips the countdown entirely.
        if (TextUtils.isEmpty(imgUrl)) {
            enterHomeActivity();
        } else {
            // The bitmap arrives asynchronously and only changes the background; the countdown
            // below starts without waiting for it.
            Glide.with(this).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(resource);
                    startRlt.setBackground(drawable);
                }
            });
            // initTime must come first, because it creates the timer that start() is called on.
            initTime(3000L);
            countDownTimer.start();
        }
    }


    /**
     * 弹出用户协议
     */
    private void agreDialog() {
        /**
         * 用户协议和服务条款
         */
        AgreementDialog agreementDialog = new AgreementDialog(this,
                R.style.Dialog_style);
        // Outside taps cannot dismiss the dialog, so the user has to pick one of the two buttons.
        agreementDialog.setCanceledOnTouchOutside(false);
        agreementDialog.topLine(false);
        agreementDialog.setPositiveBtnTextColor(Color.parseColor("#108EE9"));
        agreementDialog.setPositiveButton("同意", new AgreementDialog.PositiveClickListener() {
            @Override
            public void onConfirm(AgreementDialog dialog, AgreementDialog.DialogType dialogType) {
                mPresenter.getBannerData("1");
                dialog.dismiss();
                // Setting the flag to false marks the agreement as accepted, so the next launch
                // skips the dialog and initData fetches banners itself.
                PreferenceHelper.setAgreement(SplashActivity.this, false);
                timeIntent();
            }
        });
        agreementDialog.setNegativeButton("暂不使用", new AgreementDialog.NegativeClickListener() {
            @Override
            public void onCancel(AgreementDialog dialog, AgreementDialog.DialogType dialogType) {
                dialog.dismiss();
                // Declining closes the splash without routing anywhere.
                SplashActivity.this.finish();
            }
        });
        // Avoids showing a dialog on an activity that is already closing.
        if (!SplashActivity.this.isFinishing()) {
            agreementDialog.show();
        }
    }

    @Override
    protected void initData() {
        // This is the opposite of the check in initView: when the agreement is still pending, the
        // banner request waits for the dialog's confirm button instead.
        if (!PreferenceHelper.getAgreement(this)) {
            mPresenter.getBannerData("1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Left empty so the back key does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
        // 重写返回键
    }


    /**
     * 初始化倒计时按钮
     */
    private void initTime(Long millisInFuture) {
        // Ticks every 1000 ms, and the label uses whole seconds, e.g. 2400 ms left gives 2400/1000
        // = 2, shown as "2跳过".
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the label update once the activity is leaving.
                if (!isFinishing()) {
                    btDelayed.setText(millisUntilFinished / 1000 + "跳过");
                }
            }

            @Override
            public void onFinish() {
                // Running out the countdown routes the same way as tapping the button.
                enterHomeActivity();
            }
        };
    }

    /**
     * activity跳转
     */
    private void enterHomeActivity() {
        if (AppAccount.getInstance().isLogin()) {
            SkipUtils.startActivity(this, MainActivityNew.class, true);
        } else {
            SkipUtils.startActivity(this, LoginActivity.class, true);
        }
    }


    @Override
    @OnClick(R.id.bt_delayed)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_delayed:
                enterHomeActivity();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish, so enterHomeActivity is not called after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void historyListResult(MeetingList meetingList) {

    }

    @Override
    public void homeListResult(MeetingList meetingList) {

    }

    @Override
    public void waitJoinNumberResult(String number) {

    }

    @Override
    public void msgResult(String msg) {

    }

    @Override
    public void myDataResult(MyData myData) {

    }

    @Override
    public void bannerResult(List<BannerBean> bannerBeans) {
        // A null or empty list leaves imgUrl unchanged, so timeIntent goes straight to routing.
        if (bannerBeans != null && !bannerBeans.isEmpty()) {
            imgUrl = bannerBeans.get(0).getImage();
        }
    }

    @Override
    public void versionResult(VersionInfo versionInfo) {

    }
}
