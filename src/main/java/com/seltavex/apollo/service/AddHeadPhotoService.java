/*
 * Starts the system album picker, the camera and the crop screen for a profile photo, each with
 * its own request code so the host Activity can tell the results apart. getPath turns a picked
 * content URI into a file path, and openCropImageActivity passes such a path to the crop screen.
 * The camera's target file is kept in fields, and openCamera returns it.
 */
package com.seltavex.apollo.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import com.seltavex.apollo.ui.CropImageActivity;
import com.seltavex.apollo.utils.FileUtil;
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;

import java.io.File;

/**
 * 方法封装 作用:处理上传头像时，拍照获取
 * 
 */
public class AddHeadPhotoService {
	public static final int CAMERA_WITH_DATA = 1; // 相機
	public static final int PHOTO_PICKED_WITH_DATA = 2; // 图片
	public static final int CAMERA_CROP_DATA = 3;
	private File imageDir = null;
	private File outputFile = null;
	private String imageFileName;
	private Context context;
	private Activity activity;

	/**
	 * The context must be an Activity, because every launch uses startActivityForResult; any other
	 * Context throws ClassCastException here.
	 */
	public AddHeadPhotoService(Context context) {
		this.context = context;
		this.activity = (Activity) context;
	}

	/**
	 * 打开相册
	 */
	public void openAlbum() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			activity.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(context, "没有找到照片");
		}
	}

	/**
	 * 开启相机
	 */
	public File openCamera() {
		String imageDownloadDir = FileUtil.getImageDownloadDir(context);
		if (StrUtil.isEmpty(imageDownloadDir)) {
			ToastUtil.showToast(context, "存储卡不存在");
		} else {
			imageDir = new File(imageDownloadDir);
			outputFile = startCameraCapture();
		}
		// If the storage directory is empty, this returns the outputFile from an earlier call, or
		// null on the first call.
		return outputFile;
	}

	private File startCameraCapture() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				// A millisecond timestamp name, such as 1234567890123.jpg, keeps each capture from
				// overwriting an earlier one.
				imageFileName = System.currentTimeMillis() + ".jpg";
				// Set before the launch, so the File is returned even when no camera app is found.
				outputFile = new File(imageDir, imageFileName);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(outputFile));
				activity.startActivityForResult(intent, CAMERA_WITH_DATA);
			} catch (Exception e) {
				ToastUtil.showToast(context, "未找到系统相机程序");
			}
		} else {
			ToastUtil.showToast(context, "没有可用的存储卡");
		}
		return outputFile;
	}

	public String getPath(Uri uri) {
		// A URI with no authority, such as a plain file URI, gives null; other URIs are queried
		// for the MediaStore data column.
		if (StrUtil.isEmpty(uri.getAuthority())) {
			return null;
		} else {
			String[] projection = { Media.DATA };
			// managedQuery leaves closing the cursor to the Activity, so it is not closed here.
			Cursor cursor = activity.managedQuery(uri, projection, null, null,
					null);
			if (cursor == null || !cursor.moveToFirst()) {
				return null;
			}
			int column_index = cursor
					.getColumnIndexOrThrow(Media.DATA);
			return cursor.getString(column_index);
		}
	}

	/**
	 * 打开剪辑图片的界面
	 * 
	 * @param path
	 *            图片的地址
	 */
	public void openCropImageActivity(String path) {
		if (!StrUtil.isEmpty(path)) {
			Intent intent = new Intent(context, CropImageActivity.class);
			intent.putExtra("PATH", path);
			activity.startActivityForResult(intent, CAMERA_CROP_DATA);
		} else {
			ToastUtil.showToast(context, "未在存储卡中找到这个文件");
		}
	}

}
