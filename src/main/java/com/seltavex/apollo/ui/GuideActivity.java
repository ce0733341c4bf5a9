/*
 * Shows the list of guides fetched from the server in a scroll view whose header and return button
 * follow scrolling through GuideScrollDetector. onCreate wires the views and calls loadGuides,
 * which shows a loading dialog and posts to the guide endpoint; GuideRequestCallback answers
 * through handleMessage. On MSG_LIST, showGuides rebuilds one row per entry of mListGuides, so
 * that list has to be filled before the message is handled.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnykov.fab.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Guide;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import unnamed.GuideItemClickListener;
import unnamed.GuideRequestCallback;
import unnamed.GuideScrollDetector;

/**
 * 攻略列表，滑动时隐藏标题栏和返回按钮
 */
public class GuideActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	/**
	 * Reply codes: MSG_LIST leads to showGuides reading mListGuides, MSG_EMPTY shows the empty
	 * hint; the literal -1 is a network failure.
	 */
	public static final int MSG_LIST = 100;
	public static final int MSG_EMPTY = 200;

	public ObservableScrollView mScrollView;
	public View mTitleHeaderView;
	public View mFabReturn;
	// 最大滚动距离
	public int height;
	public boolean isReturnTop = true;
	public boolean isRun = false;
	public List<Guide> mListGuides;
	public UserDao iRes;

	private LinearLayout mGuideList;
	private MaterialDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		iRes = MyApplication.getDaoSession(this).getUserDao();
		loadingDialog = DialogUtil.getLoadingDialog(this);

		mScrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
		mTitleHeaderView = findViewById(R.id.layout_text);
		mFabReturn = findViewById(R.id.guide_return);
		mGuideList = (LinearLayout) findViewById(R.id.guide_list);
		mScrollView.setOnScrollChangedListener(new GuideScrollDetector(this));
		mFabReturn.setOnClickListener(this);

		loadGuides();
	}

	private void loadGuides() {
		loadingDialog.show();
		HttpUtils.post(UrlUtils.Guide.all, new GuideRequestCallback(this));
	}

	private void showGuides() {
		// Existing rows are removed first, so a repeated MSG_LIST replaces the list instead of
		// appending a second copy.
		mGuideList.removeAllViews();
		for (Guide guide : mListGuides) {
			// Each row is inflated with the container as parent for its layout params but not
			// attached, then added explicitly after its texts and click listener are set.
			View item = getLayoutInflater().inflate(R.layout.item_guide, mGuideList, false);
			((TextView) item.findViewById(R.id.guide_title)).setText(guide.getTitle());
			((TextView) item.findViewById(R.id.guide_nick_name)).setText(guide.getCreateUserNickName());
			item.setOnClickListener(new GuideItemClickListener(this, guide));
			mGuideList.addView(item);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the return button is registered with this listener, so any click arriving here
		// closes the screen.
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The dialog opened in loadGuides is dismissed on every reply.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case MSG_LIST:
			showGuides();
			break;
		case MSG_EMPTY:
			ToastUtil.showToast(this, R.string.guide_empty);
			break;
		case -1:
			ToastUtil.showToast(this, R.string.network_error);
			break;
		}
		return false;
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
