/*
 * Handles a tap on a row of the friend fragment's list. It takes the member from whichever list
 * backs the current tab and stores it in the shared ConstantUtils.CUR_MEMBER. Only then does it
 * start the user-info screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.MainFriendFragment;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;

public class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final MainFriendFragment fragment;

    public FriendItemClickListener(MainFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tab 0 reads the follow list and tab 1 the fans list, and position indexes that list
        // directly, so it must match the adapter's rows. On any other tab, CUR_MEMBER keeps its
        // previous value and the screen still opens.
        if (MainFriendFragment.getCurrentTab(fragment) == 0) {
            ConstantUtils.CUR_MEMBER = MainFriendFragment.getFollowList(fragment).get(position);
        } else if (MainFriendFragment.getCurrentTab(fragment) == 1) {
            ConstantUtils.CUR_MEMBER = MainFriendFragment.getFansList(fragment).get(position);
        }
        Intent toUserInfo = new Intent(MainFriendFragment.getHostActivity(fragment), UserInfoActivity.class);
        fragment.startActivity(toUserInfo);
    }
}
