/*
 * Toggles the shake setting on the push settings screen. Each click flips the activity's shake
 * checkbox, then saves its new state in shared preferences under the key "shake".
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.PushSettingActivity;
import com.seltavex.apollo.utils.SharedPreferencesUtil;

public class ShakeToggleClickListener implements View.OnClickListener {

    final PushSettingActivity activity;

    public ShakeToggleClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The new state is computed from the current one; for example, an unchecked box becomes
        // checked and true is saved.
        if (PushSettingActivity.getShakeCheck(activity).isChecked()) {
            PushSettingActivity.getShakeCheck(activity).setChecked(false);
        } else {
            PushSettingActivity.getShakeCheck(activity).setChecked(true);
        }

        // The value is read from the checkbox after the flip, so the stored setting always matches
        // what is shown.
        SharedPreferencesUtil.getSingleValueSharePreference(activity)
                             .editMode()
                             .setSetting("shake",
                                         PushSettingActivity.getShakeCheck(activity)
                                                            .isChecked())
                             .finishEdit();
    }
}
