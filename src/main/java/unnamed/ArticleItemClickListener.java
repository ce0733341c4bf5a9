/*
 * Opens the detail screen for a tapped home-page article. The target activity is chosen by the
 * article's type, and the article itself is handed over as the "article" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.ui.TopicDetailActivity;

import java.io.Serializable;

public class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final MainHomePageFragment fragment;

    public ArticleItemClickListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Intent intent;
        // The list position is shifted down by one before indexing, so position 1 maps to the
        // first article (index 0). Type 0 opens the topic screen and every other type opens the
        // activities screen.
        if (MainHomePageFragment.getArticleList(fragment).get(pos - 1).getType().intValue() == 0) {
            intent = new Intent(MainHomePageFragment.getHostActivity(fragment), TopicDetailActivity.class);
        } else {
            intent = new Intent(MainHomePageFragment.getHostActivity(fragment), ActivitiesDetailActivity.class);
        }
        // The explicit cast selects the Serializable overload of putExtra.
        intent.putExtra("article", (Serializable) MainHomePageFragment.getArticleList(fragment).get(pos - 1));
        fragment.startActivity(intent);
    }
}
