/*
 * Runs on the handler thread: it rotates the current bitmap by the task's degrees into a new
 * bitmap, shows it, and focuses the first highlight.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.seltavex.apollo.common.view.cropimage.CropImage;

class CropRotateRunnable
  implements Runnable
{
  
  final CropRotateTask task;
  
  
  CropRotateRunnable(CropRotateTask task) {
    super();
    this.task = task;
  }
  
  
  @Override
  public void run() {
    
    try {
      
      Matrix m = new Matrix();
      m.setRotate(task.degrees);
      // The matrix turns the full source region, so every pixel is kept; for 90 degrees the width
      // and height swap.
      Bitmap b = Bitmap.createBitmap(
        CropImage.getBitmap(task.cropImage),
        0,
        0,
        CropImage.getBitmap(task.cropImage).getWidth(),
        CropImage.getBitmap(task.cropImage).getHeight(),
        m, false);
      CropImage.setBitmap(task.cropImage, b);
      CropImage.getImageView(task.cropImage).resetView(b);
      
      if (CropImage.getImageView(task.cropImage).mHighlightViews.size() > 0) {
        task.cropImage.mCrop = CropImage.getImageView(task.cropImage).mHighlightViews
                .get(0);
        task.cropImage.mCrop.setFocus(true);
      }
      
    } catch (Exception e) {
      
    }
    // This sits outside the try, so the waiting CropRotateTask is released even when an Exception
    // is swallowed above.
    task.latch.countDown();
  }
  
}
