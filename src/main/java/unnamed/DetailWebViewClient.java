/*
 * Keeps link navigation inside the detail screen's WebView and tells ActivitiesDetailActivity when
 * each page finishes loading.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltavex.apollo.ui.ActivitiesDetailActivity;

public class DetailWebViewClient extends WebViewClient
{
	final ActivitiesDetailActivity activity;

	private DetailWebViewClient(ActivitiesDetailActivity activity)
	{
		this.activity = activity;
	}

	public DetailWebViewClient(ActivitiesDetailActivity activity, DetailClickListener listener)
	{
		this(activity);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL here and returning true keeps the link in this WebView rather than
		// handing it elsewhere.
		view.loadUrl(url);

		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// JavaScript is switched on after each finished page, before the activity is notified.
		view.getSettings().setJavaScriptEnabled(true);

		super.onPageFinished(view, url);

		ActivitiesDetailActivity.onPageLoadFinished(activity);
	}
}
