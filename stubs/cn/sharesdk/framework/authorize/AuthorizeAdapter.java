/*
 * Stand-in for ShareSDK's AuthorizeAdapter (sign-in service, not served): the hook through which
 * an app adjusts the authorisation page (AuthorizeActivity). The page takes the subclass named by
 * its manifest meta-data "AuthorizeAdapter".
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AuthorizeAdapter {
    private Activity activity;
    private String platformName;
    private LinearLayout titleLayout;
    private ViewGroup bodyView;
    private View webBody;
    private View logo;

    void setPage(Activity activity, String platformName, LinearLayout titleLayout, ViewGroup bodyView,
            View webBody, View logo) {
        this.activity = activity;
        this.platformName = platformName;
        this.titleLayout = titleLayout;
        this.bodyView = bodyView;
        this.webBody = webBody;
        this.logo = logo;
    }

    /** The page is built. */
    public void onCreate() {
    }

    /** The body changed size, e.g. under the soft keyboard. */
    public void onResize(int w, int h, int oldw, int oldh) {
    }

    /** The page is closing: true keeps it open, the adapter then finishes it itself. */
    public boolean onFinish() {
        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPlatformName() {
        return platformName;
    }

    /** Back button, title, logo. */
    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    /** Its first child is a vertical LinearLayout holding the web body. */
    public ViewGroup getBodyView() {
        return bodyView;
    }

    public View getWebBody() {
        return webBody;
    }

    public void hideShareSDKLogo() {
        logo.setVisibility(View.GONE);
    }

    /** The page has no pop-up animation. */
    public void disablePopUpAnimation() {
    }
}
