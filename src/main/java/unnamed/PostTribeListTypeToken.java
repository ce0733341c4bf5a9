/*
 * Captures ResultSet<List<Tribe>> for Gson. PostTribeListCallBack creates a new one each time it
 * parses a response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;

import java.util.List;

class PostTribeListTypeToken extends TypeToken<ResultSet<List<Tribe>>> {
    final PostTribeListCallBack owner;

    PostTribeListTypeToken(PostTribeListCallBack owner) {
        this.owner = owner;
    }
}
