/*
 * Reacts to a sort choice in MainTribeFragment1. It recolors the chosen entry, sets the fragment's
 * sort key from the position, resets to page 1 and reloads the tribe page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.ui.MainTribeFragment1;

public class TribeSortSelectedListener implements AdapterView.OnItemSelectedListener {
    final MainTribeFragment1 fragment;

    public TribeSortSelectedListener(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView)view).setTextColor(fragment.getResources().getColor(R.color.toolbar_title));
        switch (position) {
            case 0:
                MainTribeFragment1.setSortKey(fragment, "");
                break;
            case 1:
                MainTribeFragment1.setSortKey(fragment, "createDate");
                break;
            case 2:
                MainTribeFragment1.setSortKey(fragment, "memberCount");
                break;
            // Any other position keeps the previous sort key but still reloads from page 1.
            default:
                break;
        }
        // Resetting the page before loading lets the reply replace the list rather than append, as
        // long as the server answers with page 1.
        MainTribeFragment1.setCurrentPage(fragment, 1);
        MainTribeFragment1.loadTribePage(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
