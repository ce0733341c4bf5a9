/*
 * Keeps the ResultSet type at runtime so Gson can parse the share delete reply into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class ShareDeleteTypeToken extends TypeToken<ResultSet> {
    final ShareDeleteCallback callback;

    ShareDeleteTypeToken(ShareDeleteCallback callback) {
        this.callback = callback;
    }
}
