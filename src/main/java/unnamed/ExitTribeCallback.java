package unnamed;

import com.seltavex.apollo.service.TribeService$ExitTribeCallBack;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class ExitTribeCallback implements TribeService$ExitTribeCallBack {

    final TribeDetailActivity activity;

    public ExitTribeCallback(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(boolean success) {

        // On success, clears the joined state and hides the menu before finishing. On failure
        // nothing changes.
        if (success) {
            TribeDetailActivity.getTribe(activity).setIsJoin(0);
            TribeDetailActivity.getMenuItem(activity).setVisible(false);
            activity.finish();
        }

    }

}
