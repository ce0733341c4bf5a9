package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

/**
 * Captures ResultSet<Page<Article>> so Gson can build the nested generic page.
 */
class HomeArticlesTypeToken extends TypeToken<ResultSet<Page<Article>>> {
    final HomeArticlesCallback callback;

    HomeArticlesTypeToken(HomeArticlesCallback callback) {
        this.callback = callback;
    }
}
