/*
 * A Dialog subclass that adds only a constructor taking a context.
 */
package com.telvino.onlinemeeting.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示对话框
 */
public class XTipDialog extends Dialog {

    public XTipDialog(Context context) {
        super(context);
    }
}
