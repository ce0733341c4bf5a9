/*
 * Gson type token that keeps ResultSet<String> for parsing the code reply in SendCodeCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class SendCodeResultToken extends TypeToken<ResultSet<String>> {
    final SendCodeCallback owner;

    SendCodeResultToken(SendCodeCallback owner) {
        this.owner = owner;
    }
}
