/*
 * Steps a zoom on the crop view. Each run sets the scale to startScale plus scaleStep for each
 * elapsed millisecond, capped at duration, and reposts itself until duration has passed.
 */
package unnamed;

import com.seltavex.apollo.common.view.cropimage.CropViewBase;

public class ZoomAnimation
  implements Runnable
{
  
  final CropViewBase view;
  final float duration;
  final long startTime;
  final float startScale;
  final float scaleStep;
  final float centerX;
  final float centerY;
  
  public ZoomAnimation(CropViewBase view, float duration, long startTime, float startScale, float scaleStep, float centerX, float centerY) {
    super();
    this.view = view;
    this.duration = duration;
    this.startTime = startTime;
    this.startScale = startScale;
    this.scaleStep = scaleStep;
    this.centerX = centerX;
    this.centerY = centerY;
  }
  
  
  @Override
  public void run() {
    long now = System.currentTimeMillis();
    // Example: start 1, step 0.002 and duration 300 give a scale of 1.3 at 150 ms and 1.6 at the
    // end.
    float currentMs = Math.min(duration, now - startTime);
    float target = startScale + scaleStep * currentMs;
    view.zoomTo(target, centerX, centerY);
    if (currentMs < duration) {
      // Reposting with no delay runs the next step on the handler's next pass.
      view.mHandler.post(this);
    }
  }
  
}
