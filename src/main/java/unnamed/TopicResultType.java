/*
 * Gson TypeToken for ResultSet<Topic>, letting TopicDataCallback parse a topic response with its
 * generic type kept at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Topic;

class TopicResultType extends TypeToken<ResultSet<Topic>> {

    final TopicDataCallback callback;

    TopicResultType(TopicDataCallback topicDataCallback) {
        this.callback = topicDataCallback;
    }
}
