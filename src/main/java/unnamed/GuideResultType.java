package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.Guide;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

/**
 * Captures ResultSet<List<Guide>> as a runtime type for Gson parsing.
 */
class GuideResultType extends TypeToken<ResultSet<List<Guide>>> {

}
