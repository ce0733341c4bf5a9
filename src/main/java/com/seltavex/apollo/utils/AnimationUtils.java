/*
 * Moves views vertically with ViewPropertyAnimator; each call starts an animation and returns at
 * once.
 */
package com.seltavex.apollo.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 动画
 */
public class AnimationUtils {

    public static Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * 把view在duration毫秒内移动到纵向位置translationY
     */
    public static void translationView(View view, long duration, Interpolator interpolator, float translationY) {
        view.animate().setInterpolator(interpolator).setDuration(duration).translationY(translationY);
    }

    /**
     * 把view从纵向位置start移动到end
     */
    public static void playAnimation(View view, float start, float end) {
        // Setting the start first makes the view jump there, so the animation runs from start to
        // end with the default duration and the shared interpolator.
        view.setTranslationY(start);
        view.animate().setInterpolator(mInterpolator).translationY(end);
    }
}
