package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.TribeDetailActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class TribeQuitClickListener implements View.OnClickListener {

    final TribeDetailActivity activity;
    final MaterialDialog dialog;

    public TribeQuitClickListener(TribeDetailActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Starts the join and closes the dialog at once, without waiting for the result.
        TribeDetailActivity.exitTribe(activity);

        dialog.dismiss();

    }

}
