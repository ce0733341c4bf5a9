/*
 * Opens the detail screen for an article tapped in the tribe's list, choosing the screen by the
 * article's type; the chosen article is published through the static ConstantUtils.CUR_ARTICLE,
 * not through the Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.utils.ConstantUtils;

public class TribeArticleClickListener implements AdapterView.OnItemClickListener {

    final TribeDetailActivity activity;

    public TribeArticleClickListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // List positions run one ahead of the article list, so row 1 maps to article 0.
        Article pta = (Article) TribeDetailActivity.getArticleList(activity).get(position - 1);

        ConstantUtils.CUR_ARTICLE = pta;

        Intent intent;

        // Any type other than 0 or 1 still sets CUR_ARTICLE but starts no screen.
        switch (pta.getType()) {
            case 0:
                intent = new Intent(activity, TopicDetailActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                intent = new Intent(activity, ActivitiesDetailActivity.class);
                activity.startActivity(intent);
                break;
        }

    }

}
