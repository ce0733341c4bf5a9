/*
 * Gson type capture for ResultSet<List<Tribe>>; the subclass keeps the generic arguments that
 * getType() reports despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

import java.util.List;

class MyTribeListTypeToken extends TypeToken<ResultSet<List<Tribe>>>{
    final TribeListRequestCallback callback;

    MyTribeListTypeToken(TribeListRequestCallback callback) {
        this.callback = callback;
    }
}
