/*
 * Callback that hands a loaded Bitmap back together with the ImageView it was loaded for.
 */
package com.seltavex.apollo.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载完成的回调
 */
public interface ImgCallBack {

	void resultImgCall(ImageView imageView, Bitmap bitmap);
}
