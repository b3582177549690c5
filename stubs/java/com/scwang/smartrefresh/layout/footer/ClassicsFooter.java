// Stand-in for SmartRefreshLayout's ClassicsFooter: a small working replacement, not the original library.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    private float drawableSize;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 20, 0, 20);
        setNoMoreData(false);
    }

    public ClassicsFooter setDrawableSize(float size) {
        // Stored only; unlike the library, no icon gets this size.
        drawableSize = size;
        return this;
    }

    public void setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "加载中");
    }
}
