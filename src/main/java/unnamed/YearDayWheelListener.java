/*
 * Rebuilds the day wheel's range when the year wheel changes, because February's length depends on
 * the year. The month is read from the month wheel; the long-month and short-month lists hold
 * 1-based month numbers as strings. Any other month gets 28 or 29 days from a leap-year check.
 */
package unnamed;

import com.seltavex.apollo.common.view.wheel.AbNumericWheelAdapter;
import com.seltavex.apollo.common.view.wheel.AbWheelView;
import com.seltavex.apollo.utils.DateUtil;

import java.util.List;

public final class YearDayWheelListener implements AbWheelView.AbOnWheelChangedListener {
    final int startYear;
    final AbWheelView wheelMonth;
    final List longMonths;
    final AbWheelView wheelDay;
    final List shortMonths;

    public YearDayWheelListener(int startYear, AbWheelView wheelMonth, List longMonths, AbWheelView wheelDay, List shortMonths) {
        this.startYear = startYear;
        this.wheelMonth = wheelMonth;
        this.longMonths = longMonths;
        this.wheelDay = wheelDay;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
        // The year is startYear plus the year wheel's zero-based index. Example: 1990 plus 10
        // gives 2000, a leap year, so February gets 29 days.
        int year_num = Integer.parseInt(startYear + newValue + "");
        // 判断大小月及是否闰年,用来确定"日"的数据
        int curItem = wheelMonth.getCurrentItem();
        // The month wheel's zero-based index plus one is matched against the list strings; for
        // example, index 1 is checked as "2".
        if (longMonths.contains(String.valueOf(wheelMonth
                .getCurrentItem() + 1))) {
            wheelDay.setAdapter(new AbNumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String
                .valueOf(wheelMonth.getCurrentItem() + 1))) {
            wheelDay.setAdapter(new AbNumericWheelAdapter(1, 30));
        } else {
            if (DateUtil.isLeapYear(year_num))
                wheelDay.setAdapter(new AbNumericWheelAdapter(1, 29));
            else
                wheelDay.setAdapter(new AbNumericWheelAdapter(1, 28));
        }
        // The saved month index is set again after the day adapter is swapped. Unlike the month
        // listener, this one does not reset the day wheel's position.
        wheelMonth.setCurrentItem(curItem);
    }
}
