/*
 * Forwards a click to the fragment's action button by calling performClick on it, so that button's
 * own click handling runs instead.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.MainHomePageFragment;

public class FabClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    public FabClickListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        MainHomePageFragment.getActionButton(fragment).performClick();
    }
}
