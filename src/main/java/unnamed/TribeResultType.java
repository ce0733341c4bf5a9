/*
 * Gson TypeToken for ResultSet<Tribe>, built with a TribeDetailInfoCallback so a tribe response
 * can be parsed with its generic type kept.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

class TribeResultType extends TypeToken<ResultSet<Tribe>> {

    final TribeDetailInfoCallback callback;

    TribeResultType(TribeDetailInfoCallback tribeInfoCallback2) {
        this.callback = tribeInfoCallback2;
    }

}
