package com.seltavex.apollo.model;

/**
 * 相册里的一张图片
 */
public class ImageModel {

	public String filePath; // 图片路径
	public boolean isChecked; // 是否选中
}
