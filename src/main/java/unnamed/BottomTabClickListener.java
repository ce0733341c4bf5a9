/*
 * Click handler that moves the bottom tab view to the tab index carried by whichever item view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.view.sliding.AbBottomTabView;
import com.seltavex.apollo.common.view.sliding.AbTabItemView;

public class BottomTabClickListener
  implements android.view.View.OnClickListener
{
  
  final AbBottomTabView tabView;
  
  
  public BottomTabClickListener(AbBottomTabView tabView) {
    super();    
    this.tabView = tabView;
  }
  
  
  @Override
  public void onClick(View v) {
    // The clicked view must be an AbTabItemView, otherwise this cast throws.
    AbTabItemView item = (AbTabItemView) v;
    tabView.setCurrentItem(item.getIndex());
  }
}
