/*
 * Captures ResultSet<Integer> as a Gson type for the status reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class NotifyStatusType extends TypeToken<ResultSet<Integer>> {
  final NotifyStatusCallback callback;

  NotifyStatusType(NotifyStatusCallback callback) {
    this.callback = callback;
  }
}
