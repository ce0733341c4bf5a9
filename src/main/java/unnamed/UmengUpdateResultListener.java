/*
 * Handles the result of an update check by the Umeng update agent. Status 0 shows the update
 * dialog with the returned info, and statuses 1 to 3 only write a log line. Any other status is
 * ignored.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.LogUtils;

public class UmengUpdateResultListener implements UmengUpdateListener {
    final MainActivity activity;

    public UmengUpdateResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                // The dialog is given the context that MainActivity.getContext returns for the
                // activity.
                UmengUpdateAgent.showUpdateDialog(MainActivity.getContext(activity), updateInfo);
                break;
            case 1: // has no update
                LogUtils.d("没有更新");
                break;
            case 2: // none wifi
                LogUtils.d("没有wifi连接， 只在wifi下更新");
                break;
            case 3: // time out
                LogUtils.d("超时");
                break;
        }
    }
}
