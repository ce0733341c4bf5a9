/*
 * Shows a like on TopicDetailActivity once LikeService calls back: the icon is tinted, the count
 * text is raised by one and the article is marked liked.
 */
package unnamed;

import com.seltavex.apollo.R;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.ui.TopicDetailActivity;

public class TopicLikeCallback implements LikeService.OnLikeCallBackListener {

    final TopicDetailActivity activity;

    public TopicLikeCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(boolean success) {

        TopicDetailActivity.getLikeIcon(activity).setColorFilter(activity.getResources().getColor(R.color.main_anti_color));
        // Concatenating with "" makes a String, so setText never reads the int as a resource id; a
        // stored 7 shows 8 while getLikeCount stays 7.
        TopicDetailActivity.getLikeCountView(activity).setText("" + (TopicDetailActivity.getArticle(activity).getLikeCount() + 1));
        TopicDetailActivity.getArticle(activity).setIsLike(1);

    }

}
