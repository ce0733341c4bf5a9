/*
 * Runnable that moves from SplashActivity to GuideActivity1: it starts the guide activity and then
 * finishes the splash activity.
 */
package unnamed;

import android.content.Intent;

import com.seltavex.apollo.ui.GuideActivity1;
import com.seltavex.apollo.ui.SplashActivity;

public class StartGuideRunnable implements Runnable {

    final SplashActivity activity;

    public StartGuideRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 跳转到引导页
        Intent intent = new Intent(activity, GuideActivity1.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
