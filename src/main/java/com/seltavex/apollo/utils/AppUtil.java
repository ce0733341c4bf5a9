/*
 * Small helpers for checking whether a package is installed, reading screen metrics and showing
 * the keyboard.
 */
package com.seltavex.apollo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 应用和屏幕相关的工具
 */
public class AppUtil {

    /**
     * 是否安装了包名为packageName的应用
     */
    public static boolean haveInstallApp(Context context, String packageName) {
        try {
            // Flags 0 asks for basic package info only; a missing package throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 界面打开时弹出软键盘
     */
    public static void showSoftInput(Activity activity) {
        // Only sets the window's soft input mode, so the keyboard shows when the window gains
        // focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
