/*
 * Swipeable intro pages built from three full-size images, whose last page offers either login or
 * entering the main screen. The ViewPager's adapter and page listener are built with this
 * activity; onResume hides both buttons and replays the page-selected step for the current page,
 * so coming back from login shows the right one. The static mGuideActivity reference lets other
 * screens close this one.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

/**
 * 引导页，最后一页显示登录（未登录）或开始（已登录）
 */
public class GuideActivity1 extends BaseActivity implements View.OnClickListener {

	// 登录成功后由登录、注册界面关闭
	public static Activity mGuideActivity;

	public List<View> mListViews;
	public View mJumpLogin;
	public View mStartMain;

	/**
	 * Images in page order; onCreate creates one ImageView per entry, stretched with FIT_XY.
	 */
	private static final int[] GUIDE_IMAGES = { R.drawable.guide01, R.drawable.guide02, R.drawable.guide03 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide1);
		mGuideActivity = this;

		mListViews = new ArrayList<View>();
		for (int image : GUIDE_IMAGES) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(image);
			mListViews.add(imageView);
		}

		mJumpLogin = findViewById(R.id.btn_login);
		mStartMain = findViewById(R.id.btn_start);
		mJumpLogin.setOnClickListener(this);
		mStartMain.setOnClickListener(this);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// 登录成功后由登录界面关闭引导页并打开主界面
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.putExtra("activity", "GuideActivity");
			startActivity(loginIntent);
			break;
		case R.id.btn_start:
			// Start enters the main screen directly and closes the intro.
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 登录、注册后回到引导页时，最后一页的按钮随登录状态更新
		mJumpLogin.setVisibility(View.GONE);
		mStartMain.setVisibility(View.GONE);
		// A new listener instance is used only to rerun its page-selected logic for the current
		// item; the ViewPager's registered listener is not called.
		new GuidePageChangeListener(this).onPageSelected(((ViewPager) findViewById(R.id.viewpager)).getCurrentItem());
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// Cleared only if it still points here, so a newer instance's reference survives when an
		// older one is destroyed.
		if (mGuideActivity == this) {
			mGuideActivity = null;
		}
		super.onDestroy();
	}
}
