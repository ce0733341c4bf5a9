/*
 * After a follow succeeds, a tap opens the service's unfollow dialog for the same recommended user
 * instead of unfollowing at once.
 */
package unnamed;

import android.view.View;

class HomeUnfollowClickListener implements View.OnClickListener {
    final HomeFollowCallbackListener callback;

    HomeUnfollowClickListener(HomeFollowCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.service.showUnfollowDialog(callback.recommendUser.getUserId());
    }
}
