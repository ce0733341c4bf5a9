/*
 * Click handler on the topic detail screen that starts TopicCommentActivity and passes the current
 * article under the "article" extra key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.ui.TopicCommentActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;

public class OpenCommentClickListener implements View.OnClickListener {

    final TopicDetailActivity activity;

    public OpenCommentClickListener(final TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // 打开评论列表
        Intent intent = new Intent(activity, TopicCommentActivity.class);
        // The receiving activity has to read this same "article" key to get the article back.
        intent.putExtra("article", TopicDetailActivity.getArticle(activity));
        activity.startActivity(intent);
    }
}
