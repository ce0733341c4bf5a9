/*
 * Animates a fling on the picker by moving every item one pixel per step, sending message 1 to the
 * picker's handler and sleeping 2 ms at each step. It then reports the item in the centre band to
 * the select listener, and it blocks its thread for the whole fling.
 */
package unnamed;

import android.os.Message;

import com.seltavex.apollo.common.view.citypicker.ScrollerNumberPicker;

public class PickerFlingTask
  implements Runnable
{
  
  final ScrollerNumberPicker picker;
  final int distance;

  
  public PickerFlingTask(ScrollerNumberPicker picker, int distance) {
    super();
    this.picker = picker;
    this.distance = distance;
  }
  
  
  @Override
  public void run() {
    
    // speed is the step budget and vector the direction; a distance of 0 counts as direction -1.
    int speed;
    if (distance > 0) {
      speed = distance;
    } else {
      speed = distance * -1;
    }
    int vector;
    if (distance > 0) {
      vector = 1;
    } else {
      vector = -1;
    }
    
    while (true) {
      // Example: distance 5 gives four one-pixel steps (speed 4 down to 1), then the final step at
      // speed 0.
      speed--;
      if (speed <= 0) {
        for (PickerItem item : ScrollerNumberPicker.getItemList(picker)) {
          // speed is zero or below here, so this moves items by at most one pixel and clears each
          // item's offset.
          item.scrollBy(speed * vector);
        }

        Message message = new Message();
        message.what = 1;
        picker.handler.sendMessage(message);

        try {
          Thread.sleep(2L);
        } catch (InterruptedException e) {
          // An interrupt is only logged, and the fling continues.
          e.printStackTrace();
        }

        for (PickerItem item : ScrollerNumberPicker.getItemList(picker)) {
          if (!item.isInCenterRange()) {
            continue;
          }

          if (ScrollerNumberPicker.getOnSelectListener(picker) != null) {
            ScrollerNumberPicker.getOnSelectListener(picker).endSelect(item.index, item.text);
          }
          // Only the first item found in the centre band is reported.
          break;
        }
        return;
      }
      
      for (PickerItem item : ScrollerNumberPicker.getItemList(picker)) {
        item.scrollBy(1 * vector);
      }
      
      Message message = new Message();
      message.what = 1;
      picker.handler.sendMessage(message);

      try {
        Thread.sleep(2L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
