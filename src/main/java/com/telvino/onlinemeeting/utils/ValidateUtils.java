/*
 * Checks strings against whole-string regular expressions; null returns false instead of throwing.
 */
package com.telvino.onlinemeeting.utils;

/**
 * 输入校验
 */
public class ValidateUtils {

    /**
     * 大陆手机号
     */
    public static boolean isMobile(String str) {
        // Matches exactly 11 digits: a 1, then a digit from 3 to 9, then any nine digits.
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 只含字母
     */
    public static boolean isOnlyStr(String str) {
        return str != null && str.matches("^[a-zA-Z]+$");
    }

    /**
     * 只含数字
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("^[0-9]+$");
    }
}
