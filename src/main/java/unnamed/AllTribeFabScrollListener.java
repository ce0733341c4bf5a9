/*
 * Passes the fab library's scroll direction events to the action bar of the activity that hosts
 * the given MainTribeFragment1. It reaches that activity through the fragment class's static
 * getActivity helper on each event.
 */
package unnamed;

import com.melnykov.fab.ScrollDirectionListener;
import com.seltavex.apollo.ui.MainTribeFragment1;

/**
 * Scrolling down shows the activity's action bar, and scrolling up hides it.
 */
public class AllTribeFabScrollListener implements ScrollDirectionListener {
    final MainTribeFragment1 fragment;

    public AllTribeFabScrollListener(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        MainTribeFragment1.getActivity(fragment).showActionBar();
    }

    @Override
    public void onScrollUp() {
        MainTribeFragment1.getActivity(fragment).hideActionBar();
    }
}
