/*
 * Orders contact SortModel entries by sort letter for the contact chooser. Raw Comparator
 * arguments are cast and passed on to compareSortModels.
 */
package unnamed;

import com.seltavex.apollo.model.SortModel;
import com.seltavex.apollo.ui.ChoiceContactActivity;

import java.util.Comparator;

/**
 * Entries whose sort letter is "#" go last; the rest follow String.compareTo, so "A" comes before
 * "B", and "B" before "#".
 */
public class ContactSortModelComparator implements Comparator {

    final ChoiceContactActivity activity;

    public ContactSortModelComparator(final ChoiceContactActivity activity, final Object marker){
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A non-SortModel argument throws ClassCastException.
        SortModel a = (SortModel)o1;
        SortModel b = (SortModel)o2;
        return compareSortModels(a, b);
    }
    public int compareSortModels(SortModel a, SortModel b){
        // When both letters are "#", this falls through to compareTo, which returns 0. A null sort
        // letter throws here.
        if(b.getSortLetters().equals("#") && !a.getSortLetters().equals("#")){
            return -1;
        }else if(a.getSortLetters().equals("#") && !b.getSortLetters().equals("#")){
            return 1;
        }else{
            // String order compares UTF-16 code units, so uppercase letters sort before lowercase.
            return a.getSortLetters().compareTo(b.getSortLetters());
        }
    }
}
