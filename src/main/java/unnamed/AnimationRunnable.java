/*
 * Runnable that, when run, passes its host's target, start and end values to
 * AnimationUtils.playAnimation.
 */
package unnamed;

import com.seltavex.apollo.utils.AnimationUtils;

class AnimationRunnable implements Runnable {
    final AnimationHost host;

    AnimationRunnable(AnimationHost animationHost) {
        host = animationHost;
    }

    @Override
    public void run() {
        AnimationUtils.playAnimation(host.target, host.start, host.end);
    }
}
