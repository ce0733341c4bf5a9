/*
 * Applies the gender chosen in a dialog on EditPersonalDataActivity: it updates both the visible
 * label and the stored gender value, then closes the dialog. Other positions change nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.EditPersonalDataActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class PersonalDataGenderDialogClick implements AdapterView.OnItemClickListener {
    final MaterialDialog dialog;
    final EditPersonalDataActivity activity;

    public PersonalDataGenderDialogClick(final EditPersonalDataActivity activity, final MaterialDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0: //男
                EditPersonalDataActivity.getGenderText(this.activity).setText("\u7537");
                // The list position and the stored code are inverted: position 0 stores 1 and
                // position 1 stores 0. If the dialog items are reordered, these values and the
                // label texts must be swapped to match.
                EditPersonalDataActivity.setGender(this.activity, 1);
                this.dialog.dismiss();
                break;
            case 1: //女
                EditPersonalDataActivity.getGenderText(this.activity).setText("\u5973");
                EditPersonalDataActivity.setGender(this.activity, 0);
                this.dialog.dismiss();
                break;
        }
    }
}
