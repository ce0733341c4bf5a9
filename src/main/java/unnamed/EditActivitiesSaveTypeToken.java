/*
 * Gives Gson the raw ResultSet type for parsing the save response in EditActivitiesSaveCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class EditActivitiesSaveTypeToken extends TypeToken<ResultSet> {
    final EditActivitiesSaveCallback callback;

    EditActivitiesSaveTypeToken(final EditActivitiesSaveCallback callback){
        this.callback = callback;
    }
}
