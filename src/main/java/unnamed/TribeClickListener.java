/*
 * Opens the tribe detail screen for one tribe, fixed at construction, and passes that tribe as the
 * "tribe" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class TribeClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    final Tribe tribe;
    public TribeClickListener(MainHomePageFragment fragment, Tribe tribe) {
        this.fragment = fragment;
        this.tribe = tribe;
    }
    @Override
    public void onClick(View view) {
        // Unlike the other home-page listeners, this one builds the intent from
        // fragment.getActivity() rather than MainHomePageFragment.getHostActivity.
        Intent intent = new Intent(fragment.getActivity(), TribeDetailActivity.class);
        intent.putExtra("tribe", tribe);
        fragment.startActivity(intent);
    }
}
