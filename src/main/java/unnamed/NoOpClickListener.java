/*
 * Empty click handler for topic list views: clicks are accepted and no action follows.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.TopicListAdapter;

public class NoOpClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;

    public NoOpClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
