/*
 * Click handler for a friend avatar while the friends list is in edit mode. Every click asks
 * FriendsAdapter's static helper to show the remove-member dialog for this member, passing the
 * FriendService along.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.service.FriendService;

/**
 * Description:  响应用户在编辑状态 点击 好友 头像移去好友的 回调
 */
public class EditStatusClickListener implements View.OnClickListener {
    final FriendsAdapter adapter;
    final Member member;
    final FriendService service;

    public EditStatusClickListener(FriendsAdapter adapter, Member member, FriendService service) {
        this.adapter = adapter;
        this.member = member;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        FriendsAdapter.removeMemberDialogFor(adapter,member, service);
    }
}
