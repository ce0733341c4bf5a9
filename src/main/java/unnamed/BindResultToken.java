/*
 * Gson type token for a raw ResultSet, used by BindSubmitCallback to parse a bind reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class BindResultToken extends TypeToken<ResultSet> {
    final BindSubmitCallback owner;

    BindResultToken(BindSubmitCallback owner) {
        this.owner = owner;
    }
}
