/*
 * Pages a ViewPager through a prebuilt list of ImageViews, where each page is the list's own
 * ImageView instance. The view is added to the container when the pager asks for a page, removed
 * when the page is dropped, and also serves as the page key.
 */
package com.telvino.onlinemeeting.module_lunch.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuideAdapter extends PagerAdapter {
    ArrayList<ImageView> mImageViewList;

    public GuideAdapter(ArrayList<ImageView> mImageViewList) {
        this.mImageViewList = mImageViewList;
    }

    @Override
    public int getCount() {
        return mImageViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The same instance comes back when the page is shown again, so destroyItem must have
        // detached it first, because addView rejects a child that already has a parent.
        ImageView view = mImageViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
