/*
 * Gson TypeToken that captures ResultSet<Object> at runtime for parsing FollowUserCallback
 * responses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class FollowResultTypeToken extends TypeToken<ResultSet<Object>> {
    final FollowUserCallback outer;

    FollowResultTypeToken(FollowUserCallback followUserCallback) {
        this.outer = followUserCallback;
    }
}
