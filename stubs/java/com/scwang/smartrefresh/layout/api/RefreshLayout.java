// Stand-in for SmartRefreshLayout's RefreshLayout interface: a small working replacement, not the original library.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
