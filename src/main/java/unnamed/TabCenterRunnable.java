/*
 * Smooth-scrolls the tab strip so that the given tab sits centred, then clears the tab view's
 * pending scroll runnable.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.view.sliding.AbSlidingTabView;

public class TabCenterRunnable
  implements Runnable
{
  
  final AbSlidingTabView tabView;
  final View tab;
  
  public TabCenterRunnable(AbSlidingTabView tabView, View tab) {
    super();
    this.tabView = tabView;
    this.tab = tab;
  }
  
  
  @Override
  public void run() {
    // Example: tab left 500, tab width 100 and view width 400 give 500 - 150 = 350.
    int scrollPos = tab.getLeft()
            - (tabView.getWidth() - tab.getWidth()) / 2;
    AbSlidingTabView.getScrollView(tabView).smoothScrollTo(scrollPos, 0);
    AbSlidingTabView.setScrollRunnable(tabView, null);
  }
  
}
