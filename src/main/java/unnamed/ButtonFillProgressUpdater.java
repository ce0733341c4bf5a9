/*
 * Copies each animated value of a ValueAnimator into a CircularProgressButton's progress, so the
 * animator drives the button's fill.
 */
package unnamed;

import com.dd.CircularProgressButton;
import com.nineoldandroids.animation.ValueAnimator;
import com.seltavex.apollo.common.adapter.FriendsAdapter;

/**
 * Description:关注 或取消关注好友时为buttons 做动画
 */
public class ButtonFillProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FriendsAdapter adapter;
    final CircularProgressButton button;

    public ButtonFillProgressUpdater(FriendsAdapter adapter, CircularProgressButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Integer values; a float animator would throw
        // ClassCastException here.
        Integer value = (Integer) animation.getAnimatedValue();
        button.setProgress(value);
    }
}
