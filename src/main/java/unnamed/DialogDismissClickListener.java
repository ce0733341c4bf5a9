/*
 * A click listener for EditPersonalDataActivity that closes the given MaterialDialog when its view
 * is tapped; it keeps the activity reference but acts only on the dialog.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.EditPersonalDataActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    final MaterialDialog dialog;
    final EditPersonalDataActivity activity;

    public DialogDismissClickListener(final EditPersonalDataActivity activity, final MaterialDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
