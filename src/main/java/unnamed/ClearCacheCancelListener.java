/*
 * Click handler that closes the MaterialDialog it was given and does nothing else; the
 * SettingActivity is kept beside it.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.SettingActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class ClearCacheCancelListener implements View.OnClickListener {

    final SettingActivity activity;
    final MaterialDialog dialog;

    public ClearCacheCancelListener(final SettingActivity activity,
                                 final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
