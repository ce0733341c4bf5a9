/*
 * Scrolls the city list when the touched side bar letter changes. The adapter gives the section
 * position for the letter's first character, and the list jumps there.
 */
package unnamed;

import com.seltavex.apollo.common.view.SideBar;
import com.seltavex.apollo.ui.ChoiceCityActivity;

public class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final ChoiceCityActivity activity;

    public SideBarLetterListener(ChoiceCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = ChoiceCityActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
        // A -1 means no section starts with that letter, so the list stays where it is.
        if(position!=-1){
            ChoiceCityActivity.getListView(activity).setSelection(position);
        }
    }
}
