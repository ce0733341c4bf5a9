/*
 * Click handler that only dismisses the MaterialDialog it was built with; the
 * BindTelephoneActivity1 is held beside it.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.BindTelephoneActivity1;

import me.drakeet.materialdialog.MaterialDialog;

public class BindFailureDismissListener implements View.OnClickListener {
    final BindTelephoneActivity1 activity;
    final MaterialDialog dialog;

    public BindFailureDismissListener(BindTelephoneActivity1 activity, MaterialDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
