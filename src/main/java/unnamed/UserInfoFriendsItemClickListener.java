/*
 * Opens a UserInfoActivity for the member tapped in the friends fragment's list. The fragment's
 * tag picks the list: 0 selects follows and 1 selects fans. The chosen Member goes into the intent
 * under the "member" key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.ui.UserInfoFriendsFragment;

/************************************************
 * 查看详情
 ************************************************/
public class UserInfoFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoFriendsFragment fragment;

    public UserInfoFriendsItemClickListener(UserInfoFriendsFragment userInfoFriendsFragment) {
        fragment = userInfoFriendsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Member member = null;
        if (fragment.tag == 0) {
            // position indexes the chosen list directly, so it must lie within that list's size or
            // get throws.
            member = UserInfoFriendsFragment.getFollows(fragment).get(position);
        } else if (fragment.tag == 1) {
            member = UserInfoFriendsFragment.getFans(fragment).get(position);
        }

        Intent intent = new Intent(UserInfoFriendsFragment.getHostActivity(fragment), UserInfoActivity.class);
        intent.putExtra("member", member);
        fragment.startActivity(intent);
    }
}
