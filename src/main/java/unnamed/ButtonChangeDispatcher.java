/*
 * Bridges a CircularProgressButton's two change events to separate callbacks: the start event runs
 * the FollowSuccessCallback's onSuccess, and the finish event runs the FinishCallback's onFinish.
 */
package unnamed;

import com.dd.CircularProgressButton;
import com.seltavex.apollo.common.adapter.FriendsAdapter;

public class ButtonChangeDispatcher implements CircularProgressButton.OnButtonChange {
    final FriendsAdapter adapter;
    final FollowSuccessCallback onStart;
    final FinishCallback onFinish;

    public ButtonChangeDispatcher(FriendsAdapter adapter, FollowSuccessCallback onStart, FinishCallback onFinish) {
        this.adapter = adapter;
        this.onStart = onStart;
        this.onFinish = onFinish;
    }

    @Override
    public void onStart() {
        // In the follow and unfollow flows, onSuccess is where the network request is sent, so it
        // runs on the button's start event.
        onStart.onSuccess();
    }

    @Override
    public void onFinish() {
        onFinish.onFinish();
    }
}
