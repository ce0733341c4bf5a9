/*
 * Keeps the ResultSet type at runtime so Gson can parse the share result reply into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class ShareResultTypeToken extends TypeToken<ResultSet> {
    final ShareResultCallback callback;

    ShareResultTypeToken(ShareResultCallback callback) {
        this.callback = callback;
    }
}
