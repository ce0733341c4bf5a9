/*
 * Builds and closes dialogs: a loading dialog owned by the caller, and a lookup that dismisses a
 * DialogFragment shown under a fixed tag.
 */
package com.seltavex.apollo.utils;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 对话框
 */
public class DialogUtil {

    /**
     * 以DialogFragment显示的对话框使用的标记
     */
    private static final String DIALOG_TAG = "dialog";

    /**
     * 加载中的对话框，由调用者show，用removeLoadingDialog关闭
     */
    public static MaterialDialog getLoadingDialog(Context context) {
        // Touches outside do not close it, so it stays open until removeLoadingDialog is called.
        return new MaterialDialog(context)
                .setMessage("请稍候...")
                .setContentView(new ProgressBar(context))
                .setCanceledOnTouchOutside(false);
    }

    public static void removeLoadingDialog(MaterialDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 关闭context所在界面里标记为DIALOG_TAG的对话框
     */
    public static void removeDialog(Context context) {
        // The context must be a FragmentActivity or the cast throws; only a fragment added under
        // the tag "dialog" is found.
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        // instanceof is false for null, so nothing happens when no such dialog is showing.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }
}
