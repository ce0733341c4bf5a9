/*
 * Toggles the ring setting on the push settings screen. Each click flips the activity's ring
 * checkbox, then saves the box's new state in shared preferences under the key "ring".
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.PushSettingActivity;
import com.seltavex.apollo.utils.SharedPreferencesUtil;

public class RingToggleClickListener implements View.OnClickListener{
    final PushSettingActivity activity;

    public RingToggleClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flip is made in code from the box's current state. The saved value is read back
        // after the change, so a checked box becomes unchecked and false is saved.
        if (PushSettingActivity.getRingCheck(activity).isChecked()) {
            PushSettingActivity.getRingCheck(activity).setChecked(false);
        } else {
            PushSettingActivity.getRingCheck(activity).setChecked(true);
        }

        // editMode, setSetting and finishEdit are chained in this order to write the single value.
        SharedPreferencesUtil.getSingleValueSharePreference(activity)
                                              .editMode()
                                              .setSetting("ring",
                                                          PushSettingActivity.getRingCheck(activity)
                                                                             .isChecked())
                                              .finishEdit();
    }
}
