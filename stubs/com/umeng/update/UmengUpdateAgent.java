/*
 * Stand-in for umeng update's UmengUpdateAgent (app update service, not served): the latest
 * version is that of the settings (umeng.update.*). A check compares its versionCode with the
 * app's own one (from the manifest) and answers through the listener on the main looper: status 0
 * with that update when it is newer, else 1 ("no update").
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import standins.Settings;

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
        final UpdateResponse latest = new UpdateResponse(Settings.get("umeng.update.version"),
                Settings.get("umeng.update.updateLog"));
        final boolean newer = Integer.parseInt(Settings.get("umeng.update.versionCode")) > versionCode(context);
        if (UpdateConfig.debug) {
            Log.d("UmengUpdateAgent", "update check: " + (newer ? "update " + latest.version : "no update")
                    + " (popup " + updateAutoPopup + ", only wifi " + UpdateConfig.updateOnlyWifi + ")");
        }
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onUpdateReturned(newer ? 0 : 1, newer ? latest : null);
                }
            });
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本")
                .setMessage("最新版本：" + response.version + "\n" + response.updateLog)
                .setPositiveButton("确定", null).show();
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(context.getPackageName(), e);
        }
    }
}
