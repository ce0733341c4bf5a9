/*
 * Shows the app's version and two buttons: one runs an update check through the Umeng update
 * agent, the other opens ServeItemActivity. While a check runs a loading dialog is shown, and the
 * static accessors let AboutUpdateListener, which is handed this activity, read that dialog and
 * store or read a second confirmation dialog kept on the activity.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.LogUtils;

import me.drakeet.materialdialog.MaterialDialog;

import unnamed.AboutUpdateListener;

/**
 * 关于页面
 */
public class AboutZjyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created on the first check and reused for every later one.
	 */
	private MaterialDialog updateDialog;
	private MaterialDialog confirmDialog;

	// 供更新回调访问对话框
	public static MaterialDialog getUpdateDialog(AboutZjyActivity activity) {
		return activity.updateDialog;
	}

	public static MaterialDialog setConfirmDialog(AboutZjyActivity activity, MaterialDialog dialog) {
		activity.confirmDialog = dialog;
		return dialog;
	}

	public static MaterialDialog getConfirmDialog(AboutZjyActivity activity) {
		return activity.confirmDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_zjy);
		TextView versionText = (TextView) findViewById(R.id.id_tv_version);
		ImageView mLogo = (ImageView) findViewById(R.id.iv_icon);
		mLogo.setImageResource(R.mipmap.about_icon);
		Button checkButton = (Button) findViewById(R.id.id_btn_check);
		Button contactButton = (Button) findViewById(R.id.id_btn_contact);
		checkButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		versionText.setText(getVersionName());
	}

	private String getVersionName() {
		String version = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			version = info.versionName;
			if (TextUtils.isEmpty(version)) {
				return "";
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		// When the package lookup throws, version stays empty and the label is just the prefix,
		// while an empty versionName returns "" with no prefix at all.
		version = "版本" + "  " + version;
		return version;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here is paired with page end in onPause, both keyed by the local class name.
		MobclickAgent.onPageStart(this.getLocalClassName()); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_btn_check:
			if (updateDialog == null) {
				updateDialog = DialogUtil.getLoadingDialog(this);
			}
			updateDialog.show();
			// 不限制只在wifi环境下检查更新
			 UpdateConfig.setUpdateOnlyWifi(false);
			 // The listener is registered before update is called, so the result of this check
			 // goes to an AboutUpdateListener bound to this activity and its dialogs.
			 UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));
			 UmengUpdateAgent.update(this);
			break;
		case R.id.id_btn_contact:
			startActivity(new Intent(AboutZjyActivity.this,
					ServeItemActivity.class));
			break;
		default:
			break;
		}
	}
}
