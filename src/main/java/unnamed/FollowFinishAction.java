/*
 * Runs when the follow button's loading ends. If the user now reads as followed (1), it swaps the
 * follow button for the second button and resets the progress to 0.
 */
package unnamed;

import android.view.View;

class FollowFinishAction implements FinishCallback {
    final FollowClickListener parent;

    FollowFinishAction(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        if (parent.user.getIsFollow() == 1) {
            parent.button.setVisibility(View.GONE);
            parent.secondButton.setVisibility(View.VISIBLE);
            parent.button.setProgress(0);
        }
    }
}
