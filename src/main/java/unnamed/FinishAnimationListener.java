/*
 * Waits for the authorization page's exit animation to end, then clears the adapter's keep-open
 * flag and finishes the adapter's activity. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.seltavex.apollo.common.adapter.MyAuthorizeAdapter;

/**
 * 授权页面退出动画结束后关闭页面
 */
public class FinishAnimationListener implements Animation.AnimationListener {
    final MyAuthorizeAdapter adapter;

    public FinishAnimationListener(MyAuthorizeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MyAuthorizeAdapter.setKeepOpen(adapter, false);
        // Runs only once the animation has ended, so the exit animation plays in full first.
        adapter.getActivity().finish();
    }
}
