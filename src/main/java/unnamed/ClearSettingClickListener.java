/*
 * Click handler for a settings dialog: it calls SettingActivity's static exitAccount on the owning
 * activity and then dismisses the dialog, so the account exit runs before the dialog closes.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.SettingActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class ClearSettingClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final MaterialDialog dialog;

    public ClearSettingClickListener(final SettingActivity activity,
                                     final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.exitAccount(activity);
        dialog.dismiss();
    }
}
