/*
 * Hosts the app's main screen: a four-tab bottom bar (home, meeting, live streaming, my) drives a
 * pager of four fragments, and each tab change recolours the bar and sets the title. Taps on the
 * bar and page-selection events both go through changeTextColor, so tab index, fragment order and
 * titles index must stay aligned at 0 to 3. On every start the activity asks VersionPresenter for
 * the app version, and the answer comes back through versionResult, which may open an update
 * dialog. It also handles relaunch intents from notifications, sends users who are not logged in
 * to login instead of the "my" tab, and needs two back presses within two seconds to exit.
 */
package com.telvino.onlinemeeting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_home.fragment.HomeFragment;
import com.telvino.onlinemeeting.module_live_streaming.fragment.LiveStreamingFragment;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_meeting.fragment.MeetingFragment;
import com.telvino.onlinemeeting.module_my.fragment.MyFragment;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;
import com.telvino.onlinemeeting.module_version.contract.VersionContract;
import com.telvino.onlinemeeting.module_version.presenter.VersionPresenter;
import com.telvino.onlinemeeting.utils.PreferenceHelper;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.web.WebBannerActivity;
import com.telvino.onlinemeeting.widget.AgreementDialog;
import com.telvino.onlinemeeting.widget.CustomViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MVPBaseActivity<VersionPresenter> implements View.OnClickListener, VersionContract.View {
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.iv_meeting)
    ImageView ivMeeting;
    @BindView(R.id.tv_meeting)
    TextView tvMeeting;
    @BindView(R.id.ll_meeting)
    LinearLayout llMeeting;
    @BindView(R.id.iv_live_streaming)
    ImageView ivLiveStreaming;
    @BindView(R.id.tv_live_streaming)
    TextView tvLiveStreaming;
    @BindView(R.id.ll_live_streaming)
    LinearLayout llLiveStreaming;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Indexed by pager position in onPageSelected, so its order and length must match fragmentList
     * as built in initData.
     */
    private String[] titles = new String[]{"首页", "会议", "直播", "我的"};
    private Fragment fragmentHome;
    private Fragment fragmentMeeting;
    private Fragment fragmentLiveStreaming;
    private Fragment fragmentMy;
    private FragmentAdapter fragmentAdapter;
    /**
     * Action of the latest intent, set to an empty string when the intent has none; only compared
     * against "fromNotification".
     */
    private String actionName;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    /**
     * Latest update dialog; the cancel and update listeners dismiss whatever this field holds when
     * they are clicked.
     */
    private Dialog dialog;
    private View inflate;
    /**
     * These three are filled by versionResult before showUpdateDialog runs, which reads version
     * for the dialog text.
     */
    private String forceUpdateFlag;
    private String version;
    private String versionDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        processExtraData();
    }

    /**
     * onPageSelected fires for both tab taps and programmatic setCurrentItem calls that change the
     * page, keeping the title and bar in sync.
     */
    private void viewPagerListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTitle.setText(titles[position]);
                changeTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //版本更新
        mPresenter.getAppVersion();
        // Resets to the home tab when logged out, so after a logout the login-only "my" tab is not
        // left showing.
        if (!AppAccount.getInstance().isLogin()){
            viewPager.setCurrentItem(0);
        }
    }

    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() inside processExtraData reads this new
        // intent and not the one that first launched the activity.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        //从通知启动时 action 为 fromNotification，没有 action 时按空串处理
        actionName = getIntent().getAction() == null ? "" : getIntent().getAction();
        // A launch from a notification always lands on the home tab, whatever tab was open before.
        if (actionName.equals("fromNotification")) {
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    protected void initData() {
        viewPagerListener();
        fragmentHome = new HomeFragment();
        fragmentMeeting = new MeetingFragment();
        fragmentLiveStreaming = new LiveStreamingFragment();
        fragmentMy = new MyFragment();
        fragmentList.add(fragmentHome);
        fragmentList.add(fragmentMeeting);
        fragmentList.add(fragmentLiveStreaming);
        fragmentList.add(fragmentMy);
        // The adapter is given the same list object, so the fragments it serves are these four
        // instances in this order.
        fragmentAdapter  = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setScanScroll(false);
        // Selecting the item that is already current does not trigger onPageSelected, so the home
        // tab's icon and colour are set directly below.
        viewPager.setCurrentItem(0);
        ivHome.setImageResource(R.mipmap.first_page_show);
        tvHome.setTextColor(getResources().getColor(R.color.zm_black));

    }

    @OnClick({R.id.ll_home, R.id.ll_meeting, R.id.ll_live_streaming, R.id.ll_my})
    public void onViewClicked(View view) {
        // Each tab calls changeTextColor itself before switching pages; onPageSelected then runs
        // it again with the same index, which gives the same result.
        switch (view.getId()) {
            case R.id.ll_home:
                changeTextColor(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_meeting:
                changeTextColor(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_live_streaming:
                changeTextColor(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_my:
                // The "my" tab needs a login; without one, LoginActivity opens and the bar and
                // current page stay as they were.
                if (AppAccount.getInstance().isLogin()) {
                    changeTextColor(3);
                    viewPager.setCurrentItem(3);
                } else {
                    SkipUtils.startActivity(MainActivity.this, LoginActivity.class, false);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Agree dismisses the dialog and writes false to the agreement preference; "暂不使用" only
     * dismisses it and writes nothing.
     */
    private void agreDialog() {
        AgreementDialog dialog = new AgreementDialog(this, R.style.Dialog_style);
        dialog.topLine(false);
        // Orange: red 255, green 128, blue 32.
        dialog.setPositiveBtnTextColor(Color.rgb(0xff, 0x80, 0x20));

        dialog.setPositiveButton("同意", new AgreementDialog.PositiveClickListener() {
            @Override
            public void onConfirm(AgreementDialog dialog, AgreementDialog.DialogType type) {
                dialog.dismiss();
                PreferenceHelper.setAgreement(MainActivity.this,false);
            }
        });
        dialog.setNegativeButton("暂不使用", new AgreementDialog.NegativeClickListener() {
            @Override
            public void onCancel(AgreementDialog dialog, AgreementDialog.DialogType type) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public void versionResult(VersionInfo versionInfo) {
        if (versionInfo != null) {
            forceUpdateFlag = versionInfo.getForceUpdateFlag();
            version = versionInfo.getVersion();
            versionDesc = versionInfo.getVersionDesc();

            // Flag "1" shows a dialog that cannot be dismissed on every version result, so it
            // appears again after each onStart. Flag "2" shows a dismissible dialog only while the
            // first-launch preference is true, then clears it, so it is shown once. "3" and any
            // other value do nothing.
            switch (forceUpdateFlag) {
                // 1 强制升级   2 非强制升级   3 忽略升级
                case "1":
                    showUpdateDialog(true);
                    break;
                case "2":
                    if (PreferenceHelper.getFirstLaunch(this)){
                        showUpdateDialog(false);
                        PreferenceHelper.setFirstLaunch(this,false);
                    }
                    break;
                case "3":
                    break;
            }
        }
    }


    /**
     * flag true means a forced update: the cancel button is hidden, and with setCancelable(false)
     * the update button is the only way to leave the dialog.
     */
    private void showUpdateDialog(boolean flag) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_version, null);
        TextView tv_version_info = inflate.findViewById(R.id.tv_version_info);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_update = inflate.findViewById(R.id.tv_update);
        tv_version_info.setText(version);
        if (flag) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The update page is loaded in WebBannerActivity from the server's web base URL,
                // passed in the bundle under the key "url".
                String url = ServerConfig.getWebUrl() + "versionToApp.html?source=Android";
                bundle.putString("url",url);
                SkipUtils.startActivityParams(MainActivity.this, WebBannerActivity.class, bundle, false);
                dialog.dismiss();

            }
        });
        dialog.setContentView(inflate);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //获取屏幕宽度
        Display d = getWindowManager().getDefaultDisplay();
        lp.y = 20;              //新位置Y坐标
        // Dialog width is 80% of the display width, cut to an int, for example 1080 px gives 864
        // px; lp.y moves it 20 px from the centred position.
        lp.width = (int) (d.getWidth() * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    //切换底部标签的选中状态
    private void changeTextColor(int position) {
        switch (position) {
            case 0:
                ivHome.setImageResource(R.mipmap.first_page_show);
                ivMeeting.setImageResource(R.mipmap.meeting_page_unshow);
                ivLiveStreaming.setImageResource(R.mipmap.live_page_unshow);
                ivMy.setImageResource(R.mipmap.mine_page_unshow);
                tvHome.setTextColor(getResources().getColor(R.color.zm_black));
                tvMeeting.setTextColor(getResources().getColor(R.color.colorGray));
                tvLiveStreaming.setTextColor(getResources().getColor(R.color.colorGray));
                tvMy.setTextColor(getResources().getColor(R.color.colorGray));
                break;
            case 1:
                ivHome.setImageResource(R.mipmap.first_page_unshow);
                ivMeeting.setImageResource(R.mipmap.meeting_page_show);
                ivLiveStreaming.setImageResource(R.mipmap.live_page_unshow);
                ivMy.setImageResource(R.mipmap.mine_page_unshow);
                tvHome.setTextColor(getResources().getColor(R.color.colorGray));
                tvMeeting.setTextColor(getResources().getColor(R.color.zm_black));
                tvLiveStreaming.setTextColor(getResources().getColor(R.color.colorGray));
                tvMy.setTextColor(getResources().getColor(R.color.colorGray));
                break;
            case 2:
                ivHome.setImageResource(R.mipmap.first_page_unshow);
                ivMeeting.setImageResource(R.mipmap.meeting_page_unshow);
                ivLiveStreaming.setImageResource(R.mipmap.live_page_show);
                ivMy.setImageResource(R.mipmap.mine_page_unshow);
                tvHome.setTextColor(getResources().getColor(R.color.colorGray));
                tvMeeting.setTextColor(getResources().getColor(R.color.colorGray));
                tvLiveStreaming.setTextColor(getResources().getColor(R.color.zm_black));
                tvMy.setTextColor(getResources().getColor(R.color.colorGray));
                break;
            case 3:
                ivHome.setImageResource(R.mipmap.first_page_unshow);
                ivMeeting.setImageResource(R.mipmap.meeting_page_unshow);
                ivLiveStreaming.setImageResource(R.mipmap.live_page_unshow);
                ivMy.setImageResource(R.mipmap.mine_page_show);
                tvHome.setTextColor(getResources().getColor(R.color.colorGray));
                tvMeeting.setTextColor(getResources().getColor(R.color.colorGray));
                tvLiveStreaming.setTextColor(getResources().getColor(R.color.colorGray));
                tvMy.setTextColor(getResources().getColor(R.color.zm_black));
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: a press at 10000 ms shows the hint and stores 10000; a second at 11500 gives
        // 1500 < 2000 and finishes; if it came at 12500 instead, 2500 ≥ 2000 shows the hint again
        // and stores the new time.
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                finish();
            } else {
                ToastUtils.show(this, "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            // Returning true consumes the back key, so it is not passed on to the default back
            // handling in super.onKeyDown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter only calls getItem when no
     * fragment for that position is already held by the FragmentManager.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager childFragmentManager, List<Fragment> fragmentList) {
            super(childFragmentManager);
            // Replaces the empty list from the field initializer with the caller's list object, so
            // the count follows that list.
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
