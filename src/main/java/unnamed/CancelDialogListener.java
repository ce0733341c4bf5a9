/*
 * Negative-button handler for the unfollow confirmation dialog built by UnfollowClickListener; it
 * only dismisses the dialog, so no unfollow request is sent.
 */
package unnamed;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class CancelDialogListener implements View.OnClickListener {
    final MaterialDialog dialog;

    final UnfollowClickListener owner;

    CancelDialogListener(UnfollowClickListener owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
