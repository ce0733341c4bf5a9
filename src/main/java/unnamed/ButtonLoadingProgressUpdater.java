/*
 * Feeds each frame's value of a ValueAnimator to a CircularProgressButton as its progress, the
 * same update step ButtonFillProgressUpdater performs.
 */
package unnamed;

import com.dd.CircularProgressButton;
import com.nineoldandroids.animation.ValueAnimator;
import com.seltavex.apollo.common.adapter.FriendsAdapter;

/**
 * Description:关注 或取消关注好友时为buttons 做动画
 */
public class ButtonLoadingProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FriendsAdapter adapter;
    final CircularProgressButton button;

    public ButtonLoadingProgressUpdater(FriendsAdapter adapter, CircularProgressButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt, or this
        // cast fails.
        Integer value = (Integer) animation.getAnimatedValue();
        button.setProgress(value);
    }
}
