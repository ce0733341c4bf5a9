/*
 * Captures the full generic type ResultSet<Page<Tribe>> so Gson can parse a tribe page reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

class AllTribePageTypeToken extends TypeToken<ResultSet<Page<Tribe>>>{
    final TribePageRequestCallback callback;

    AllTribePageTypeToken(TribePageRequestCallback callback) {
        this.callback = callback;
    }
}
