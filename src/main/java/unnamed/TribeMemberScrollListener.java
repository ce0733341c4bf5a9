/*
 * Implements both ScrollDirectionListener callbacks with empty bodies, so scroll-direction changes
 * on the tribe member screen trigger nothing here.
 */
package unnamed;

import com.melnykov.fab.ScrollDirectionListener;
import com.seltavex.apollo.ui.TribeMemberActivity;

public class TribeMemberScrollListener implements ScrollDirectionListener {

    final TribeMemberActivity activity;

    public TribeMemberScrollListener(TribeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrollUp() {

    }

}
