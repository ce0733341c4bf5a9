package unnamed;

import com.seltavex.apollo.ui.PrivateMessageDetailActivity;

/**
 * Holds the chat screen whose older messages MessageScrollListener pages in; PrivateMessageDetailAdapter
 * takes it as a marker parameter, passed null.
 */
class MessageListLoader {
    final PrivateMessageDetailActivity activity;

    MessageListLoader(PrivateMessageDetailActivity activity) {
        this.activity = activity;
    }
}
