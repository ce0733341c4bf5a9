/*
 * Stand-in for ShareSDK's Platform (a social sign-in/share service, not served): one account of
 * one service. An action that needs a signed-in account first opens the authorisation page
 * (authorize.AuthorizeActivity); when the user allows it, the third-party user comes from the
 * settings (PlatformDb). Every action ends through a PlatformActionListener on the main looper:
 * the authorisation through the listener set at that moment, the action through the one set when
 * it was asked for.
 */
package cn.sharesdk.framework;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.authorize.AuthorizeActivity;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private int pendingAction;
    private String pendingAccount;
    private PlatformActionListener pendingListener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void removeAccount() {
        db.signOut();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Single sign-on through the service's client app: there is none here, so every
     * authorisation goes through the page whatever this says. */
    public void SSOSetting(boolean disabled) {
    }

    /** The signed-in user's profile. */
    public void showUser(String account) {
        request(ACTION_USER_INFOR, account);
    }

    public void followFriend(String account) {
        request(ACTION_FOLLOWING_USER, account);
    }

    /** Publishes the parameters. */
    public void share(ShareParams params) {
        deliver(listener, ACTION_SHARE, params.values, false);
    }

    /** The user's answer on the authorisation page. */
    public void onAuthorizeAnswer(boolean allowed) {
        if (pendingAction == 0) {
            return;
        }
        int action = pendingAction;
        pendingAction = 0;
        if (allowed) {
            db.signIn();
            deliver(listener, ACTION_AUTHORIZING, db.userInfo(), false);
            run(pendingListener, action, pendingAccount);
        } else {
            deliver(listener, ACTION_AUTHORIZING, null, true);
            deliver(pendingListener, action, null, true);
        }
    }

    private void request(int action, String account) {
        if (isValid()) {
            run(listener, action, account);
            return;
        }
        pendingAction = action;
        pendingAccount = account;
        pendingListener = listener;
        Intent intent = new Intent(ShareSDK.getContext(), AuthorizeActivity.class);
        intent.putExtra(AuthorizeActivity.EXTRA_PLATFORM, name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShareSDK.getContext().startActivity(intent);
    }

    private void run(PlatformActionListener l, int action, String account) {
        if (action == ACTION_USER_INFOR) {
            deliver(l, action, db.userInfo(), false);
        } else {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("id", account);
            deliver(l, action, res, false);
        }
    }

    private void deliver(final PlatformActionListener l, final int action, final HashMap<String, Object> res,
            final boolean cancelled) {
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    l.onCancel(Platform.this, action);
                } else {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setComment(String comment) {
            values.put("comment", comment);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
