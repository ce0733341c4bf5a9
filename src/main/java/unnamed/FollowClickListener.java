/*
 * Handles taps on a friend item's follow button. In edit mode the tap opens the remove-member
 * dialog instead. Otherwise, if the user is not followed yet, the button enters its loading state
 * with FollowAction and FollowFinishAction, which read this listener's service, member, user and
 * buttons.
 */
package unnamed;

import android.view.View;

import com.dd.CircularProgressButton;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.service.FriendService;

/**
 * Description:每位好友在未开启编辑模式情况下点击好友item 上的关注按钮响应事件
 */
public class FollowClickListener implements View.OnClickListener {
    final FriendsAdapter adapter;
    final Member member;
    final FriendService service;
    final User user;
    final CircularProgressButton button;
    final CircularProgressButton secondButton;

    public FollowClickListener(FriendsAdapter adapter, Member member, FriendService service, User user, CircularProgressButton button, CircularProgressButton secondButton) {
        this.adapter = adapter;
        this.member = member;
        this.service = service;
        this.user = user;
        this.button = button;
        this.secondButton = secondButton;
    }

    /**
     * Outside edit mode, a user whose getIsFollow() is anything other than 0 gets no action from
     * this listener.
     */
    @Override
    public void onClick(View v) {
        // 开启了编辑模式,点击去掉从好友列表里
        if (FriendsAdapter.isEditStatus)
            FriendsAdapter.removeMemberDialogFor(adapter,member, service);
            // 未开启编辑模式正常发起关注请求
        else if (user.getIsFollow() == 0)
            FriendsAdapter.startButtonLoadingFor(adapter,button, new FollowAction(this), new FollowFinishAction(this));
    }
}
