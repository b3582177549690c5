// Stand-in for SmartRefreshLayout's MaterialHeader: a small working replacement, not the original library.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MaterialHeader extends ClassicsHeader {
    public MaterialHeader(Context context) {
        super(context);
    }
}
