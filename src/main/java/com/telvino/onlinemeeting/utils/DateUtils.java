/*
 * Formats, compares and measures date strings, creating a new SimpleDateFormat in the China locale
 * on each call so that no formatter is shared between threads. Some methods return a fallback
 * value on a parse failure, while dateToStamp and formatDateToString throw ParseException instead.
 */
package com.telvino.onlinemeeting.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 and Saturday is 7.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 距今天n天的日期，yyyy-MM-dd
     */
    public static String otherDate(int n) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into the next or previous month as needed; n = 1 on
        // the last day of a month gives the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 第二个日期是否晚于第一个
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA);
        try {
            // Equal dates return false, and so does any string that fails to parse.
            return format.parse(str2).after(format.parse(str1));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDate() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 比较两个时间：1 第二个早于第一个，2 相等，3 第二个晚于第一个；无法解析时为0
     */
    public static int getTimeCompareSize(String first, String second, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            long diff = format.parse(second).getTime() - format.parse(first).getTime();
            // With first 10:00 and second 09:30 the difference is negative, so the result is 1;
            // identical times give 2.
            return diff < 0 ? 1 : diff == 0 ? 2 : 3;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 两个时间之间的时长，如 "1小时30分钟"
     */
    public static String dateToStamp(String begin, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        // Integer division drops leftover seconds: from 09:00:00 to 10:30:59 gives 90 minutes,
        // which becomes 1 hour and 30 minutes.
        long minutes = (format.parse(end).getTime() - format.parse(begin).getTime()) / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        // Under one hour only minutes are shown, so a span shorter than a minute gives "0分钟".
        if (hours == 0) {
            return minutes + "分钟";
        }
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }

    /**
     * 日期对应的星期，如 "周一"
     */
    public static String getWeekByDate(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).parse(day));
        } catch (ParseException e) {
            return "";
        }
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * yyyy-MM-dd 转为 yyyy年MM月dd日
     */
    public static String formatDateToString(String day) throws ParseException {
        Date date = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).parse(day);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }
}
