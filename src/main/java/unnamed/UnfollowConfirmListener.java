/*
 * Positive-button handler of the unfollow confirmation. It starts the owner's button loading with
 * UnfollowAction and UnfollowFinishAction, then dismisses the dialog; all state is read through
 * the owning UnfollowClickListener.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.FriendsAdapter;

import me.drakeet.materialdialog.MaterialDialog;

class UnfollowConfirmListener implements View.OnClickListener {
    final MaterialDialog dialog;

    final UnfollowClickListener owner;

    UnfollowConfirmListener(UnfollowClickListener owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FriendsAdapter.startButtonLoadingFor(owner.adapter,owner.button,new UnfollowAction(this),new UnfollowFinishAction(this));
        dialog.dismiss();
    }
}
