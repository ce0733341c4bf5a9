/*
 * Stand-in for ShareSDK's one-key share (share service, not served): a dialog lists the
 * platforms; the picked one gets the site, then the customize callback's parameters, and shares
 * them, ending through the callback (action Platform.ACTION_SHARE).
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final String[] PLATFORMS = { "QQ", "QZone", "Wechat", "WechatMoments", "WechatFavorite", "SinaWeibo" };
    private static final String[] LABELS = { "QQ", "QQ空间", "微信好友", "微信朋友圈", "微信收藏", "新浪微博" };

    private String site;
    private String siteUrl;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    /** The platform list is always a dialog here. */
    public void setDialogMode() {
    }

    /** There is no client app to sign in through (Platform.SSOSetting). */
    public void disableSSOWhenAuthorize() {
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Shares without an edit page: there is none here. */
    public void setSilent(boolean silent) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void show(final Context context) {
        new AlertDialog.Builder(context).setTitle("分享到").setItems(LABELS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                share(context, PLATFORMS[which]);
            }
        }).show();
    }

    private void share(Context context, String name) {
        Platform platform = ShareSDK.getPlatform(context, name);
        platform.setPlatformActionListener(callback);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setSite(site);
        params.setSiteUrl(siteUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
    }
}
