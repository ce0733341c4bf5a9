package com.seltavex.apollo.common.view.cropimage;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;

import com.seltavex.apollo.utils.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import unnamed.BackgroundJobCountDown;
import unnamed.CropImageUpdateTask;
import unnamed.CropRotateTask;
import unnamed.FaceDetectionTask;

/**
 * 裁剪图片: puts a bitmap into a CropViewBase with a crop highlight (after a face detection pass),
 * rotates it, and crops and saves the highlighted part. The slow steps run on worker threads
 * behind a progress dialog; the view is changed on handler's thread.
 */
public class CropImage {
    /** More than one face was found. */
    public boolean mWaitingToPick;
    /** The highlight that is cropped. */
    public HighlightView mCrop;
    /** Runs on the worker thread once the bitmap is shown. */
    public Runnable pendingTask = new FaceDetectionTask(this);
    private final Context mContext;
    private final CropViewBase mImageView;
    private final Handler mHandler;
    private Bitmap mBitmap;

    public CropImage(Context context, CropViewBase imageView, Handler handler) {
        mContext = context;
        mImageView = imageView;
        mHandler = handler;
    }

    /**
     * Shows bm and adds the crop highlight. The face detector reads only RGB_565 bitmaps, so
     * another config is copied into one.
     */
    public void crop(Bitmap bm) {
        mBitmap = bm.getConfig() == Bitmap.Config.RGB_565 ? bm : bm.copy(Bitmap.Config.RGB_565, false);
        mImageView.setImageBitmapResetBase(mBitmap, true);
        showProgressDialog(new CropImageUpdateTask(this));
    }

    /**
     * Rotates the image by degrees (e.g. 90 or -90); the highlight is reset.
     */
    public void startRotate(float degrees) {
        showProgressDialog(new CropRotateTask(this, degrees, new CountDownLatch(1)));
    }

    /**
     * The highlighted part of the image as a new bitmap.
     */
    public Bitmap cropAndSave() {
        Rect r = mCrop.getCropRect();
        Bitmap croppedImage = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(croppedImage);
        canvas.drawBitmap(mBitmap, r, new Rect(0, 0, r.width(), r.height()), null);
        return croppedImage;
    }

    /**
     * Writes bm as JPEG into the app's picture folder and returns the file's path, or null when it
     * cannot be written.
     */
    public String saveToLocal(Bitmap bm) {
        String path = FileUtil.getImageDownloadDir(mContext) + "/" + System.currentTimeMillis() + ".jpg";
        try {
            FileOutputStream fos = new FileOutputStream(path);
            boolean written = bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (!written) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    private void showProgressDialog(Runnable job) {
        ProgressDialog progress = ProgressDialog.show(mContext, null, "请稍候…");
        new Thread(new BackgroundJob(progress, job)).start();
    }

    public static Bitmap getBitmap(CropImage cropImage) {
        return cropImage.mBitmap;
    }

    public static void setBitmap(CropImage cropImage, Bitmap bitmap) {
        cropImage.mBitmap = bitmap;
    }

    public static CropViewBase getImageView(CropImage cropImage) {
        return cropImage.mImageView;
    }

    public static Handler getHandler(CropImage cropImage) {
        return cropImage.mHandler;
    }

    /**
     * Runs job on a worker thread, waits until the handler has run what the job posted, then
     * closes the progress dialog.
     */
    public class BackgroundJob implements Runnable {
        private final ProgressDialog mProgress;
        private final Runnable mJob;

        public BackgroundJob(ProgressDialog progress, Runnable job) {
            mProgress = progress;
            mJob = job;
        }

        @Override
        public void run() {
            try {
                mJob.run();
                CountDownLatch latch = new CountDownLatch(1);
                mHandler.post(new BackgroundJobCountDown(this, latch));
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mProgress.dismiss();
            }
        }
    }
}
