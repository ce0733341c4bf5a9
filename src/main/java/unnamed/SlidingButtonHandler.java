/*
 * Handler that, for message 0, moves the sliding button to the position computed from the touch
 * coordinate in the message and redraws it; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltavex.apollo.common.view.sliding.AbSlidingButton;

public class SlidingButtonHandler
  extends Handler
{
  
  final AbSlidingButton button;
  
  
  public SlidingButtonHandler(AbSlidingButton button) {
    super();    
    this.button = button;
  }
  
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // msg.obj must be a Float, or the cast throws.
        AbSlidingButton.setButtonPosition(button, AbSlidingButton.computeButtonPosition(button, (Float) msg.obj));
        AbSlidingButton.setTouchPosition(button, (Float) msg.obj);
        button.invalidate();
        break;
      default:
        break;
    }
  }
}
