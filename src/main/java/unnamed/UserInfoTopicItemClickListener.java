/*
 * Opens the detail screen for the article tapped in the topic fragment's list. Type 0 goes to
 * TopicDetailActivity and every other type goes to ActivitiesDetailActivity. The Article is passed
 * under the "article" key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.ui.UserInfoTopicFragment;

/************************************************************
 * 查看详情
 ***********************************************************/
public class UserInfoTopicItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoTopicFragment fragment;

    public UserInfoTopicItemClickListener(UserInfoTopicFragment userInfoTopicFragment) {
        fragment = userInfoTopicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the fragment's article list directly, so it must be within that list's
        // size.
        Article topic = UserInfoTopicFragment.getArticles(fragment).get(position);
        Intent intent = null;
        // For example, type 2 opens ActivitiesDetailActivity just as type 1 does.
        if (topic.getType() == 0) {
            intent = new Intent(UserInfoTopicFragment.getHostActivity(fragment), TopicDetailActivity.class);
        } else {
            intent = new Intent(UserInfoTopicFragment.getHostActivity(fragment), ActivitiesDetailActivity.class);
        }
        intent.putExtra("article", topic);
        fragment.startActivity(intent);
    }
}
