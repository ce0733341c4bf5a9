/*
 * WebView client for ActivitiesWebDetailActivity that loads each requested URL in the same view,
 * so navigation stays inside the activity.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltavex.apollo.ui.ActivitiesWebDetailActivity;

public class WebDetailViewClient extends WebViewClient {

    final ActivitiesWebDetailActivity activity;

    public WebDetailViewClient(ActivitiesWebDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that this method handled the load itself.
        view.loadUrl(url);
        return true;
    }
}
