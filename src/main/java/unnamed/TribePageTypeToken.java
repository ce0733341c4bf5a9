/*
 * Captures the nested generic type ResultSet<Page<Tribe>> in a TypeToken subclass, so Gson can
 * rebuild it despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

class TribePageTypeToken extends TypeToken<ResultSet<Page<Tribe>>> {
    final TribePageCallBack owner;

    TribePageTypeToken(TribePageCallBack owner) {
        this.owner = owner;
    }
}
