/*
 * Captures ResultSet<Tribe> for Gson so that the tribe detail response parses into a typed Tribe.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

class TribeDetailTypeToken extends TypeToken<ResultSet<Tribe>> {
    final TribeDetailCallback callback;

    TribeDetailTypeToken(final TribeDetailCallback callback){
        this.callback = callback;
    }
}
