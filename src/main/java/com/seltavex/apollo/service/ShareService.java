/*
 * Shares an article or a tribe through a one-key share dialog, then records the share with the
 * server once a platform reports success. showShare checks for a logged-in user and builds an
 * OnekeyShare dialog whose results arrive at onComplete, onError or onCancel. Those post message
 * codes through UIHandler, so handleMessage runs on the UI thread with this object as its
 * callback. On success, handleMessage picks the tribe, topic or activity request from articleMode
 * and the article's type. Each request is skipped when the item's share flag is already 1, and
 * other message codes update in-memory share flags and cached counts.
 */
package com.seltavex.apollo.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

import unnamed.SharePlatformCustomizer;
import unnamed.ShareResultCallback;
import unnamed.ShareCommitCallback;
import unnamed.ShareDeleteCallback;

/**
 * 分享功能
 */
public class ShareService implements Handler.Callback, PlatformActionListener {

    private Context context;
    private final static int MSG_SHARE_SUCCESS = 1;
    private final static int MSG_SHARE_CANCEL = 2;
    private final static int MSG_SHARE_ERROR = 3;
    private final static int MSG_UPDATE_SHARE_COUNT = 4;
    private final static int MSG_SHARE_STEP_5 = 5;
    private final static int MSG_SHARE_STEP_6 = 6;
    private final static int MSG_SHARE_STEP_7 = 7;
    private final static int MSG_SHARE_STEP_8 = 8;
    private final static int MSG_SHARE_STEP_9 = 9;
    private Article article;
    private Tribe tribe;
    /**
     * True only when built with the Article constructor. Each constructor sets just one of article
     * or tribe, and the other stays null, so this flag must be checked before either is used.
     */
    private boolean articleMode = false;

    /**
     * These static accessors give code outside the class, for example helper objects that receive
     * this instance, read access to the private fields.
     */
    public static boolean articleMode(ShareService shareService) {
        return shareService.articleMode;
    }

    public static Article article(ShareService shareService) {
        return shareService.article;
    }

    public static android.content.Context context(ShareService shareService) {
        return shareService.context;
    }

    public static Tribe tribe(ShareService shareService) {
        return shareService.tribe;
    }


    public ShareService(Context context, Article article) {
        this.context = context;
        this.article = article;
        this.articleMode = true;
    }

    public ShareService(Context context, Tribe tribe) {
        this.context = context;
        this.tribe = tribe;
        this.articleMode = false;
    }

    /**
     * 分享
     */
    @SuppressWarnings("deprecation")
    public void showShare() {
        // 分享前判断是否登陆
        if (ConstantUtils.CUR_USER == null
                || ConstantUtils.CUR_USER.getUid() == 0l) {
            // 没有登录,跳转到登录界面
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // A user counts as not logged in when there is no current user or the uid is 0. Such a
            // user is sent to login and no share dialog opens.
            context.startActivity(loginIntent);
        } else {
            // The SDK is initialised on every call, before the dialog is built.
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            oks.setDialogMode();
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            // 来源
            oks.setSite(context.getString(R.string.app_name));
            // 站点地址
            oks.setSiteUrl(UrlUtils.BASE_URL);
            // true 不显示编辑框
            oks.setSilent(true);
            // 监听分享成功
            oks.setCallback(this);
            // Per-platform share content is set by a customizer that holds this instance and so
            // can read its fields through the static accessors.
            oks.setShareContentCustomizeCallback(new SharePlatformCustomizer(this));
            // 启动分享GUI
            oks.show(context);
        }
    }


    /**
     * Only action code 9 reaches the UI as a cancel toast; cancels with any other code are only
     * logged.
     */
    @Override
    public void onCancel(Platform platform, int what) {
        Log.i("", "onCancel");
        if (what == 9) {
            UIHandler.sendEmptyMessage(MSG_SHARE_CANCEL, this);
        }

    }

