/*
 * Receives the result of a like request started by TopicActionClickListener. On success it
 * refreshes the topic adapter with the adapter's own article list; on failure it does nothing.
 */
package unnamed;

import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.service.LikeService;

class LikeCallback implements LikeService.OnLikeCallBackListener {
    final TopicActionClickListener outer;

    LikeCallback(TopicActionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onCallBack(boolean isSuccess) {
        if (isSuccess) {
            outer.adapter.changeAdapter(TopicListAdapter.getArticles(outer.adapter));
        }

    }
}
