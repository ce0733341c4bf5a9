/*
 * Gson type token that keeps the full generic type ResultSet<List<City>>, which erasure would
 * drop, for CityListCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.City;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class CityListResultToken extends TypeToken<ResultSet<List<City>>> {
    final CityListCallback owner;

    CityListResultToken(CityListCallback owner) {
        this.owner = owner;
    }
}
