package unnamed;

import android.view.View;

/**
 * What AnimationRunnable plays: the view and the bounds it moves between.
 */
class AnimationHost {
    View target;
    float start;
    float end;
}
