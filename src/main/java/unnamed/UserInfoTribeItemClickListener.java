/*
 * Opens TribeDetailActivity for the tribe tapped in the tribe fragment's list. The fragment's
 * current tag picks the list: 1 selects created tribes and 2 selects joined tribes. The Tribe goes
 * into the intent under the "tribe" key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.ui.UserInfoTribeFragment;

/*******************************************
 * 查看详情
 *******************************************/
public class UserInfoTribeItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoTribeFragment fragment;

    public UserInfoTribeItemClickListener(UserInfoTribeFragment userInfoTribeFragment) {
        fragment = userInfoTribeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tribe tribe = null;
        // The tag is read through currentTagOf, unlike the friends listener, which reads a tag
        // field. position indexes the chosen list directly and must be within its size.
        if (UserInfoTribeFragment.currentTagOf(fragment) == 1) {
            tribe = UserInfoTribeFragment.getCreatedTribes(fragment).get(position);
        } else if (UserInfoTribeFragment.currentTagOf(fragment) == 2) {
            tribe = UserInfoTribeFragment.getJoinedTribes(fragment).get(position);
        }
        Intent intent = new Intent(UserInfoTribeFragment.getHostActivity(fragment), TribeDetailActivity.class);
        intent.putExtra("tribe", tribe);
        fragment.startActivity(intent);
    }
}
