/*
 * After an unfollow succeeds, a tap sends the follow request for the same recommended user at
 * once, with no confirmation dialog.
 */
package unnamed;

import android.view.View;

class HomeRefollowClickListener implements View.OnClickListener {
    final HomeUnfollowCallbackListener callback;

    HomeRefollowClickListener(HomeUnfollowCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.service.follow(callback.recommendUser.getUserId());
    }
}
