/*
 * Subclasses Gson's TypeToken so getType returns the full ResultSet<List<Tribe>> type for parsing
 * refresh replies. It only stores the callback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

import java.util.List;

class TribeRefreshTypeToken extends TypeToken<ResultSet<List<Tribe>>>{
    final TribeRefreshRequestCallback callback;

    TribeRefreshTypeToken(TribeRefreshRequestCallback callback) {
        this.callback = callback;
    }
}
