/*
 * Shared click handler for a topic's like, comment and share controls. The tapped view's tag holds
 * the Article, which is first stored as the adapter's current article. The view id then picks the
 * action: a like through a new LikeService unless the article is already liked, the comment screen
 * chosen by article type, or a share through ShareService.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.service.ShareService;
import com.seltavex.apollo.ui.ActivitiesCommentActivity;
import com.seltavex.apollo.ui.TopicCommentActivity;

/**
 * 赞跟评论
 **/
public class TopicActionClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;

    public TopicActionClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TopicListAdapter.setCurrentArticle(adapter,(Article) v.getTag());
        // A view with any other id only updates the adapter's current article.
        switch (v.getId()) {
            case R.id.ll_like:
                if (TopicListAdapter.getCurrentArticle(adapter).getIsLike() != 1) {
                    TopicListAdapter.setLikeService(adapter,new LikeService(TopicListAdapter.getContext(adapter), TopicListAdapter.getCurrentArticle(adapter)));
                    TopicListAdapter.getLikeService(adapter).likeArtcle();
                    // The LikeCallback is attached to the newly created service after likeArtcle()
                    // has been called.
                    TopicListAdapter.getLikeService(adapter).setOnLikeCallBackListener(new LikeCallback(this));
                }
                break;
            case R.id.ll_comment:
                Intent intent = new Intent();
                // Type 0 opens TopicCommentActivity, and every other type opens
                // ActivitiesCommentActivity.
                if (TopicListAdapter.getCurrentArticle(adapter).getType() == 0) {
                    intent.setClass(TopicListAdapter.getContext(adapter), TopicCommentActivity.class);
                } else {
                    intent.setClass(TopicListAdapter.getContext(adapter), ActivitiesCommentActivity.class);
                }
                intent.putExtra("article", TopicListAdapter.getCurrentArticle(adapter));
                TopicListAdapter.getContext(adapter).startActivity(intent);
                break;
            case R.id.ll_share:
                /*
                集成分享组件
                 */
                new ShareService(TopicListAdapter.getContext(adapter), TopicListAdapter.getCurrentArticle(adapter)).showShare();
                break;
        }

    }
}
