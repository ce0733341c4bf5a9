/*
 * Shows the splash layout and, after SPLASH_DELAY of 2000 ms, runs StartGuideRunnable through a
 * Handler created on the main thread.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;

import unnamed.StartGuideRunnable;

/**
 * 启动页面，停留片刻后进入引导页
 */
public class SplashActivity extends BaseActivity {

	private static final long SPLASH_DELAY = 2000;

	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mHandler.postDelayed(new StartGuideRunnable(this), SPLASH_DELAY);
	}

	@Override
	public void onDestroy() {
		// Removing every pending callback keeps the delayed runnable from firing after the splash
		// is closed early.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
	}
}
