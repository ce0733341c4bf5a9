/*
 * Loads an image file as a Bitmap that fits a width x height box. It first decodes at a
 * power-of-two sample size, then scales to the exact size. getScaleImageWithMax uses a 1280 box
 * and encodes the result as JPEG at quality 80.
 */
package com.seltavex.apollo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片缩放与压缩
 */
public class ImageUtil {

    // 上传图片的最大边长
    private static final int MAX_SIZE = 1280;

    /**
     * 按比例缩小到不超过width x height
     */
    public static Bitmap getScaleBitmap(File file, int width, int height) {
        Bitmap bitmap = decode(file.getAbsolutePath(), width, height);
        if (bitmap == null) {
            return null;
        }
        // Continuing the 4000x3000 example in decode, the decoded 2000x1500 gives min(0.64, 0.853)
        // = 0.64, so the result is 1280x960.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A bitmap already inside the box is returned as decoded and is never enlarged.
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 缩小到边长不超过MAX_SIZE后压缩成JPEG
     */
    public static ByteArrayOutputStream getScaleImageWithMax(String path) {
        Bitmap bitmap = getScaleBitmap(new File(path), MAX_SIZE, MAX_SIZE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // When the file cannot be decoded, the stream stays empty, so callers get zero bytes
        // rather than null.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        return baos;
    }

    // 按2的幂取样解码，结果不小于width x height
    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles only while both halved sides stay at or above the target. For 4000x3000 into
        // 1280x1280 this gives 2, because the next halving would make the width 1000, which is
        // below 1280.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
