/*
 * Captures ResultSet<Integer> as a Gson type for parsing a status reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class NotifyActionType extends TypeToken<ResultSet<Integer>> {
  final NotifyActionCallback callback;

  NotifyActionType(NotifyActionCallback callback) {
    this.callback = callback;
  }
}
