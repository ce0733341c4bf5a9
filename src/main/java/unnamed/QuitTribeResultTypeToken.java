/*
 * Gson TypeToken capturing ResultSet<Object> at runtime for QuitTribeCallback's response parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class QuitTribeResultTypeToken extends TypeToken<ResultSet<Object>> {
    final QuitTribeCallback outer;

    QuitTribeResultTypeToken(QuitTribeCallback quitTribeCallback) {
        this.outer = quitTribeCallback;
    }
}
