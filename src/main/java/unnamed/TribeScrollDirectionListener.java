/*
 * Receives scroll-direction events for the given MainTribeFragment and takes no action for either
 * direction.
 */
package unnamed;

import com.melnykov.fab.ScrollDirectionListener;
import com.seltavex.apollo.ui.MainTribeFragment;

public class TribeScrollDirectionListener implements ScrollDirectionListener {

    final MainTribeFragment fragment;

    public TribeScrollDirectionListener(MainTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }
}
