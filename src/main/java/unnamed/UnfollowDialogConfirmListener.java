/*
 * Handles the confirm button of a MaterialDialog that asks to unfollow a user. It holds the
 * FriendService, the target user id and the dialog that a click needs.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.service.FriendService;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Confirming calls unFollow for the user first, then closes the dialog.
 */
public class UnfollowDialogConfirmListener implements View.OnClickListener {
    final FriendService service;
    final Long userId;
    final MaterialDialog dialog;

    public UnfollowDialogConfirmListener(FriendService service, Long userId, MaterialDialog dialog) {
        this.service = service;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // userId is a boxed Long and is passed on as it is, so a null id reaches unFollow
        // unchanged.
        service.unFollow(userId);
        dialog.dismiss();
    }
}
