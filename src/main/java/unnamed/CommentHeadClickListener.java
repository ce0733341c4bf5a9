package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.CommentAdapter;

/**
 * Opens the profile of a comment's or reply's author; the avatar and the nickname of each row
 * share it.
 */
public class CommentHeadClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final long userId;
    final String nickName;
    final int isFollow;

    public CommentHeadClickListener(CommentAdapter adapter, long userId, String nickName, int isFollow) {
        this.adapter = adapter;
        this.userId = userId;
        this.nickName = nickName;
        this.isFollow = isFollow;
    }

    @Override
    public void onClick(View v) {
        CommentAdapter.openUserInfo(adapter, userId, nickName, isFollow);
    }
}
