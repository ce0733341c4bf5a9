/*
 * Captures the nested generic type ResultSet<Page<Article>> in a TypeToken subclass, so Gson can
 * rebuild it despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;

class TopicPageTypeToken extends TypeToken<ResultSet<Page<Article>>> {
    final TopicPageCallBack owner;

    TopicPageTypeToken(TopicPageCallBack owner) {
        this.owner = owner;
    }
}
