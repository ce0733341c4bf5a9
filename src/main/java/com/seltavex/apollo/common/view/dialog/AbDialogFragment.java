package com.seltavex.apollo.common.view.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * 对话框Fragment: holds the view whose animation DialogAnimationClearer stops.
 */
public class AbDialogFragment extends DialogFragment {
    private View mIndeterminateView;

    public static View getAnimatedView(AbDialogFragment fragment) {
        return fragment.mIndeterminateView;
    }
}
