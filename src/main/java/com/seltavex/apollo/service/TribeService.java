/*
 * Joins and leaves tribes for the current user over HTTP and reports the outcome on the UI through
 * handleMessage. Both joinTribe and showExitTribeDialog send a user who isn't logged in to the
 * login screen. Otherwise joinTribe posts the join request directly, while leaving first asks for
 * confirmation in a dialog whose confirm button reaches the private exit request through the
 * static exitTribe. The request callbacks are built with this instance and the tribe.
 * handleMessage expects each message's obj to be toast text, and on the two success codes it calls
 * the join or exit listener set beforehand.
 */
package com.seltavex.apollo.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.TribeJoinCallback;
import unnamed.TribeQuitCallback;
import unnamed.ExitTribeCancelListener;
import unnamed.TribeConfirmClickListener;

public class TribeService implements Handler.Callback {
    /**
     * These are the codes read by handleMessage; every message carrying one must hold its toast
     * text as a String in obj.
     */
    public static final int MSG_TOAST = 300;
    public static final int MSG_JOIN_SUCCESS = 400;
    public static final int MSG_ERROR_TOAST = 500;
    public static final int MSG_EXIT_SUCCESS = 600;
    private Context context;
    public int count = 0;
    /**
     * Listeners for a successful join and exit. Each must be set before its success message
     * arrives, because handleMessage calls them without a null check.
     */
    JoinTribeCallBack joinTribeCallBack;
    ExitTribeCallBack exitTribeCallBack;

    // 供退出确认按钮调用
    public static void exitTribe(TribeService tribeService, Tribe tribe) {
        tribeService.exitTribe(tribe);
    }

    public TribeService(Context context) {
        this.context = context;
    }

    public void joinTribe(final Tribe tribe) {
        if (ConstantUtils.CUR_USER == null
                || ConstantUtils.CUR_USER.getUid() == 0L) {
            // 未登录,跳转到登录界面
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            HttpUtils.post(UrlUtils.Tribe.joinTribe, new TribeJoinCallback(this, tribe),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                    new BasicNameValuePair("tribeId", tribe.getTid() + ""),
                    new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""));
        }
    }

    /**
     * Has no login check of its own and reads CUR_USER directly, so callers need a logged-in user,
     * as showExitTribeDialog ensures before it shows the dialog.
     */
    private void exitTribe(final Tribe tribe) {
        HttpUtils.post(UrlUtils.Tribe.exitTribe, new TribeQuitCallback(this, tribe),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("tribeId", tribe.getTid() + ""),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""));
    }

    public void showExitTribeDialog(final Tribe tribe) {
        if (ConstantUtils.CUR_USER == null
                || ConstantUtils.CUR_USER.getUid() == 0L) {
            // 未登录,跳转到登录界面
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle("提醒");
            dialog.setTitleColorByResId(R.color.UIColor);
            dialog.setMessage("您确定退出该部落吗？");
            dialog.setNegativeButton("取消", new ExitTribeCancelListener(this, dialog));
            dialog.setPositiveButton("确定", new TribeConfirmClickListener(this, tribe, dialog));
            // Touching outside the dialog dismisses it without sending any exit request.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOAST:
                String toastTip = (String) msg.obj;
                ToastUtil.showToast(context, toastTip);
                break;
            // The listener is notified before the toast, so a missing listener throws before the
            // tip is shown.
            case MSG_JOIN_SUCCESS:
                // 加入成功，通知回调
                String tip = (String) msg.obj;
                joinTribeCallBack.callBack(true);
                ToastUtil.showToast(context, tip);
                break;
            case MSG_ERROR_TOAST:
                String tip2 = (String) msg.obj;
                ToastUtil.showToast(context, tip2);
                break;
            case MSG_EXIT_SUCCESS:
                String tip3 = (String) msg.obj;
                exitTribeCallBack.callBack(true);
                ToastUtil.showToast(context, tip3);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    public void setExitTribeCallBack(ExitTribeCallBack callBack) {
        this.exitTribeCallBack = callBack;
    }

    public void setJoinTribeCallBack(JoinTribeCallBack callBack) {
        this.joinTribeCallBack = callBack;
    }

    public interface ExitTribeCallBack {
        public void callBack(boolean success);
    }

    public interface JoinTribeCallBack {
        public void callBack(boolean success);
    }

}
