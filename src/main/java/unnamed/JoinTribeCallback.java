/*
 * Applies a tribe join result from TribeService either to a tribe list row's adapter or to a
 * TribeDetailActivity, depending on which constructor built it; a failed result changes nothing.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.TribeService;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class JoinTribeCallback implements TribeService.JoinTribeCallBack {

    final TribeDetailActivity activity;

    TribeItemClickListener listener;

    public JoinTribeCallback(TribeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A tribe row's button: the row is redrawn from the cached tribe, which TribeJoinCallback
     * marks joined for a public tribe.
     */
    public JoinTribeCallback(TribeItemClickListener listener, Tribe tribe) {
        this.activity = null;
        this.listener = listener;
    }

    @Override
    public void callBack(boolean success) {

        if (success && listener != null) {
            listener.adapter.notifyDataSetChanged();
        } else if (success) {

            // Only a public tribe (isPrivate 0) is marked joined at once, with the menu shown and
            // the count text rebuilt, e.g. a count of 12 gives "12个成员".
            if (TribeDetailActivity.getTribe(activity).getIsPrivate() == 0) {
                TribeDetailActivity.getTribe(activity).setIsJoin(1);
                TribeDetailActivity.getMenuItem(activity).setVisible(true);
                TribeDetailActivity.getMemberCountView(activity).setText(TribeDetailActivity.getMemberInfo(activity).count + "个成员");
            }

            // Hidden on any success, public or private.
            TribeDetailActivity.getJoinButton(activity).setVisibility(View.GONE);

        }

    }

}
