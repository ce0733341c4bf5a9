/*
 * On confirm, removes the dialog tied to the clicked view's Context, then reads the labels at the
 * current positions of the year, month and day wheels. It joins them as year-month-day and writes
 * the result, formatted by StrUtil, into the target TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seltavex.apollo.common.view.wheel.AbWheelView;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.StrUtil;

public final class DatePickConfirmListener implements View.OnClickListener {
    final AbWheelView wheelYear;
    final AbWheelView wheelMonth;
    final AbWheelView wheelDay;
    final TextView dateTV;
    public DatePickConfirmListener(AbWheelView yearWheel, AbWheelView wheelMonth, AbWheelView wheelDay, TextView dateTV) {
        this.wheelYear = yearWheel;
        this.wheelMonth = wheelMonth;
        this.wheelDay = wheelDay;
        this.dateTV = dateTV;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.removeDialog(v.getContext());
        int yearIndex = wheelYear.getCurrentItem();
        // Each wheel's label comes from its adapter at the current index, so the text is whatever
        // the adapter shows.
        String yearItem = wheelYear.getAdapter().getItem(yearIndex);
        int monthIndex = wheelMonth.getCurrentItem();
        String monthItem = wheelMonth.getAdapter().getItem(monthIndex);
        int dayIndex = wheelDay.getCurrentItem();
        String dayItem = wheelDay.getAdapter().getItem(dayIndex);
        // Example: labels "2016", "3" and "9" give "2016-3-9" before dateTimeFormat runs.
        String date = yearItem + "-" + monthItem + "-" + dayItem;
        dateTV.setText(StrUtil.dateTimeFormat(date));
    }
}
