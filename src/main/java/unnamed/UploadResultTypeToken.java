/*
 * Gson type token that captures ResultSet<String>, so UploadImageCallBack can parse the returned
 * file name.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class UploadResultTypeToken extends TypeToken<ResultSet<String>> {
    final UploadImageCallBack owner;

    UploadResultTypeToken(UploadImageCallBack owner) {
        this.owner = owner;
    }
}
