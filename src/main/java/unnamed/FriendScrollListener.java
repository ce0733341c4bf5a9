/*
 * Scroll-direction listener for the friend fragment whose up and down callbacks both do nothing,
 * so attaching it changes nothing.
 */
package unnamed;

import com.melnykov.fab.ScrollDirectionListener;
import com.seltavex.apollo.ui.MainFriendFragment;

public class FriendScrollListener implements ScrollDirectionListener {
    final MainFriendFragment fragment;

    public FriendScrollListener(MainFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }
}
