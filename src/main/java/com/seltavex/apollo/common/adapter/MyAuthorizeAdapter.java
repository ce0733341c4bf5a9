/*
 * Customizes the ShareSDK authorization page. On creation it hides the ShareSDK logo and one
 * title-bar child, and drops the pop-up animation. For SinaWeibo only, it also adds a checked
 * follow box and installs itself as the platform's action listener. Every callback puts the saved
 * listener back and forwards one result to it, so the caller still gets a single authorization
 * outcome when a follow request runs in between. onResize hides or shows the box, and onFinish
 * slides the page out and returns the keepOpen flag.
 */
package com.seltavex.apollo.common.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.mob.tools.utils.R;

import java.util.HashMap;

import unnamed.FinishAnimationListener;

/** 授权页面 */
public class MyAuthorizeAdapter extends AuthorizeAdapter implements View.OnClickListener, PlatformActionListener {
	/**
	 * Returned from onFinish; it stays false unless setKeepOpen changes it.
	 */
	private boolean keepOpen;
	/**
	 * Created only for SinaWeibo, so it is null on other platforms; its checked state decides in
	 * onComplete whether a follow request is sent.
	 */
	private CheckedTextView followCheckView;
	/**
	 * The listener the platform had before this adapter replaced it; it may be null, which is why
	 * every forward is guarded.
	 */
	private PlatformActionListener platformListener;

	public static boolean setKeepOpen(MyAuthorizeAdapter adapter, boolean open) {
		adapter.keepOpen = open;
		return adapter.keepOpen = open;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		hideShareSDKLogo();

		getTitleLayout().getChildAt(1).setVisibility(View.GONE); // 隐藏标题栏
		disablePopUpAnimation();// 去除动画

		String name = getPlatformName();
		if ("SinaWeibo".equals(name)) {
			// The box is added before the listener swap, so it already exists when any callback
			// reaches onComplete.
			addFollowView(name);// 添加关注控件
			bindPlatformListener(name);// 修改监听器，捕获授权动作
		}
	}

	/** 添加关注视图 */
	private void addFollowView(String platform) {
		followCheckView = new CheckedTextView(getActivity());
		try {
			followCheckView.setBackgroundResource(com.seltavex.apollo.R.drawable.auth_follow_bg);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		followCheckView.setChecked(true);
		int dp10 = R.dipToPx(getActivity(), 10);
		followCheckView.setCompoundDrawablePadding(dp10);
		followCheckView.setCompoundDrawablesWithIntrinsicBounds(com.seltavex.apollo.R.drawable.auth_cb, 0, 0, 0);
		followCheckView.setGravity(Gravity.CENTER_VERTICAL);
		followCheckView.setPadding(dp10, dp10, dp10, dp10);
		followCheckView.setText("关注官方微博");
		followCheckView.setTextColor(0xff909090);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		followCheckView.setLayoutParams(lp);
		((LinearLayout) getBodyView().getChildAt(0)).addView(followCheckView);
		followCheckView.setOnClickListener(this);

		// 拉伸动画
		followCheckView.measure(0, 0);
		int height = followCheckView.getMeasuredHeight(); // 此时的高度就是最终效果高度
		// Moves from height pixels below to the final place; for example, a 40 px box makes the
		// web body and the box slide up 40 px over one second, with one Animation object driving
		// both views.
		Animation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0.0f);
		ani.setDuration(1000);
		getWebBody().startAnimation(ani);
		followCheckView.startAnimation(ani);
	}

	/** 更换动作捕获器 */
	private void bindPlatformListener(String name) {
		Platform pf = ShareSDK.getPlatform(name);
		// Saved first so later callbacks can forward to it and put it back.
		platformListener = pf.getPlatformActionListener();
		pf.setPlatformActionListener(MyAuthorizeAdapter.this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// An error on action 1 is passed on as an error; a failure of any other action is still
		// reported as a completed action 1 with a null result.
		if (action == 1) {
			platform.setPlatformActionListener(platformListener);
			if (platformListener != null) {
				platformListener.onError(platform, action, t);
			}
		} else {
			// 非授权动作失败，仍按授权成功回调
			platform.setPlatformActionListener(platformListener);
			if (platformListener != null) {
				platformListener.onComplete(platform, 1, null);
			}
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// For any action other than 6 with the box checked, followFriend is sent and this adapter
		// stays the listener, so the follow request's own callback returns here to restore and
		// report. With the box unchecked, completion is reported at once.
		if (action == 6) {
			// 复原监听器，并按授权成功回调
			platform.setPlatformActionListener(platformListener);
			if (platformListener != null) {
				platformListener.onComplete(platform, 1, null);
			}
		} else {
			if (followCheckView.isChecked()) {
				platform.followFriend("YOUR_OFFICIAL_WEIBO_UID");
			} else {
				platform.setPlatformActionListener(platformListener);
				if (platformListener != null) {
					platformListener.onComplete(platform, 1, null);
				}
			}
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// 复原监听器
		platform.setPlatformActionListener(platformListener);

		if (action == 1) {
			if (platformListener != null) {
				platformListener.onCancel(platform, action);
			}
		} else {
			if (platformListener != null) {
				platformListener.onComplete(platform, 1, null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		CheckedTextView ctv = (CheckedTextView) v;
		// This only flips the state; nothing is sent until onComplete reads it.
		ctv.setChecked(!ctv.isChecked());
	}

	@Override
	public void onResize(int x, int y, int w, int h) {
		if (followCheckView != null) {
			// The box is hidden when h - y is over 100 pixels; for example, y 0 and h 800 hides
			// it, while y 0 and h 80 shows it.
			if (h - y > 100) {
				followCheckView.setVisibility(View.GONE);
			} else {
				followCheckView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public boolean onFinish() {
		View vBody = (View) getBodyView().getParent();

		vBody.clearAnimation();
		// Shifts the body's parent right by its own full width over 500 ms with no vertical move;
		// a FinishAnimationListener built with this adapter is attached.
		Animation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		ani.setDuration(500);
		ani.setAnimationListener(new FinishAnimationListener(this));
		vBody.setAnimation(ani);
		return keepOpen;
	}
}
