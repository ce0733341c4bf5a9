/*
 * Formats timestamps, turns recent past times into relative Chinese phrases, and tests leap years.
 */
package com.seltavex.apollo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把"yyyy-MM-dd HH:mm:ss"格式的时间描述为"刚刚"、"n分钟前"、"n小时前"、"昨天"或"前天"，
     * 更早或将来的时间按format格式化
     */
    public static String formatDateStr2Desc(String dateStr, String format) {
        Date date;
        try {
            date = new SimpleDateFormat(dateFormatYMDHMS).parse(dateStr);
        } catch (ParseException e) {
            // Input that cannot be parsed is returned as it came in.
            return dateStr;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0) {
            if (diff < 60 * 1000L) {
                return "刚刚";
            }
            if (diff < 60 * 60 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            }
            if (diff < 24 * 60 * 60 * 1000L) {
                return diff / (60 * 60 * 1000L) + "小时前";
            }
            Calendar day = Calendar.getInstance();
            day.setTime(date);
            Calendar today = Calendar.getInstance();
            clearTime(day);
            clearTime(today);
            // Both calendars are cut to midnight and half a day is added before dividing, so a 23-
            // or 25-hour day around a clock change still rounds to whole days. For example 09:00
            // two days ago, seen at 10:00, gives (48h + 12h) / 24h = 2, shown as 前天.
            long days = (today.getTimeInMillis() - day.getTimeInMillis() + 12 * 60 * 60 * 1000L) / (24 * 60 * 60 * 1000L);
            if (days == 1) {
                return "昨天";
            }
            if (days == 2) {
                return "前天";
            }
        }
        // Future times and those three or more calendar days back fall through to the given
        // format.
        return getStringByFormat(date, format);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static boolean isLeapYear(int year) {
        // Years divisible by 4 are leap years, except centuries, which are leap years only when
        // divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}
