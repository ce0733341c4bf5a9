/*
 * Captures ResultSet<Page<Article>> as a Gson TypeToken, so TribeArticlesCallback can parse an
 * article-page response with its nested generic types kept at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class ArticlesResultType extends TypeToken<ResultSet<Page<Article>>> {

    final TribeArticlesCallback callback;

    ArticlesResultType(TribeArticlesCallback tribeArticlesCallback) {
        this.callback = tribeArticlesCallback;
    }
}
