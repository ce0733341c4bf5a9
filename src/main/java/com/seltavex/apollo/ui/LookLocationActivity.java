/*
 * Loads a map navigation web page into a WebView with JavaScript enabled, toward a fixed longitude
 * and latitude built into the request URL. MobclickAgent records page start and end in onResume
 * and onPause.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;

public class LookLocationActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_location);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// The dest parameter takes the longitude first and then the latitude, separated by a
		// comma.
		Double mLongitude = 112.995672;
		Double mLatitude = 28.112952;
		// 高德地图导航页面的URL
		String url = "http://m.amap.com/navi/?dest=" + mLongitude + "," + mLatitude + "&destName=" + "长沙豪布斯卡酒店" + "&key=" + "YOUR_AMAP_KEY";
		webView.loadUrl(url);
	}

	 @Override
		public void onResume() {
		 super.onResume();
		    // umeng
	    MobclickAgent.onPageStart(this.getLocalClassName());
	    MobclickAgent.onResume(this);
	 }
	  @Override
	  public void onPause() {
		  super.onPause();
		  // umeng
	    MobclickAgent.onPageEnd(this.getLocalClassName());
	    MobclickAgent.onPause(this);
	  }
}
