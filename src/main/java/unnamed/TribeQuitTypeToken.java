/*
 * Keeps the ResultSet type at runtime so Gson can parse the tribe quit reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class TribeQuitTypeToken extends TypeToken<ResultSet> {
    final TribeQuitCallback callback;

    TribeQuitTypeToken(TribeQuitCallback callback) {
        this.callback = callback;
    }
}
