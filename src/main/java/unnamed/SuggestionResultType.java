/*
 * Gson TypeToken for a raw ResultSet, used by SuggestionCallBack when parsing; the callBack field
 * is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class SuggestionResultType extends TypeToken<ResultSet> {

    final SuggestionCallBack callBack;

    SuggestionResultType(final SuggestionCallBack callBack) {
        this.callBack = callBack;
    }

}
