/*
 * Captures ResultSet<Tribe> for Gson so that the tribe info response yields a typed Tribe.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

class TribeInfoTypeToken extends TypeToken<ResultSet<Tribe>> {
    final TribeInfoCallback callback;

    TribeInfoTypeToken(final TribeInfoCallback callback){
        this.callback = callback;
    }
}
