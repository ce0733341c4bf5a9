/*
 * After a like call, the comment screen's icon takes the like color, the counter shows one more
 * than the article's stored count, and the article is marked liked.
 */
package unnamed;

import com.seltavex.apollo.R;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.ui.TopicCommentActivity;

public class TopicCommentLikeCallBackListener implements LikeService.OnLikeCallBackListener {

    final TopicCommentActivity activity;

    public TopicCommentLikeCallBackListener(final TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(boolean isSuccess) {
        TopicCommentActivity.getLikeIcon(activity).setColorFilter(activity.getResources().getColor(R.color.like));
        // For a numeric count the addition runs before the string concatenation, so a stored 7
        // shows as "8" while the stored count stays 7.
        TopicCommentActivity.getLikeCountText(activity).setText(TopicCommentActivity.getArticle(activity).getLikeCount() + 1 + "");
        TopicCommentActivity.getArticle(activity).setIsLike(1);
    }
}
