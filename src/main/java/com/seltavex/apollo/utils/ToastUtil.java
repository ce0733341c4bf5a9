/*
 * Shows a short Toast from text or from a string resource id; an int argument is always treated as
 * a resource id.
 */
package com.seltavex.apollo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间的提示
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
