/*
 * Runs on the crop screen's handler thread to swap in a bitmap, recentre a view at scale 1, and
 * then release the waiting task through the latch.
 */
package unnamed;

import android.graphics.Bitmap;

import com.seltavex.apollo.common.view.cropimage.CropImage;

import java.util.concurrent.CountDownLatch;

class CropBitmapUpdateRunnable
  implements Runnable
{
  
  final CropImageUpdateTask owner;
  final Bitmap bitmap;
  final CountDownLatch latch;
  
  
  CropBitmapUpdateRunnable(CropImageUpdateTask owner, Bitmap bitmap, CountDownLatch latch) {
    super();
    this.owner = owner;
    this.bitmap = bitmap;
    this.latch = latch;
  }
  
  
  @Override
  public void run() {
    if ((bitmap != CropImage.getBitmap(owner.cropImage))
        && (bitmap != null)) {
      // The view switches to the new bitmap before the old one is recycled, so it never draws a
      // recycled bitmap.
      CropImage.getImageView(owner.cropImage).setImageBitmapResetBase(bitmap,  true);
      CropImage.getBitmap(owner.cropImage).recycle();
      CropImage.setBitmap(owner.cropImage, bitmap);
    }
    if (CropImage.getImageView(owner.cropImage).getScale() == 1.0F) {
      CropImage.getImageView(owner.cropImage).center(true, true);
    }
    // Counted down last, so the waiting thread resumes only after the view has been updated.
    latch.countDown();
  }
}
