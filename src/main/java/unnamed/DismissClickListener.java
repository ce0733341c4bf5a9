/*
 * Click listener that dismisses the MaterialDialog handed to its constructor whenever its view is
 * clicked; nothing else on the tribe detail screen is changed.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.TribeDetailActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class DismissClickListener implements View.OnClickListener {

    final TribeDetailActivity activity;
    final MaterialDialog dialog;

    public DismissClickListener(TribeDetailActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
