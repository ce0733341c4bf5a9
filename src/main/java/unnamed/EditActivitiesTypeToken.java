/*
 * Gives Gson the raw ResultSet type for parsing the update response in EditActivitiesCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class EditActivitiesTypeToken extends TypeToken<ResultSet> {
    final EditActivitiesCallback callback;

    EditActivitiesTypeToken(final EditActivitiesCallback callback){
        this.callback = callback;
    }
}
