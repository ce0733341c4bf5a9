/*
 * A TypeToken subclass whose getType yields ResultSet<List<Tribe>> for Gson when parsing
 * second-list replies. It only keeps the callback that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

import java.util.List;

class TribeSecondListTypeToken extends TypeToken<ResultSet<List<Tribe>>>{
    final TribeSecondListRequestCallback callback;

    TribeSecondListTypeToken(TribeSecondListRequestCallback callback) {
        this.callback = callback;
    }
}
