/*
 * Opens ActivitiesWebDetailActivity for a gallery item. It passes a new Article carrying only the
 * gallery's target id as the "article" extra, and uses the pager adapter's context to start the
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.common.adapter.PicPagerAdapter;
import com.seltavex.apollo.db.Gallery;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.ui.ActivitiesWebDetailActivity;

public class GalleryWebDetailClickListener implements View.OnClickListener {
    final PicPagerAdapter adapter;
    final Gallery gallery;

    public GalleryWebDetailClickListener(PicPagerAdapter adapter, Gallery gallery) {
        this.adapter = adapter;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivitiesWebDetailActivity.class);
        // Only the id is set, so every other Article field keeps its default value.
        Article article = new Article();
        article.setId(gallery.getTargetId());
        intent.putExtra("article", article);
        adapter.context.startActivity(intent);
    }
}
