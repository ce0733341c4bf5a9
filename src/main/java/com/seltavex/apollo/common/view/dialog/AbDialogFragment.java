package com.seltavex.apollo.common.view.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import unnamed.DialogAnimationClearer;

/**
 * 对话框Fragment: load spins a view (e.g. a refresh icon) while a task runs on a worker thread,
 * and stops it on the UI thread when the task is done (DialogAnimationClearer).
 */
public class AbDialogFragment extends DialogFragment {
    private View mIndeterminateView;

    public void load(View v, final Runnable task) {
        mIndeterminateView = v;
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        v.startAnimation(rotate);
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.run();
                mIndeterminateView.post(new DialogAnimationClearer(AbDialogFragment.this));
            }
        }).start();
    }

    public static View getAnimatedView(AbDialogFragment fragment) {
        return fragment.mIndeterminateView;
    }
}
