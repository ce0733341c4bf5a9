/*
 * Captures ResultSet<Activities> as a Gson type, which can be read at runtime only because
 * TypeToken is subclassed.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.ResultSet;

class ActivitiesType extends TypeToken<ResultSet<Activities>> {
  final ActivitiesCallback callback;

  ActivitiesType(ActivitiesCallback callback) {
    this.callback = callback;
  }
}
