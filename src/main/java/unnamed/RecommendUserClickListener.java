/*
 * Opens the user-info screen for a recommended user, packing a Member built from two sources into
 * the "member" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.ui.UserInfoActivity;

public class RecommendUserClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    final RecommendUser user;
    final User currentUser;


    public RecommendUserClickListener(MainHomePageFragment fragment, RecommendUser user, User currentUser) {
        this.fragment = fragment;
        this.user = user;
        this.currentUser = currentUser;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainHomePageFragment.getHostActivity(fragment), UserInfoActivity.class);
        // The user id comes from the RecommendUser, while the nickname, follow flag and last login
        // date are taken from the User given as currentUser. UserClickListener builds the same
        // extra from a single User.
        Member member = new Member();
        member.setUserId(user.getUserId());
        member.setNickName(currentUser.getNickName());
        member.setIsFollow(currentUser.getIsFollow());
        member.setLastLoginDate(currentUser.getLastLoginDate());
        intent.putExtra("member", member);
        fragment.startActivity(intent);
    }
}
