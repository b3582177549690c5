package com.telvino.onlinemeeting.base.inter;

import android.view.View;

public interface MyRecyclerViewOnclickInterface {

    /**
     * 点击事件
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);

    /**
     * 长按事件
     * @param view
     * @param position
     */
    void onItemLongClick(View view, int position);
}
