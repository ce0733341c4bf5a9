/*
 * Keeps JoinActivitiesActivity's participant count in step with its number field by reading the
 * field again on every text change and then calling onNumberCountChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltavex.apollo.ui.JoinActivitiesActivity;

/**
 * 参加人数编辑框监听器类
 */
public class NumberInputWatcher implements TextWatcher {
    final JoinActivitiesActivity activity;

    public NumberInputWatcher(JoinActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Reads the activity's field rather than s. An empty or blank field counts as 1, and text
        // like " 3 " gives 3; Integer.parseInt throws on text that is not a decimal int.
        String et_num = JoinActivitiesActivity.getNumberEditText(activity).getText().toString().trim();
        if (et_num.equals("")) {
            activity.mNumberCount = 1;
        } else {
            int num = Integer.parseInt(et_num);
            activity.mNumberCount = num;
        }
        JoinActivitiesActivity.onNumberCountChanged(activity);
    }
}
