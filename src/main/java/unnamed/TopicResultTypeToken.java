/*
 * Gson type token that captures ResultSet<Topic>, so TopicRequestCallBack can parse replies with
 * the generic type intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Topic;

class TopicResultTypeToken extends TypeToken<ResultSet<Topic>> {
    final TopicRequestCallBack owner;

    TopicResultTypeToken(TopicRequestCallBack owner) {
        this.owner = owner;
    }
}
