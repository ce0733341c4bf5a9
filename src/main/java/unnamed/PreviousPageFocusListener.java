/*
 * Shows the previous page of the sliding page view whenever the watched view gains focus; losing
 * focus does nothing.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.view.sliding.AbSlidingPageView;

public class PreviousPageFocusListener
  implements View.OnFocusChangeListener
{
  
  final AbSlidingPageView pageView;
  
  
  public PreviousPageFocusListener(AbSlidingPageView pageView) {
    super();    
    this.pageView = pageView;
  }
  
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      pageView.showPrevious();
    }
  }
  
}
