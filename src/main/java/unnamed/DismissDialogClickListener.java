/*
 * Click handler that only dismisses the given dialog and leaves the activity open.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.PostActivitiesActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    final PostActivitiesActivity activity;
    final MaterialDialog dialog;

    public DismissDialogClickListener(PostActivitiesActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // onClick never reads the stored activity reference; the click closes the dialog and
        // nothing more.
        dialog.dismiss();
    }
}
