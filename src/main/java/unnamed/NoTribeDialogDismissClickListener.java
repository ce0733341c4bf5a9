/*
 * Tap handler for a dialog on the home page: it only dismisses the dialog it was created with.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.MainHomePageFragment;

import me.drakeet.materialdialog.MaterialDialog;

public class NoTribeDialogDismissClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    final MaterialDialog dialog;
    public NoTribeDialogDismissClickListener(MainHomePageFragment fragment, MaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
