/*
 * Mirror of the follow result handler. On a successful unfollow the button turns back into a
 * follow button, the cached user's flag drops to 0 and is saved, and the next tap goes to
 * HomeRefollowClickListener, so the button can go back and forth between the two states. A failure
 * changes nothing.
 */
package unnamed;

import android.widget.Button;

import com.seltavex.apollo.R;
import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.ui.MainHomePageFragment;

public class HomeUnfollowCallbackListener implements FriendService.OnUnFollowCallBackListener {
    final MainHomePageFragment fragment;
    final Button button;
    final User user;
    final FriendService service;
    final RecommendUser recommendUser;


    public HomeUnfollowCallbackListener(MainHomePageFragment fragment, Button button, User user, FriendService service, RecommendUser recommendUser) {
        this.fragment = fragment;
        this.button = button;
        this.user = user;
        this.service = service;
        this.recommendUser = recommendUser;
    }

    @Override
    public void onCallBack(boolean success) {
        if (success) {
            button.setText("加关注");
            user.setIsFollow(0);
            MainHomePageFragment.setButtonBackground(fragment, button, R.drawable.circle_friend_attention_btn_normal);
            MainHomePageFragment.getHostActivity(fragment).mUserDao.update(user);
            button.setOnClickListener(new HomeRefollowClickListener(this));
        }
    }
}
