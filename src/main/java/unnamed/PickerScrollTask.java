/*
 * Animates a scroll by passing the picker offsets that grow by 10 px every 5 ms up to five item
 * heights, then applies the last offset and signals that the scroll has ended.
 */
package unnamed;

import com.seltavex.apollo.common.view.citypicker.ScrollerNumberPicker;

public class PickerScrollTask
  implements Runnable
{
  
  final ScrollerNumberPicker picker;
  final int distance;

  
  public PickerScrollTask(ScrollerNumberPicker picker, int distance) {
    super();
    this.picker = picker;
    this.distance = distance;
  }
  
  
  @Override
  public void run() {
    
    int i;
    for (i = 0; i < 5 * ScrollerNumberPicker.getItemHeight(this.picker); i += 10) {
      
      try {
        Thread.sleep(5L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      ScrollerNumberPicker.offsetItems(this.picker, distance > 0 ? i : -i);
    }
    
    // After the loop, i is one step past the last offset, hence the 10; for example, item height
    // 40 ends with i at 200 and applies 190 (or -190).
    ScrollerNumberPicker.applyScroll(this.picker,
                            distance > 0 ? i - 10 : -i + 10);
    ScrollerNumberPicker.onScrollFinished(this.picker);
  }
}
