/*
 * Orders sort models by their sort letters with plain string comparison, except that "#" goes
 * after every other value. The raw Comparator casts both arguments to SortModel, so any other type
 * fails with a ClassCastException.
 */
package unnamed;

import com.seltavex.apollo.model.SortModel;
import com.seltavex.apollo.ui.ChoiceCityActivity;

import java.util.Comparator;

public class SortModelComparator implements Comparator {
    final ChoiceCityActivity activity;

    private SortModelComparator(ChoiceCityActivity activity) {
        this.activity=activity;
    }

    /**
     * The listener argument is not stored; both constructors keep only the activity.
     */
    public SortModelComparator(ChoiceCityActivity activity, SideBarLetterListener sideBarLetterListener) {
        this(activity);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSortModels((SortModel) o1, (SortModel) o2);
    }

    public int compareSortModels(SortModel sortModel1, SortModel sortModel2) {
        //根据a-z进行排序源数据
        //#排在最后面
        if (sortModel1.getSortLetters().equals("#") && sortModel2.getSortLetters().equals("#")) {
            return 0;
        } else if (sortModel2.getSortLetters().equals("#")) {
            return -1;
        } else if (sortModel1.getSortLetters().equals("#")) {
            return 1;
        } else {
            return sortModel1.getSortLetters().compareTo(sortModel2.getSortLetters());
        }
    }
}
