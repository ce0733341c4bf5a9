/*
 * Shows a like on TopicPicActivity once LikeService calls back: the icon is tinted, the count text
 * is raised by one and the article is marked liked.
 */
package unnamed;

import com.seltavex.apollo.R;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.ui.TopicPicActivity;

public class TopicPicLikeCallback implements LikeService.OnLikeCallBackListener {

    final TopicPicActivity activity;

    public TopicPicLikeCallback(TopicPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(boolean success) {
        TopicPicActivity.getLikeIcon(activity).setColorFilter(activity.getResources().getColor(R.color.main_anti_color));
        // Concatenating with "" makes a String, so setText never reads the int as a resource id; a
        // stored 7 shows 8 while getLikeCount stays 7.
        TopicPicActivity.getLikeCountView(activity).setText("" + (TopicPicActivity.getArticle(activity).getLikeCount() + 1));
        TopicPicActivity.getArticle(activity).setIsLike(1);
    }

}
