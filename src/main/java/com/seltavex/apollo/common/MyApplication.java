/*
 * Keeps the signed-in user in ConstantUtils.CUR_USER and saves it as JSON in the private login
 * preferences, so it survives restarts; when nothing is saved, a guest with uid 0 is used. It also
 * owns the one DAO session, opened on first use, and on start copies every stored user into
 * UserManager.mUserList keyed by uid.
 */
package com.seltavex.apollo.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.seltavex.apollo.db.DaoMaster;
import com.seltavex.apollo.db.DaoSession;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.UserManager;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 应用：打开本地数据库，保存和恢复登录状态
 */
public class MyApplication extends Application {

    private static final String DB_NAME = "apollo-db";
    private static final String LOGIN_PREFERENCES = "login";
    private static final String KEY_USER = "user";

    private static MyApplication instance;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything below, since getDaoSession reads instance.
        instance = this;

        // 恢复上次登录的用户，没有时为游客
        String json = getLoginPreferences().getString(KEY_USER, null);
        if (json == null) {
            ConstantUtils.CUR_USER = guest();
        } else {
            ConstantUtils.CUR_USER = GsonUtils.parse(json, com.seltavex.apollo.model.User.class);
        }

        // 列表显示本地缓存的数据时要用到用户缓存
        for (User user : getDaoSession(this).getUserDao().loadAll()) {
            UserManager.mUserList.put(user.getUid(), user);
        }
    }

    /**
     * 数据库总是由应用打开，context不使用，可以为null
     */
    public static DaoSession getDaoSession(Context context) {
        // Requires onCreate to have run, because the helper and the session both come from
        // instance.
        if (instance.daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(instance, DB_NAME, null);
            // 不缓存实体：SettingActivity和PrivateMessageDetailActivity用SQL直接改表，之后读到的要是新值
            instance.daoSession = new DaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.None);
        }
        return instance.daoSession;
    }

    /**
     * 登录成功：设为当前用户并保存，下次启动时恢复
     */
    public void updateLoginParams(com.seltavex.apollo.model.User user) {
        ConstantUtils.CUR_USER = user;
        // commit writes the preference before returning, so the user is stored once login
        // finishes.
        getLoginPreferences().edit().putString(KEY_USER, GsonUtils.toJson(user)).commit();
    }

    /**
     * 退出登录：当前用户变为游客
     */
    public void clearLoginParams() {
        ConstantUtils.CUR_USER = guest();
        getLoginPreferences().edit().remove(KEY_USER).commit();
    }

    private SharedPreferences getLoginPreferences() {
        // MODE_PRIVATE keeps the login file to this app.
        return getSharedPreferences(LOGIN_PREFERENCES, MODE_PRIVATE);
    }

    // 游客的uid为0
    private static com.seltavex.apollo.model.User guest() {
        return new com.seltavex.apollo.model.User(0L);
    }
}