    /**
     * Codes 9 and 1 both post MSG_SHARE_SUCCESS, so either one starts the server-side share
     * record. Any other code is only logged.
     */
    @Override
    public void onComplete(Platform platform, int what, HashMap<String, Object> arg2) {
        Log.i("", "onComplete");
        if (what == 9) {
            UIHandler.sendEmptyMessage(MSG_SHARE_SUCCESS, this);
            Log.i("", "响应分享事件");
        }
        if (what == 1) {
            Log.i("", "响应分享文本事件");
            UIHandler.sendEmptyMessage(MSG_SHARE_SUCCESS, this);
            Log.i("", "..");
        }

    }

    /**
     * error must be non-null, because toString is called before the code check. Only code 9 posts
     * MSG_SHARE_ERROR.
     */
    @Override
    public void onError(Platform platform, int what, Throwable error) {
        LogUtils.d("onError:" + error.toString());
        if (what == 9) {
            UIHandler.sendEmptyMessage(MSG_SHARE_ERROR, this);
        }

    }

    /**
     * Runs on the UI thread for codes posted by the callbacks above. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.i("", "what = " + msg.what);
        switch (msg.what) {
            case MSG_SHARE_SUCCESS:
                Log.i("", "arg1 = 分享成功");
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                // An article of type 0 goes to the topic request and any other type to the
                // activity request. In tribe mode article is null, which is why this flag decides
                // first.
                if (articleMode) {// 文章模式
                    if (article.getType() == 0) {
                        // 分享帖子
                        shareTopic();
                    } else {
                        // 分享活动
                        shareActivity();
                    }
                } else {// 部落模式
                    // 分享部落
                    shareTribe();
                }
                break;
            // A code of -1 shows the connection-failed toast.
            case -1:
                ToastUtil.showToast(context, R.string.connectionFailed);
                break;
            case MSG_SHARE_CANCEL:
                Log.i("", "arg1 = 取消分享");
                Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
                break;
            case MSG_SHARE_ERROR:
                Log.i("", "arg1 = 分享错误");
                Toast.makeText(context, "分享错误", Toast.LENGTH_SHORT).show();
                break;
            // Marks the article shared. If TopicManager holds a cached entry under the same id,
            // that entry is flagged too and its count goes up by one, e.g. 3 becomes 4. With no
            // cached entry, only this article changes.
            case MSG_UPDATE_SHARE_COUNT:
                // 更新数据库
                article.setIsShare(1);
                Article localArt = TopicManager.mTopicList.get(article.getId());
                if (localArt != null) {
                    localArt.setIsShare(1);
                    localArt.setShareCount(localArt.getShareCount() + 1);
                }
                break;
            // Sets only the article's share flag and leaves any cached count unchanged.
            case MSG_SHARE_STEP_6:
                article.setIsShare(1);
                break;
            // Sets only the tribe's share flag; tribe is null in article mode.
            case MSG_SHARE_STEP_8:// 分享部落
                tribe.setIsShare(1);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sends nothing when the tribe is already flagged shared. Relies on CUR_USER being non-null,
     * which showShare checked before opening the dialog.
     */
    private void shareTribe() {
        if (tribe.getIsShare() != 1) {
            HttpUtils.post(UrlUtils.Tribe.shareTribe, new ShareResultCallback(this), new BasicNameValuePair("tribeId", tribe.getTid() + ""),
                    new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""), new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
        }
    }

    /**
     * 分享帖子
     */
    private void shareTopic() {
        // Skips the request for a topic already flagged shared, so repeat shares don't post again.
        if (article.getIsShare() != 1) {
            HttpUtils.post(UrlUtils.Topic.shareTopic, new ShareCommitCallback(this),
                    new BasicNameValuePair("topicId", article.getId() + ""),
                    new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
        }
    }


    /**
     * 分享活动
     */
    private void shareActivity() {
        // Same skip rule as for topics, but posts the activity id to the activities endpoint.
        if (article.getIsShare() != 1) {
            HttpUtils.post(UrlUtils.Activities.shareAct, new ShareDeleteCallback(this),
                    new BasicNameValuePair("actId", article.getId() + ""),
                    new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
        }
    }


}
