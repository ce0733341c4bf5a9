package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.CommentAdapter;
import com.seltavex.apollo.model.Reply;

/**
 * A tap on a child reply hands its comment's position and the reply to the screen's reply
 * listener.
 */
public class ReplyItemClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;
    final Reply reply;

    public ReplyItemClickListener(CommentAdapter adapter, int position, Reply reply) {
        this.adapter = adapter;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        adapter.replyClickListener.OnClick(position, reply);
    }
}
