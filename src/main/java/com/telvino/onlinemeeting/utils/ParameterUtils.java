/*
 * Appends phone, token, customer number and source=android query parameters to a URL builder,
 * using & or ? as the first separator.
 */
package com.telvino.onlinemeeting.utils;

import com.telvino.onlinemeeting.common.AppAccount;

/**
 * 网页链接拼接用户参数
 */
public class ParameterUtils {

    /**
     * @param urlHasQuery 链接中已有参数时用"&"连接，否则用"?"
     */
    public static String meetingDetailUrl(StringBuilder builder, boolean urlHasQuery) {
        AppAccount account = AppAccount.getInstance();
        // The builder passed in is changed in place, and its full contents are also returned as a
        // string.
        builder.append(urlHasQuery ? "&" : "?");
        builder.append("phone=").append(account.getUserPhone());
        builder.append("&token=").append(account.getToken());
        builder.append("&customerNo=").append(account.getCustomerNo());
        builder.append("&source=android");
        return builder.toString();
    }
}
