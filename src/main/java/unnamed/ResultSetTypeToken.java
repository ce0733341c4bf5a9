/*
 * Gson TypeToken capturing ResultSet<Object> at runtime for parsing DeleteArticleCallback
 * responses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class ResultSetTypeToken extends TypeToken<ResultSet<Object>> {
    final DeleteArticleCallback outer;
    ResultSetTypeToken(DeleteArticleCallback deleteArticleCallback) {
        this.outer = deleteArticleCallback;
    }
}
