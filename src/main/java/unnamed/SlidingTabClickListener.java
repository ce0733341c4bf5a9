/*
 * Click handler that sets the tab view's pager to the tab index of the clicked item view.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.view.sliding.AbSlidingTabView;
import com.seltavex.apollo.common.view.sliding.AbTabItemView;

public class SlidingTabClickListener
  implements android.view.View.OnClickListener
{
  
  final AbSlidingTabView tabView;
  
  
  public SlidingTabClickListener(AbSlidingTabView tabView) {
    super();    
    this.tabView = tabView;
  }
  
  
  @Override
  public void onClick(View v) {
    // Attaching this listener to anything other than an AbTabItemView makes this cast throw.
    AbTabItemView item = (AbTabItemView) v;
    AbSlidingTabView.getPager(tabView).setCurrentItem(item.getIndex());
  }
  
}
