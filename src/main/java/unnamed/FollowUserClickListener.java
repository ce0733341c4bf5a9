/*
 * Follows one recommended user when its view is tapped. The fragment, service and user are fixed
 * at construction, so each listener instance is tied to a single user.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.ui.MainHomePageFragment;

public class FollowUserClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    final FriendService service;
    final RecommendUser user;

    public FollowUserClickListener(MainHomePageFragment fragment, FriendService service, RecommendUser user) {
        this.fragment = fragment;
        this.service = service;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // Only the user's id is passed; whatever following involves happens inside FriendService.
        service.follow(user.getUserId());
    }
}
