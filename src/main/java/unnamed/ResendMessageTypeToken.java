/*
 * Gson type token that captures ResultSet<PrivateMessage>, so ResendMessageCallBack can parse a
 * reply with its generic type intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.ResultSet;

class ResendMessageTypeToken extends TypeToken<ResultSet<PrivateMessage>> {
    final ResendMessageCallBack owner;

    ResendMessageTypeToken(ResendMessageCallBack owner) {
        this.owner = owner;
    }
}
