/*
 * Rebuilds the day wheel's range whenever the month wheel changes. The long-month and short-month
 * lists hold 1-based month numbers as strings. Any month in neither list gets 28 or 29 days,
 * depending on the year read from the year wheel plus startYear.
 */
package unnamed;

import com.seltavex.apollo.common.view.wheel.AbNumericWheelAdapter;
import com.seltavex.apollo.common.view.wheel.AbWheelView;
import com.seltavex.apollo.utils.DateUtil;

import java.util.List;

public final class MonthDayWheelListener implements AbWheelView.AbOnWheelChangedListener {
    final AbWheelView wheelDay;
    final List longMonths;
    final List shortMonths;
    final AbWheelView wheelYear;
    final int startYear;
    public MonthDayWheelListener(List longMonths, AbWheelView wheelDay, List shortMonths, AbWheelView wheelYear, int startYear) {
        this.longMonths = longMonths;
        this.wheelDay = wheelDay;
        this.shortMonths = shortMonths;
        this.wheelYear = wheelYear;
        this.startYear = startYear;
    }

    @Override
    public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longMonths.contains(String.valueOf(newValue + 1))) {
            // newValue is the month wheel's zero-based index, so +1 matches the list entries; for
            // example, index 0 is checked as "1".
            wheelDay.setAdapter(new AbNumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String
                .valueOf(newValue + 1))) {
            wheelDay.setAdapter(new AbNumericWheelAdapter(1, 30));
        } else {
            // The year is the year wheel's index offset by startYear. Example: startYear 2000 at
            // index 4 gives 2004, a leap year, so the range is 1 to 29.
            if (DateUtil
                    .isLeapYear(wheelYear.getCurrentItem()+startYear))
                wheelDay.setAdapter(new AbNumericWheelAdapter(1, 29));
            else
                wheelDay.setAdapter(new AbNumericWheelAdapter(1, 28));
        }
        // The day wheel always returns to its first day, so an old day index cannot fall outside a
        // shorter new range.
        wheelDay.setCurrentItem(0);
    }
}
