/*
 * Shows the vibration ("shake") and ring notification switches. onCreate binds the two
 * CheckedTextViews. loadSettings then reads each boolean from SharedPreferencesUtil, sets the
 * matching check state and attaches a click listener to each. The listeners receive this activity
 * and reach the views through the static getters.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.widget.CheckedTextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.SharedPreferencesUtil;

import unnamed.ShakeToggleClickListener;
import unnamed.RingToggleClickListener;

public class PushSettingActivity extends BaseActivity {
	private CheckedTextView shakeCheck;
	private CheckedTextView ringCheck;

	/**
	 * Static getters give the listener classes access to the private views.
	 */
	public static CheckedTextView getShakeCheck(PushSettingActivity activity) {
		return activity.shakeCheck;
	}

	public static CheckedTextView getRingCheck(PushSettingActivity activity) {
		return activity.ringCheck;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_setting);
		shakeCheck = (CheckedTextView) findViewById(R.id.shake_rl);
		ringCheck = (CheckedTextView) findViewById(R.id.ring_rl);
		loadSettings();
	}

	private void loadSettings() {
		// Both reads use the same helper with the keys "shake" and "ring", which are the names the
		// stored values are looked up under.
		boolean shakeSetting = SharedPreferencesUtil.getSingleValueSharePreference(this).getSetting("shake");
		boolean ringSetting = SharedPreferencesUtil.getSingleValueSharePreference(this).getSetting("ring");
		ringCheck.setChecked(ringSetting);
		shakeCheck.setChecked(shakeSetting);
		shakeCheck.setOnClickListener(new ShakeToggleClickListener(this));
		ringCheck.setOnClickListener(new RingToggleClickListener(this));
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
