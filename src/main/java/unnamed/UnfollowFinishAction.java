/*
 * Runs when the unfollow button's loading ends. If the user now reads as not followed (0), it
 * swaps the button for the second button and resets the progress to 0.
 */
package unnamed;

import android.view.View;

class UnfollowFinishAction implements FinishCallback {
    final UnfollowConfirmListener parent;

    UnfollowFinishAction(UnfollowConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        if(parent.owner.user.getIsFollow()==0) {
            parent.owner.button.setVisibility(View.GONE);
            parent.owner.secondButton.setVisibility(View.VISIBLE);
            parent.owner.button.setProgress(0);
        }
    }
}
