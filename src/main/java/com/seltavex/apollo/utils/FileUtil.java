/*
 * Finds the app's own picture directory on external storage and makes sure it exists.
 */
package com.seltavex.apollo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtil {

    /**
     * 拍照和下载图片的目录，没有外部存储时返回null
     */
    public static String getImageDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        // Creates any missing parent folders; an existing directory is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
