/*
 * Click handler for the cancel button of the unfollow dialog: it only dismisses the
 * MaterialDialog, and no unfollow request is sent.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.service.FriendService;

import me.drakeet.materialdialog.MaterialDialog;

public class UnfollowCancelListener implements View.OnClickListener {
    final FriendService service;
    final MaterialDialog dialog;

    public UnfollowCancelListener(FriendService service, MaterialDialog dialog) {
        this.service = service;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
