/*
 * Shows the next page of the sliding page view on each touch press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltavex.apollo.common.view.sliding.AbSlidingPageView;

public class NextPageTouchListener
  implements View.OnTouchListener
{
  
  final AbSlidingPageView pageView;
  
  
  public NextPageTouchListener(AbSlidingPageView pageView) {
    super();    
    this.pageView = pageView;
  }


  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      pageView.showNext();
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
