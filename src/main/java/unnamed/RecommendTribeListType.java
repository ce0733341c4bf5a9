/*
 * Gson type token for ResultSet<List<RecommendTribe>>, used by RecommendTribeLoadCallback to parse
 * recommended tribes.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.RecommendTribe;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class RecommendTribeListType extends TypeToken<ResultSet<List<RecommendTribe>>> {
    final RecommendTribeLoadCallback owner;

    RecommendTribeListType(RecommendTribeLoadCallback owner) {
        this.owner = owner;
    }
}
