/*
 * Captures the generic type ResultSet<SearchAllResult> in a TypeToken subclass, so Gson can
 * deserialize it despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.SearchAllResult;

class SearchAllTypeToken extends TypeToken<ResultSet<SearchAllResult>> {
    final SearchAllCallBack owner;

    SearchAllTypeToken(SearchAllCallBack owner) {
        this.owner = owner;
    }
}
