/*
 * Opens the detail screen for a tapped search topic: type 0 goes to TopicDetailActivity and any
 * other type goes to ActivitiesDetailActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.utils.ConstantUtils;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPagerAdapter pagerAdapter;
    final MainSearchActivity activity;

    TopicItemClickListener(SearchPagerAdapter pagerAdapter, MainSearchActivity activity) {
        this.pagerAdapter = pagerAdapter;
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mTopicList directly, so the list's rows must match that list one to
        // one.
        Article article = this.pagerAdapter.activity.mTopicList.get(position);
        // The article reaches the detail screen only through the static ConstantUtils.CUR_ARTICLE,
        // because neither intent carries extras, so this assignment must come before
        // startActivity.
        ConstantUtils.CUR_ARTICLE = article;
        if (ConstantUtils.CUR_ARTICLE.getType() == 0) {
            Intent i = new Intent(this.pagerAdapter.activity.mContext, TopicDetailActivity.class);
            this.pagerAdapter.activity.startActivity(i);
        } else {
            Intent i = new Intent(this.pagerAdapter.activity.mContext, ActivitiesDetailActivity.class);
            this.pagerAdapter.activity.startActivity(i);
        }
    }
}
