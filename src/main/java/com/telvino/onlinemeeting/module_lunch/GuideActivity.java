/*
 * Shows a three-page image pager that introduces the app, and sends the user to MainActivityNew
 * from either of two tap targets. initData builds the image list first, and initViewPager then
 * hands that list to the adapter, so that order must hold. A page-change listener keeps
 * currentPosition and the two dot indicators in step with the selected page. On the last page it
 * swaps the dot row for the skip text, so before that only tv_jump leads onward.
 */
package com.telvino.onlinemeeting.module_lunch;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvino.onlinemeeting.MainActivityNew;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.BaseActivity;
import com.telvino.onlinemeeting.module_lunch.adapter.GuideAdapter;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.iv_circle2)
    ImageView ivCircle2;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    //当前页下标
    private int currentPosition = 0;


    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    public GestureDetector mGestureDetector;
    private ArrayList<ImageView> mImageViewList;
    /**
     * Set in initData to one third of the screen width in pixels.
     */
    private int flaggingWidth;
    @BindView(R.id.iv_circle1)
    ImageView ivCircle1;

    /**
     * Holds the "shopStatus" intent extra, and stays null when the launching intent does not carry
     * it.
     */
    private String mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarLightMode(this);
        // Must run before initViewPager, because the adapter is built from mImageViewList and
        // would otherwise receive null.
        initImages();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Integer division, e.g. a 1080 px wide display gives 360.
        flaggingWidth = displayMetrics.widthPixels / 3;


        initViewPager();

        // Sets the starting state for page 0, because the listener only reacts to later page
        // changes; it shows the skip text again when page 2 is selected.
        tvSkip.setVisibility(View.GONE);

        // The hasExtra check leaves mStatus null instead of overwriting it when the extra is
        // absent.
        if (getIntent().hasExtra("shopStatus")) {
            mStatus = getIntent().getStringExtra("shopStatus");
        }

    }



    /**
     * activity跳转
     */
    private void skipPage() {
        SkipUtils.startActivity(this, MainActivityNew.class, true);
    }

    /**
     * viewPager初始化
     */
    private void initViewPager() {
        mViewPager.setAdapter(new GuideAdapter(mImageViewList));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Cases follow the page index, which matches the order of the drawables in
                // initImages. Page 2 does not touch the dot images, so they keep what page 1 set
                // while hidden.
                switch (position) {
                    case 0:
                        llGuide.setVisibility(View.VISIBLE);
                        tvSkip.setVisibility(View.GONE);
                        ivCircle1.setImageResource(R.drawable.shape_guide_selected);
                        ivCircle2.setImageResource(R.drawable.shape_guide_circle);
                        break;
                    case 1:
                        llGuide.setVisibility(View.VISIBLE);
                        tvSkip.setVisibility(View.GONE);
                        ivCircle1.setImageResource(R.drawable.shape_guide_circle);
                        ivCircle2.setImageResource(R.drawable.shape_guide_selected);
                        break;
                    case 2:
                        // On the last page the indicator row disappears and the skip text becomes
                        // the visible exit next to tv_jump.
                        llGuide.setVisibility(View.GONE);
                        tvSkip.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 初始化引导页的图片列表
     */
    private void initImages() {
        int[] resId = {R.drawable.ic_guide_one, R.drawable.ic_guide_two, R.drawable.ic_guide_three};
        mImageViewList = new ArrayList<ImageView>();
        ImageView iv = null;
        // One ImageView per drawable id, added in order, so a list index equals the page index
        // handled in onPageSelected.
        for (int id : resId) {
            iv = new ImageView(this);
            iv.setImageResource(id);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);//可完整显示图片
            mImageViewList.add(iv);
        }

    }

    @OnClick({R.id.tv_skip, R.id.tv_jump})
    public void onViewClicked(View view) {
        // Both ids fall through to the same branch, so either view leaves the guide the same way.
        switch (view.getId()) {
            case R.id.tv_skip:
            case R.id.tv_jump:
                skipPage();
                break;
            default:
                break;
        }
    }


}
