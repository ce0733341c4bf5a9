/*
 * Gson TypeToken for ResultSet<Integer>, used by PraiseCallback to parse a praise response with
 * its generic type intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;

class PraiseResultType extends TypeToken<ResultSet<Integer>> {

    final PraiseCallback callback;

    PraiseResultType(PraiseCallback praiseCallback) {
        this.callback = praiseCallback;
    }
}
