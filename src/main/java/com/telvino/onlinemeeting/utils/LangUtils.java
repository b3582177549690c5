/*
 * Copies text to the system clipboard as plain text with the label "text", using the application
 * context so that no activity is needed.
 */
package com.telvino.onlinemeeting.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telvino.onlinemeeting.common.MyApplication;

public class LangUtils {

    /**
     * 复制文字到剪贴板
     */
    public static void copyStrToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
