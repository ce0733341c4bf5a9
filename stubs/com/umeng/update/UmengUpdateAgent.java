/*
 * Stand-in for umeng update's UmengUpdateAgent (app update service, not served): there is no
 * update server, so a check answers "no update" (status 1) through the listener on the main
 * looper.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UmengUpdateAgent {
    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener listener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        if (UpdateConfig.debug) {
            Log.d("UmengUpdateAgent", "update check: no update (popup " + updateAutoPopup + ", only wifi "
                    + UpdateConfig.updateOnlyWifi + ")");
        }
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onUpdateReturned(1, null);
                }
            });
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setPositiveButton("确定", null).show();
    }
}
