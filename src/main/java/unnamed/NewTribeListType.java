/*
 * Gson type token for ResultSet<List<NewTribe>>, used by NewTribeLoadCallback to parse the
 * new-tribe list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.NewTribe;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class NewTribeListType extends TypeToken<ResultSet<List<NewTribe>>> {
    final NewTribeLoadCallback owner;

    NewTribeListType(NewTribeLoadCallback owner) {
        this.owner = owner;
    }
}
