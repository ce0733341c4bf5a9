/*
 * Handles a choice in the tribe post menu dialog: row 0 opens PostTopicActivity and row 1
 * PostActivitiesActivity, each given the activity's tribe under the "tribe" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.PostActivitiesActivity;
import com.seltavex.apollo.ui.PostTopicActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class TribePostMenuListener implements AdapterView.OnItemClickListener {

    final TribeDetailActivity activity;
    final MaterialDialog dialog;

    public TribePostMenuListener(TribeDetailActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;

        // The dialog is dismissed only for rows 0 and 1; any other position leaves it open and
        // starts nothing.
        switch (position) {
            case 0:

                dialog.dismiss();

                intent = new Intent(activity, PostTopicActivity.class);
                // Passing the tribe as an Intent extra requires Tribe to be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("tribe", TribeDetailActivity.getTribe(activity));
                activity.startActivity(intent);
                break;
            case 1:

                dialog.dismiss();

                intent = new Intent(activity, PostActivitiesActivity.class);
                intent.putExtra("tribe", TribeDetailActivity.getTribe(activity));
                activity.startActivity(intent);
                break;

        }
    }

}
