/*
 * On confirm, removes the dialog and writes the hour and minute wheel positions, formatted by
 * StrUtil, into the target TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seltavex.apollo.common.view.wheel.AbWheelView;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.StrUtil;

public final class TimePickConfirmListener implements View.OnClickListener {
    final AbWheelView wheelHour;
    final AbWheelView wheelMin;
    final TextView timeTV;
    public TimePickConfirmListener(AbWheelView wheelHour, AbWheelView wheelMin, TextView timeTV) {
        this.wheelHour = wheelHour;
        this.wheelMin = wheelMin;
        this.timeTV = timeTV;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.removeDialog(v.getContext());
        // The raw zero-based wheel indexes are joined without padding. Example: indexes 9 and 5
        // give "9:5" before dateTimeFormat runs.
        String time = (wheelHour.getCurrentItem())+":"+wheelMin.getCurrentItem();
        timeTV.setText(StrUtil.dateTimeFormat(time));
    }
}
