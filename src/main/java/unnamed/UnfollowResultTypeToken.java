/*
 * Gson TypeToken capturing ResultSet<Object> at runtime for UnfollowUserCallback's response
 * parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class UnfollowResultTypeToken extends TypeToken<ResultSet<Object>> {
    final UnfollowUserCallback outer;
    UnfollowResultTypeToken(UnfollowUserCallback unfollowUserCallback) {
        this.outer = unfollowUserCallback;
    }
}
