// Stand-in for SmartRefreshLayout's SmartRefreshLayout: a small working replacement, not the original library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Drag down at the top to refresh, drag up at the bottom to load more. */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int touchSlop;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(View view) {
        header = replace(header, view, refreshing);
    }

    public void setRefreshFooter(View view) {
        footer = replace(footer, view, loading);
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(noMoreData);
        }
    }

    private View replace(View old, View view, boolean visible) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            // The header and footer are only shown or hidden and never moved; unlike the library,
            // nothing follows the finger or animates during a drag.
            view.setVisibility(visible ? VISIBLE : GONE);
            addView(view);
        }
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(noMoreData);
        }
    }

    @Override
    public void finishRefresh() {
        // Hides the header at once, whereas the library's finishRefresh closes it with an
        // animation.
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canRefresh() {
        View content = content();
        return enableRefresh && refreshListener != null && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View content = content();
        return !noMoreData && loadMoreListener != null && !refreshing && !loading
                && (content == null || !content.canScrollVertically(1));
    }

    /** Returns true when the drag distance dy starts a refresh or a load-more. */
    private boolean isPull(float dy) {
        return (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadMore());
    }

    private void release(float dy) {
        if (dy > touchSlop && canRefresh()) {
            refreshing = true;
            setNoMoreData(false);
            if (header != null) {
                header.setVisibility(VISIBLE);
            }
            refreshListener.onRefresh(this);
        } else if (dy < -touchSlop && canLoadMore()) {
            loading = true;
            if (footer != null) {
                footer.setVisibility(VISIBLE);
            }
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return isPull(ev.getY() - downY);
            case MotionEvent.ACTION_UP:
                release(ev.getY() - downY);
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            release(ev.getY() - downY);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != header && child != footer;
            child.measure(width, MeasureSpec.makeMeasureSpec(height,
                    content ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(0, 0, width, child.getMeasuredHeight());
            } else if (child == footer) {
                child.layout(0, height - child.getMeasuredHeight(), width, height);
            } else {
                // The content fills the whole layout, and the header and footer are laid over its
                // top and bottom edges, whereas the library shifts the content to make room.
                child.layout(0, 0, width, height);
            }
        }
    }
}
