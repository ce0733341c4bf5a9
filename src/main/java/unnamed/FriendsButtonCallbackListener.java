package unnamed;

import com.dd.CircularProgressButton;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.service.FriendService;

/**
 * Follow or unfollow result of a FriendsAdapter row. On success the request callback has already
 * set the cached user's flag; it is copied to the member and stored, and the button runs on to
 * 100, where FollowFinishAction / UnfollowFinishAction swap the buttons. On failure the button
 * falls back to idle.
 */
public class FriendsButtonCallbackListener implements FriendService.OnFollowCallBackListener,
        FriendService.OnUnFollowCallBackListener {
    final FriendsAdapter adapter;
    final Member member;
    final User user;
    final CircularProgressButton button;

    public FriendsButtonCallbackListener(FriendsAdapter adapter, Member member, User user, CircularProgressButton button) {
        this.adapter = adapter;
        this.member = member;
        this.user = user;
        this.button = button;
    }

    @Override
    public void onCallBack(boolean isSuccess) {
        if (isSuccess) {
            member.setIsFollow(user.getIsFollow());
            FriendsAdapter.getUserDao(adapter).update(user);
            FriendsAdapter.fillButtonFor(adapter, button);
        } else {
            FriendsAdapter.fadeOutButtonFor(adapter, button);
        }
    }
}
