/*
 * Decodes local image files into thumbnails that fit a 100dp square, on a background thread, and
 * hands each Bitmap to the ImgCallBack on the main thread. The executor is static and
 * single-threaded, so requests from every instance run one at a time in submission order.
 */
package com.seltavex.apollo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.seltavex.apollo.model.ImgCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程加载本地图片的缩略图，完成后在主线程回调
 */
public class ImgsUtil {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final int size; // 缩略图边长

    public ImgsUtil(Context context) {
        size = (int) ViewUtil.dip2px(context, 100);
    }

    public void imgExcute(final ImageView imageView, final ImgCallBack callBack, final String path) {
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The bitmap is null when the file cannot be decoded, and it is passed to the
                // callback as is.
                final Bitmap bitmap = ImageUtil.getScaleBitmap(new File(path), size, size);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.resultImgCall(imageView, bitmap);
                    }
                });
            }
        });
    }
}
