/*
 * Keeps the ResultSet type at runtime so Gson can parse the share commit reply into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class ShareCommitTypeToken extends TypeToken<ResultSet> {
    final ShareCommitCallback callback;

    ShareCommitTypeToken(ShareCommitCallback callback) {
        this.callback = callback;
    }
}
