/*
 * On confirm, removes the dialog, builds a date-time string from three wheel positions plus the
 * current clock second, and writes it to the target TextView after formatting. The first wheel
 * picks a date string from a list, and the other two wheels supply raw indexes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seltavex.apollo.common.view.wheel.AbWheelView;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.StrUtil;

import java.util.Calendar;
import java.util.List;

public final class DateTimePickConfirmListener implements View.OnClickListener {
    final AbWheelView wheelHour;
    final AbWheelView wheelMinute;
    final AbWheelView wheelSecond;
    final List dateList;
    final TextView dateTimeTV;
    public DateTimePickConfirmListener(AbWheelView wheelHour, AbWheelView wheelMinute, AbWheelView wheelSecond, List dateList, TextView dateTimeTV) {
        this.wheelHour = wheelHour;
        this.wheelMinute = wheelMinute;
        this.wheelSecond = wheelSecond;
        this.dateList = dateList;
        this.dateTimeTV = dateTimeTV;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.removeDialog(v.getContext());
        int hour = wheelHour.getCurrentItem();
        int minute = wheelMinute.getCurrentItem();
        int second = wheelSecond.getCurrentItem();
        // The first wheel's index selects the dateList entry, which is cast to String. The next
        // two indexes fill the first two time fields, and the last field is the clock's second.
        // Example: index 2 selecting "2016-03-09", indexes 5 and 7, and clock second 41 give
        // "2016-03-09 5:7:41".
        String dateStr = (String) dateList.get(hour)+" "+minute+":"+second+":"+Calendar.getInstance().get(Calendar.SECOND);
        String date = StrUtil.dateTimeFormat(dateStr);
        dateTimeTV.setText(date);
    }
}
