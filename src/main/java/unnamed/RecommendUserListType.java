/*
 * Gson type token for ResultSet<List<RecommendUser>>, used by RecommendUserLoadCallback to parse
 * recommended users.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class RecommendUserListType extends TypeToken<ResultSet<List<RecommendUser>>> {
    final RecommendUserLoadCallback owner;

    RecommendUserListType(RecommendUserLoadCallback owner) {
        this.owner = owner;
    }
}
