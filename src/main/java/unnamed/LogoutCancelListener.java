/*
 * Cancel button of the logout dialog: a tap only dismisses the dialog it was built with and does
 * nothing else to the settings screen.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.SettingActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class LogoutCancelListener implements View.OnClickListener {

    final SettingActivity activity;
    final MaterialDialog dialog;

    public LogoutCancelListener(final SettingActivity activity,
                                  final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
