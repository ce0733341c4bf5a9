/*
 * Keeps link navigation inside the topic's WebView and tells TopicDetailActivity when a page
 * finishes loading.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltavex.apollo.ui.TopicDetailActivity;

public class TopicWebViewClient extends WebViewClient {

    final TopicDetailActivity activity;

    private TopicWebViewClient(TopicDetailActivity activity) {
        this.activity = activity;
    }

    public TopicWebViewClient(TopicDetailActivity activity, Object marker) {
        this(activity);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Loading the URL here and returning true means this WebView handles the link itself
        // instead of passing it to another app.
        view.loadUrl(url);

        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        view.getSettings().setJavaScriptEnabled(true);

        super.onPageFinished(view, url);

        TopicDetailActivity.onWebPageFinished(activity);

    }
}
