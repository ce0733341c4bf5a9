/*
 * Opens the user-info screen for one stored User. It converts the User into a Member and passes it
 * under the "member" key, the same key RecommendUserClickListener uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.ui.UserInfoActivity;

public class UserClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    final User user;

    public UserClickListener(MainHomePageFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainHomePageFragment.getHostActivity(fragment), UserInfoActivity.class);
        // All four Member fields come from the one User, with its uid supplying the member's user
        // id.
        Member member = new Member();
        member.setNickName(user.getNickName());
        member.setIsFollow(user.getIsFollow());
        member.setLastLoginDate(user.getLastLoginDate());
        member.setUserId(user.getUid());
        intent.putExtra("member", member);
        fragment.startActivity(intent);
    }
}
