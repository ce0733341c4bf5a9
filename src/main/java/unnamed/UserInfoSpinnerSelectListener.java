/*
 * Spinner listener that maps positions 0 to 3 to the fragment's type strings "0" to "3". It then
 * resets to page 1 and reloads. Any other position keeps the previous type but still resets the
 * page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.UserInfoActFragment;

public class UserInfoSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final UserInfoActFragment fragment;

    public UserInfoSpinnerSelectListener(UserInfoActFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (i){
            case 0:
                UserInfoActFragment.setType(fragment, "0");
                break;
            case 1:
                UserInfoActFragment.setType(fragment, "1");
                break;
            case 2:
                UserInfoActFragment.setType(fragment, "2");
                break;
            case 3:
                UserInfoActFragment.setType(fragment, "3");
                break;
        }

        // 执行数据请求
        UserInfoActFragment.setCurrentPage(fragment, 1);

        // The first selection, which the spinner fires when it is first set up, only marks the
        // fragment initialized and loads nothing. Every later selection loads.
        if(UserInfoActFragment.isInitialized(fragment)){
            UserInfoActFragment.loadData(fragment);
        }
        UserInfoActFragment.setInitialized(fragment, true);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
