/*
 * Posts a rotation to the crop screen's handler and blocks until it counts the latch down. The
 * latch must reach zero after a single countDown, and this must not run on the handler's own
 * thread.
 */
package unnamed;

import com.seltavex.apollo.common.view.cropimage.CropImage;

import java.util.concurrent.CountDownLatch;

public class CropRotateTask
  implements Runnable
{
  final CropImage cropImage;
  final float degrees;
  final CountDownLatch latch;
  
  public CropRotateTask(CropImage cropImage, float degrees, CountDownLatch latch) {
    super();
    this.cropImage = cropImage;
    this.degrees = degrees;
    this.latch = latch;
  }
  
  @Override
  public void run() {
    
    CropImage.getHandler(cropImage).post(new CropRotateRunnable(this));

    try {
      latch.await();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    
  }
  
}
