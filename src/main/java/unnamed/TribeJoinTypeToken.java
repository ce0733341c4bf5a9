/*
 * Keeps the ResultSet<Integer> type at runtime so Gson can fill the join reply's integer data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class TribeJoinTypeToken extends TypeToken<ResultSet<Integer>> {
    final TribeJoinCallback callback;

    TribeJoinTypeToken(TribeJoinCallback callback) {
        this.callback = callback;
    }
}
