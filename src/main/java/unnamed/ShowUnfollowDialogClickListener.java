/*
 * Asks the friend service to show its unfollow dialog for one recommended user when the view is
 * tapped. The user is fixed at construction, so each listener belongs to one user.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.ui.MainHomePageFragment;

public class ShowUnfollowDialogClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    final FriendService service;
    final RecommendUser user;

    public ShowUnfollowDialogClickListener(MainHomePageFragment fragment, FriendService service, RecommendUser user) {
        this.fragment = fragment;
        this.service = service;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // Only the user id is passed; the dialog itself is produced by FriendService.
        service.showUnfollowDialog(user.getUserId());
    }
}
