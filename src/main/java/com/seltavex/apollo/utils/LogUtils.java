/*
 * Writes debug and error messages to the Android log under one fixed tag.
 */
package com.seltavex.apollo.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "apollo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
