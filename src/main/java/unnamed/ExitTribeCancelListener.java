/*
 * Closes its MaterialDialog on click and makes no request, so the dialog's choice is dropped.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.service.TribeService;

import me.drakeet.materialdialog.MaterialDialog;

public class ExitTribeCancelListener implements View.OnClickListener {
    final TribeService tribeService;
    final MaterialDialog dialog;

    public ExitTribeCancelListener(TribeService tribeService, MaterialDialog dialog) {
        this.tribeService = tribeService;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog and sends nothing to tribeService.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
