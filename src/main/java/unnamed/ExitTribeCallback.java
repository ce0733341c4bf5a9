/*
 * Applies a tribe exit result from TribeService either to a tribe list row's adapter or to a
 * TribeDetailActivity, depending on which constructor built it; a failed result changes nothing.
 */
package unnamed;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.TribeService;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class ExitTribeCallback implements TribeService.ExitTribeCallBack {

    final TribeDetailActivity activity;

    TribeItemClickListener listener;

    public ExitTribeCallback(TribeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A tribe row's button: the row is redrawn from the cached tribe, which TribeQuitCallback
     * marks not joined.
     */
    public ExitTribeCallback(TribeItemClickListener listener, Tribe tribe) {
        this.activity = null;
        this.listener = listener;
    }

    @Override
    public void callBack(boolean success) {

        // The listener is checked first; the row constructor leaves activity null, so the branch
        // below runs only for an object built with the activity.
        if (success && listener != null) {
            listener.adapter.notifyDataSetChanged();
        } else if (success) {
            TribeDetailActivity.getTribe(activity).setIsJoin(0);
            TribeDetailActivity.getMenuItem(activity).setVisible(false);
            activity.finish();
        }

    }

}
