/*
 * Confirms leaving a tribe from a dialog: a click asks TribeService.exitTribe to leave the stored
 * tribe and then dismisses the stored dialog.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.TribeService;

import me.drakeet.materialdialog.MaterialDialog;

public class TribeConfirmClickListener implements View.OnClickListener {
    final TribeService tribeService;
    final Tribe tribe;
    final MaterialDialog dialog;

    public TribeConfirmClickListener(TribeService tribeService, Tribe tribe, MaterialDialog dialog) {
        this.tribeService = tribeService;
        this.tribe = tribe;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The exit call is made before dismissal, so the dialog stays open until that call
        // returns.
        TribeService.exitTribe(tribeService, tribe);
        dialog.dismiss();
    }
}
