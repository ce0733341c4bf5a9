/*
 * Counts down the given latch each time it runs, so a thread blocked on that latch can continue;
 * the job passed in is only stored alongside.
 */
package unnamed;

import com.seltavex.apollo.common.view.cropimage.CropImage;

import java.util.concurrent.CountDownLatch;

public class BackgroundJobCountDown
  implements Runnable
{
  
  final CropImage.BackgroundJob job;
  final CountDownLatch latch;

  
  public BackgroundJobCountDown(CropImage.BackgroundJob job, CountDownLatch latch) {
    super();
    this.job = job;
    this.latch = latch;
  }
  
  
  @Override
  public void run() {
    latch.countDown();
  }
}
