/*
 * Logs a data-handling exception through ALog and does not rethrow it.
 */
package com.telvino.onlinemeeting.common.exception;

import com.telvino.onlinemeeting.utils.ALog;

/**
 * 统一处理接口数据解析等异常
 */
public class AppExceptionHandler {

    public static void doHandle(Exception e) {
        ALog.e("数据处理异常：" + e);
    }
}
