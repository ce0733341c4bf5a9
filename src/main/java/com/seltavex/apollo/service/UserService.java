/*
 * Logs a user in with a third-party platform account and then with the app's server. authorize
 * clears any stored platform account, registers this object as listener and requests the user's
 * profile while a loading dialog shows. Profile results come to onComplete, onError or onCancel,
 * which post codes that handleMessage handles on the UI thread. On completion, loginWithPlatform
 * sends the profile fields to the server's third-party login endpoint. On MSG_LOGIN_SUCCESS the
 * screen closes or restarts MainActivity, depending on which screen launched the login. The
 * context must be an Activity, because it is cast to one in the constructor and again on login
 * success.
 */
package com.seltavex.apollo.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.ui.GuideActivity1;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

import unnamed.UserLoginCallback;

/**
 * 登录
 */
public class UserService implements Handler.Callback, PlatformActionListener {

    private MyApplication application;
    /**
     * Loading dialog shown during authorisation and during the server login. handleMessage
     * dismisses it before handling any code.
     */
    private AlertDialog loginDialog;
    private Context context;
    private static final int MSG_AUTH_SUCCESS_TOAST = 1;
    private static final int MSG_AUTH_FAILED_TOAST = 2;
    private static final int MSG_AUTH_CANCEL_TOAST = 3;
    private static final int MSG_AUTH_ERROR_TOAST = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Public codes that handleMessage also accepts: 6 runs the post-login navigation and 7 toasts
     * the String held in obj.
     */
    public static final int MSG_LOGIN_SUCCESS = 6;
    private UserDao userDao;
    public static final int MSG_TOAST_TEXT = 7;

    /**
     * These static accessors expose the private application and DAO to code outside the class.
     */
    public static com.seltavex.apollo.common.MyApplication application(
            UserService userService) {
        return userService.application;
    }

    public static com.seltavex.apollo.db.UserDao getUserDao3(UserService userService) {
        return userService.userDao;
    }

