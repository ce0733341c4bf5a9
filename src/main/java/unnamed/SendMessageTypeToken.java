/*
 * Gson type token that captures ResultSet<PrivateMessage>, so SendMessageCallBack can parse a
 * reply with its generic type intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.ResultSet;

class SendMessageTypeToken extends TypeToken<ResultSet<PrivateMessage>> {
    final SendMessageCallBack owner;

    SendMessageTypeToken(SendMessageCallBack owner) {
        this.owner = owner;
    }
}
