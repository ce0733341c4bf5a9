/*
 * Subclassing TypeToken fixes the generic type ResultSet<List<Tribe>> so that getType() can hand
 * it to GsonUtils.parse in TribeListCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

import java.util.List;

class TribeListTypeToken extends TypeToken<ResultSet<List<Tribe>>> {
    final TribeListCallback callback;

    TribeListTypeToken(TribeListCallback callback) {
        this.callback = callback;
    }
}
