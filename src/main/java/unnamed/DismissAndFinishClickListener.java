/*
 * Closes the given dialog and then finishes the activity that owns it, so one tap both hides the
 * dialog and leaves the screen.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.PostActivitiesActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class DismissAndFinishClickListener implements View.OnClickListener {
    final PostActivitiesActivity activity;
    final MaterialDialog dialog;

    public DismissAndFinishClickListener(PostActivitiesActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both steps run on every click, whatever view was tapped: the dialog is dismissed first,
        // then the activity is finished.
        dialog.dismiss();
        activity.finish();
    }
}
