/*
 * Shows the previous page of the sliding page view on each touch press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltavex.apollo.common.view.sliding.AbSlidingPageView;

public class PreviousPageTouchListener
  implements View.OnTouchListener
{
  
  final AbSlidingPageView pageView;
  
  
  public PreviousPageTouchListener(AbSlidingPageView pageView) {
    super();    
    this.pageView = pageView;
  }


  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      pageView.showPrevious();
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still receives
    // it.
    return false;
  }
}
