/*
 * Holds the remove-member dialog and closes it on click; no removal request is made, so the
 * adapter's member list stays as it was.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.FriendsAdapter;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Negative button of the remove-member dialog: only closes it.
 */
public class CancelRemoveListener implements View.OnClickListener {
    final FriendsAdapter adapter;
    final MaterialDialog dialog;

    public CancelRemoveListener(FriendsAdapter adapter, MaterialDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
