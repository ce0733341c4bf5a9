/*
 * Gson type token for ResultSet<List<PrivateMessage>>, used by PrivateMessageLoadCallback to parse
 * private messages.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class PrivateMessageListType extends TypeToken<ResultSet<List<PrivateMessage>>> {
    final PrivateMessageLoadCallback owner;

    PrivateMessageListType(PrivateMessageLoadCallback owner) {
        this.owner = owner;
    }
}
