/*
 * Image cropping screen: it reads a file path from the PATH extra and shows the image, scaled to
 * the screen, in a CropViewBase. On OK it returns the saved crop's path as the PATH extra with
 * RESULT_OK; the rotate buttons turn the image, and cancel closes without a result. mCrop is set
 * only when the bitmap loads, so the clicks depend on onCreate having got that far.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.cropimage.CropImage;
import com.seltavex.apollo.common.view.cropimage.CropViewBase;
import com.seltavex.apollo.utils.AppUtil;
import com.seltavex.apollo.utils.ImageUtil;

import java.io.File;

import unnamed.CropImageHandler;

/**
 * 剪裁图片，剪裁后的文件路径以PATH返回
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

	private CropImage mCrop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image);
		findViewById(R.id.btn_rotate_left).setOnClickListener(this);
		findViewById(R.id.btn_rotate_right).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);

		// 按屏幕大小缩小图片后显示
		DisplayMetrics metrics = AppUtil.getDisplayMetrics(this);
		Bitmap bitmap = ImageUtil.getScaleBitmap(new File(getIntent().getStringExtra("PATH")), metrics.widthPixels,
				metrics.heightPixels);
		// A missing or undecodable file gives null; the screen closes at once and the caller gets
		// RESULT_CANCELED.
		if (bitmap == null) {
			finish();
			return;
		}
		CropViewBase imageView = (CropViewBase) findViewById(R.id.view_crop_image);
		// CropImageHandler receives this activity.
		mCrop = new CropImage(this, imageView, new CropImageHandler(this));
		mCrop.crop(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_rotate_left:
			// A left turn is passed as 270 degrees and a right turn as 90.
			mCrop.startRotate(270f);
			break;
		case R.id.btn_rotate_right:
			mCrop.startRotate(90f);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_ok:
			// cropAndSave's output goes to saveToLocal, and the path it returns is what the caller
			// gets.
			String path = mCrop.saveToLocal(mCrop.cropAndSave());
			Intent data = new Intent();
			data.putExtra("PATH", path);
			// Set before finish, so the caller's onActivityResult sees RESULT_OK with PATH;
			// EditPersonalDataActivity handles it under CAMERA_CROP_DATA.
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the screen to the MobclickAgent analytics by class name; onPause ends the same
		// page.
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
