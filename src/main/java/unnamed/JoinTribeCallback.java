package unnamed;

import android.view.View;

import com.seltavex.apollo.service.TribeService$JoinTribeCallBack;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class JoinTribeCallback implements TribeService$JoinTribeCallBack {

    final TribeDetailActivity activity;

    public JoinTribeCallback(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(boolean success) {

        if (success) {

            // Only public tribes (isPrivate 0) are marked joined and show the menu and member
            // count at once. Private tribes only hide the join button.
            if (TribeDetailActivity.getTribe(activity).getIsPrivate() == 0) {
                TribeDetailActivity.getTribe(activity).setIsJoin(1);
                TribeDetailActivity.getMenuItem(activity).setVisible(true);
                TribeDetailActivity.getMemberCountView(activity).setText(TribeDetailActivity.getMemberInfo(activity).count + "个成员");
            }

            TribeDetailActivity.getJoinButton(activity).setVisibility(View.GONE);

        }

    }

}
