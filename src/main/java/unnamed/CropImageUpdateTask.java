/*
 * Posts a bitmap refresh to the crop screen's handler and blocks until that refresh counts the
 * latch down, then runs the pending task on this thread. Running this on the handler's own thread
 * would wait forever, because the posted refresh could never run.
 */
package unnamed;

import android.graphics.Bitmap;

import com.seltavex.apollo.common.view.cropimage.CropImage;

import java.util.concurrent.CountDownLatch;

public class CropImageUpdateTask
  implements Runnable
{
  
  final CropImage cropImage;
  
  public CropImageUpdateTask(CropImage cropImage) {
    super();
    this.cropImage = cropImage;
  }
  
  @Override
  public void run() {
    
    final CountDownLatch latch = new CountDownLatch(1);
    final Bitmap newBitmap = CropImage.getBitmap(cropImage);
    CropImage.getHandler(cropImage).post(new CropBitmapUpdateRunnable(this,  newBitmap, latch));
    
    try {
      latch.await();
    } catch (Exception e) {
      // An interrupt while waiting is rethrown unchecked, and the pending task is skipped.
      throw new RuntimeException(e);
    }
    cropImage.pendingTask.run();
  }
}
