/*
 * Captures ResultSet<List<Notify>> so that Gson builds Notify objects rather than generic maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.Notify;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class NotifyListType extends TypeToken<ResultSet<List<Notify>>> {
  final NotifyListCallback callback;

  NotifyListType(NotifyListCallback callback) {
    this.callback = callback;
  }
}
