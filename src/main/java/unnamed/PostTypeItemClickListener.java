/*
 * Applies the post type picked from a dialog list. It closes the dialog, shows the chosen type's
 * name in the activity's type text, records a numeric post type, and sets the amount input to
 * match that type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.PostActivitiesActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class PostTypeItemClickListener implements AdapterView.OnItemClickListener {
    final PostActivitiesActivity activity;
    final MaterialDialog dialog;

    public PostTypeItemClickListener(PostActivitiesActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The dialog closes on every tap, even for a position that matches no case below.
        dialog.dismiss();
        // List position and stored type differ: position 0 stores 0, position 1 stores 2 and
        // position 2 stores 1. For example, tapping the second row shows getSecondTypeName and
        // writes 2 through setPostType.
        switch (position) {
            case 0:
                PostActivitiesActivity.getTypeText(activity).setText(
                    PostActivitiesActivity.getFirstTypeName());
                PostActivitiesActivity.setPostType(activity, 0);
                // Type 0 forces the amount to "0" and disables the field, so no other amount can
                // be entered.
                PostActivitiesActivity.getAmountInput(activity).setText("0");
                PostActivitiesActivity.getAmountInput(activity).setEnabled(false);
                break;
            case 1:
                PostActivitiesActivity.getTypeText(activity).setText(
                    PostActivitiesActivity.getSecondTypeName());
                PostActivitiesActivity.setPostType(activity, 2);
                // The other two types clear the amount and enable the field for entry.
                PostActivitiesActivity.getAmountInput(activity).setText("");
                PostActivitiesActivity.getAmountInput(activity).setEnabled(true);
                break;
            case 2:
                PostActivitiesActivity.getTypeText(activity).setText(
                    PostActivitiesActivity.getThirdTypeName());
                PostActivitiesActivity.setPostType(activity, 1);
                PostActivitiesActivity.getAmountInput(activity).setText("");
                PostActivitiesActivity.getAmountInput(activity).setEnabled(true);
                break;
            default:
                break;
        }
    }
}
