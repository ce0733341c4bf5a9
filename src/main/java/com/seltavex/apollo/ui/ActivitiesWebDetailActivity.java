/*
 * Shows an activity's detail page in a WebView. The Article comes from the "article" extra, then
 * the "guide" extra, then the shared ConstantUtils.CUR_ARTICLE. The page URL is built from the
 * base address, the current user's id ("0" when there is no user or the id is 0) and the article
 * id. onDestroy clears the shared article.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import unnamed.WebDetailViewClient;

public class ActivitiesWebDetailActivity extends BaseActivity {
    private Article article;
    private WebView webView;
    /**
     * Ends in "uid=", so buildUrl appends the uid, then "&actId=" and the id; uid "42" with id "7"
     * gives ".../act/m_content.html?uid=42&actId=7".
     */
    private String baseUrl = UrlUtils.BASE_URL + "/act/m_content.html?uid=";
    private MaterialDialog loadingDialog;

    private String buildUrl(String uid, String id) {
        return baseUrl + uid + "&actId=" + id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail_activities);
        loadingDialog = DialogUtil.getLoadingDialog(this);

        // The extras are checked in this order, and the shared article is used only when neither
        // is present; whichever is chosen must not be null, because its id is read below.
        if (getIntent().hasExtra("article")) {
            article = (Article) getIntent().getSerializableExtra("article");
        } else if (getIntent().hasExtra("guide")) {
            article = (Article) getIntent().getSerializableExtra("guide");
        } else {
            article = ConstantUtils.CUR_ARTICLE;
        }

        webView = (WebView) findViewById(R.id.web_view);
        // The page needs JavaScript; zoom, the wide viewport and overview mode let it fit the
        // screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        String uid;

        // Signed-out users and users whose id is 0 both get "0".
        if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0) {
            uid = "0";
        } else {
            uid = "" + ConstantUtils.CUR_USER.getUid();
        }
        String url = buildUrl(uid, article.getId() + "");

        webView.loadUrl(url);

        // The client gets this activity.
        webView.setWebViewClient(new WebDetailViewClient(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ActivitiesWebDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActivitiesWebDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared fallback article so that the next instance opened without extras does
        // not pick it up again.
        ConstantUtils.CUR_ARTICLE = null;
    }
}
