/*
 * Subclassing Gson's TypeToken keeps the full generic type ResultSet<List<PrivateMessage>>
 * available through getType(), which erasure would otherwise lose.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class MessageActivityPrivateMessageListType extends TypeToken<ResultSet<List<PrivateMessage>>> {
  final PrivateMessageCallback callback;

  MessageActivityPrivateMessageListType(PrivateMessageCallback callback) {
    this.callback = callback;
  }
}
