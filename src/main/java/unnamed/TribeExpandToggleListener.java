/*
 * Toggles the expandable section of TribeDetailActivity and swaps the button's icon to match: a
 * hidden section is shown with the expand-less icon, otherwise it is hidden with the expand-more
 * icon.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.R;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class TribeExpandToggleListener implements View.OnClickListener {

    final TribeDetailActivity activity;

    public TribeExpandToggleListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden; an INVISIBLE view falls to the else branch and becomes GONE.
        if (TribeDetailActivity.getExpandableView(activity).getVisibility() == View.GONE) {
            TribeDetailActivity.getExpandButton(activity).setBackgroundResource(R.drawable.ic_expand_less);
            TribeDetailActivity.getExpandableView(activity).setVisibility(View.VISIBLE);
        } else {
            TribeDetailActivity.getExpandButton(activity).setBackgroundResource(R.drawable.ic_expand_more);
            TribeDetailActivity.getExpandableView(activity).setVisibility(View.GONE);
        }
    }
}
