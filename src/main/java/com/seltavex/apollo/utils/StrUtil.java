/*
 * Checks and formats strings: blank tests, regex tests for mobile numbers, email addresses and
 * letters-plus-digits, a width count, and zero-padding of one-digit numbers in date-time text.
 */
package com.seltavex.apollo.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串校验与格式化
 */
public class StrUtil {

    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as empty, just like null.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11位手机号码
     */
    public static boolean isMobileNo(String str) {
        // str must not be null. The pattern takes 1, then a digit from 3 to 9, then nine more
        // digits, eleven digits in all.
        return str.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String str) {
        return str.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /**
     * 只含字母和数字
     */
    public static boolean isNumberLetter(String str) {
        return str.matches("^[A-Za-z0-9]+$");
    }

    /**
     * 长度，中文等全角字符算2个
     */
    public static int strLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Any char above 0xff counts as 2, so "ab中" gives 1 + 1 + 2 = 4.
            length += str.charAt(i) > 0xff ? 2 : 1;
        }
        return length;
    }

    /**
     * 把日期时间里的一位数补成两位，如"2015-3-8 9:5:0"变为"2015-03-08 09:05:00"
     */
    public static String dateTimeFormat(String dateTime) {
        Matcher matcher = Pattern.compile("\\d+").matcher(dateTime);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String number = matcher.group();
            // Numbers of two or more digits are put back unchanged, so "2015" stays as it is.
            matcher.appendReplacement(sb, number.length() == 1 ? "0" + number : number);
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
