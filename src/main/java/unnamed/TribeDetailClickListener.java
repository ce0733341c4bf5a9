/*
 * Opens TribeDetailActivity for the tribe that an article belongs to. It builds a Tribe from the
 * article's tribe fields and passes it as the "tribe" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.TribeDetailActivity;

public class TribeDetailClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final Article article;

    public TribeDetailClickListener(TopicListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // The nine values are passed by position in this order: id, name, join flag, introduction,
        // member count, private flag, owner flag, post count and update date. Two arguments of the
        // same type swapped here would still compile.
        Tribe tribe = new Tribe(article.getTribeId(), article.getTribeName(), article.getTribeIsJoin(),
                article.getTribeIntroduce(), article.getTribeMemberCount(), article.getTribeIsPrivate(),
                article.getTribeIsOwner(), article.getTribePostCount(), article.getTribeUpdateDate());
        Intent intent = new Intent(TopicListAdapter.getContext(adapter), TribeDetailActivity.class);
        intent.putExtra("tribe", tribe);
        TopicListAdapter.getContext(adapter).startActivity(intent);
    }
}
