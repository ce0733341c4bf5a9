/*
 * Drives a CircularProgressButton from a ValueAnimator by copying the animator's current value
 * into the button's progress on every update frame.
 */
package unnamed;

import com.dd.CircularProgressButton;
import com.nineoldandroids.animation.ValueAnimator;
import com.seltavex.apollo.common.adapter.FriendsAdapter;

/**
 * Description:关注 或取消关注好友时为buttons 做动画
 */
public class ButtonProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FriendsAdapter adapter;
    final CircularProgressButton button;

    public ButtonProgressUpdater(FriendsAdapter adapter, CircularProgressButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator built from int values; a float animator would throw
        // ClassCastException here.
        Integer value = (Integer) animation.getAnimatedValue();
        button.setProgress(value);
    }
}
