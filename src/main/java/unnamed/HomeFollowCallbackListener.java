/*
 * Handles the result of a follow request from the home page recommendation. On success the button
 * becomes an unfollow button, the cached user is marked followed and saved through the host
 * activity's DAO, and the next tap goes to HomeUnfollowClickListener. A failed request leaves
 * button, user and listener as they were.
 */
package unnamed;

import android.widget.Button;

import com.seltavex.apollo.R;
import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.ui.MainHomePageFragment;

public class HomeFollowCallbackListener implements FriendService.OnFollowCallBackListener {

    final MainHomePageFragment fragment;
    final Button button;
    final User user;
    /**
     * Read by HomeUnfollowClickListener after the listener swap.
     */
    final FriendService service;
    final RecommendUser recommendUser;


    public HomeFollowCallbackListener(MainHomePageFragment fragment, Button button, User user, FriendService service, RecommendUser recommendUser) {
        this.fragment = fragment;
        this.button = button;
        this.user = user;
        this.service = service;
        this.recommendUser = recommendUser;
    }

    @Override
    public void onCallBack(boolean success) {
        if (success) {
            button.setText("取消关注");
            user.setIsFollow(1);
            MainHomePageFragment.setButtonBackground(fragment, button, R.drawable.circle_friend_attention_cancal_btn_normal);
            MainHomePageFragment.getHostActivity(fragment).mUserDao.update(user);
            button.setOnClickListener(new HomeUnfollowClickListener(this));
        }
    }
}
