/*
 * Gives Gson the raw ResultSet type for parsing the tribe update response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class TribeUpdateTypeToken extends TypeToken<ResultSet> {
    final TribeUpdateCallback callback;

    TribeUpdateTypeToken(final TribeUpdateCallback callback){
        this.callback = callback;
    }
}
