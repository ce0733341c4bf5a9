/*
 * Click handler that only dismisses the given MaterialDialog. The ShareSettingActivity reference
 * is stored but not used, so the button closes the dialog with no further action.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.ShareSettingActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class ShareDialogDismissListener implements View.OnClickListener {

    final ShareSettingActivity activity;
    final MaterialDialog dialog;

    public ShareDialogDismissListener(final ShareSettingActivity activity,
                                      final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
