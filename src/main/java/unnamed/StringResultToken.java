/*
 * Gson type token that keeps ResultSet<String>, so BindTelephoneCallback reads the reply's data as
 * a String.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class StringResultToken extends TypeToken<ResultSet<String>> {
    final BindTelephoneCallback owner;

    StringResultToken(BindTelephoneCallback owner) {
        this.owner = owner;
    }
}