    public UserService(Context context) {
        this.context = context;
        // Throws ClassCastException unless the context is an Activity.
        application = (MyApplication) ((Activity) context).getApplication();
        View loginView = LayoutInflater.from(this.context).inflate(R.layout.dialog_login, null);
        loginDialog = new AlertDialog.Builder(this.context).setView(loginView).create();
        // The transparent window background leaves only the inflated layout visible, and outside
        // touches can't dismiss the dialog.
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(android.R.color.transparent)));
        loginDialog.setCanceledOnTouchOutside(false);
        // The DAO comes from the application's shared DaoSession.
        userDao = MyApplication.getDaoSession(context).getUserDao();
    }

    /**
     * 第三方授权登录
     */
    public void authorize(Platform plat) {
        // A null platform does nothing, not even show the dialog.
        if (plat != null) {
            String platformName = plat.getName();
            LogUtils.d(platformName);
            ShareSDK.initSDK(context);
            // Removing an account that is already valid forces a fresh authorisation instead of
            // reusing stored credentials.
            if (plat.isValid()) {
                plat.removeAccount();
            }
            plat.setPlatformActionListener(this);
            plat.SSOSetting(false);
            // Requests the authorising user's profile; the result comes back as the user-info
            // action in the callbacks below.
            plat.showUser(null);

            loginDialog.show();
        }
    }

    @Override
    public void onComplete(final Platform obj, int act_type, HashMap<String, Object> res) {

        LogUtils.d("onComplete");
        // Only the user-info action starts login. The Platform travels in msg.obj so that
        // loginWithPlatform runs on the UI thread, and the name and id are logged for every
        // action.
        if (act_type == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.obj = obj;
            msg.what = MSG_AUTH_COMPLETE;
            UIHandler.sendMessage(msg, this);
        }

        System.out.println(res);
        LogUtils.d("------User Name ---------" + obj.getDb().getUserName());
        LogUtils.d("------User ID ---------" + obj.getDb().getUserId());
    }

    /**
     * t must be non-null. Only user-info errors reach the UI; errors from other actions are only
     * logged.
     */
    @Override
    public void onError(Platform plat, int arg1, Throwable t) {
        LogUtils.d("onError");
        if (arg1 == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR_TOAST, this);
        }
        LogUtils.d(t.toString());
    }

    @Override
    public void onCancel(Platform plat, int arg1) {
        LogUtils.d("onCancel");
        if (arg1 == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL_TOAST, this);
        }
    }

    /**
     * Dismissing first means any code, even an unknown one, ends the loading state. Returning
     * false lets the Handler process the message too.
     */
    @Override
    public boolean handleMessage(Message msg) {
        loginDialog.dismiss();
        switch (msg.what) {
            case MSG_AUTH_SUCCESS_TOAST:
                Toast.makeText(context, R.string.authorizeSuccess,
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_FAILED_TOAST:
                // msg.obj is passed as the format argument of the failure string.
                String tip = context.getString(R.string.authorizeFailed,
                        msg.obj);
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_CANCEL_TOAST:
                Toast.makeText(context, R.string.authorizeCancel,
                        Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
                break;
            case MSG_AUTH_ERROR_TOAST:
                Toast.makeText(context, R.string.authorizeError,
                        Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_ERROR--------");
                break;
            case -1:
                ToastUtil.showToast(context, R.string.connectionFailed);
                break;
            // loginWithPlatform reopens the loading dialog that was just dismissed, for the length
            // of the server request.
            case MSG_AUTH_COMPLETE:
                Platform obj = (Platform) msg.obj;
                loginWithPlatform(obj);
                Toast.makeText(context, R.string.authorizeComplete,
                        Toast.LENGTH_SHORT).show();
                System.out.println("--------MSG_AUTH_COMPLETE-------");
                break;
            case MSG_LOGIN_SUCCESS:
                ToastUtil.showToast(context, "登陆成功");
                // With the activity extra set, GuideActivity and SettingActivity both end at a
                // fresh MainActivity. The first closes the guide screen and the second closes the
                // running MainActivity, and each then finishes this screen. Any other extra value
                // finishes nothing, while with no extra this screen just closes.
                if (((Activity) context).getIntent().hasExtra("activity")) {
                    if (((Activity) context).getIntent().getStringExtra("activity").equals("GuideActivity")) {
                        if (GuideActivity1.mGuideActivity != null) {
                            GuideActivity1.mGuideActivity.finish();
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                    if (((Activity) context).getIntent().getStringExtra("activity").equals("SettingActivity")) {
                        if (MainActivity.mainActivity != null) {
                            MainActivity.mainActivity.finish();
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                } else {
                    ((Activity) context).finish();
                }
                break;
            case MSG_TOAST_TEXT:
                String text = (String) msg.obj;
                ToastUtil.showToast(context, text);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Missing profile fields are sent as empty strings rather than left out.
     */
    private void loginWithPlatform(final Platform obj) {
        String userId = "";
        if (obj.getDb().getUserId() != null) {
            userId = obj.getDb().getUserId();
        }
        String type = "";
        if (obj.getName() != null) {
            type = obj.getName();
        }
        String userHead = "";
        if (obj.getDb().getUserIcon() != null) {
            userHead = obj.getDb().getUserIcon();
        }
        // 1 男 0 女
        String sex = "1";
        if (obj.getDb().getUserGender() != null) {
            if (obj.getDb().getUserGender().equals("m")) {
                sex = "1";
            } else if (obj.getDb().getUserGender().equals("f")) {
                sex = "0";
            }
        }
        String nickName = "";
        if (obj.getDb().getUserName() != null) {
            nickName = obj.getDb().getUserName();
        }
        // The dialog stays up until handleMessage next receives a message.
        loginDialog.show();
        HttpUtils.post(UrlUtils.User.thirdPartyLogin, new UserLoginCallback(this),
                new BasicNameValuePair("openId", userId),
                new BasicNameValuePair("type", type),
                new BasicNameValuePair("userHead", userHead),
                new BasicNameValuePair("nickName", nickName),
                new BasicNameValuePair("sex", sex));
    }

}
