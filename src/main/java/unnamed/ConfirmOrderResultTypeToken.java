/*
 * Captures the parameterized type ResultSet<Void> so that Gson can deserialize the confirmation
 * response with its generic argument intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class ConfirmOrderResultTypeToken extends TypeToken<ResultSet<Void>> {
    final ConfirmOrderCallback callback;

    ConfirmOrderResultTypeToken(final ConfirmOrderCallback callback){
        this.callback = callback;
    }
}
