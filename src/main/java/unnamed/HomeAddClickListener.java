/*
 * Gates the home-page add action on login. With no current user, or one whose uid is 0, it opens
 * the login screen; otherwise it lets the fragment handle the add click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.utils.ConstantUtils;

public class HomeAddClickListener implements View.OnClickListener {
    final MainHomePageFragment fragment;
    public HomeAddClickListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // The null check comes first, so getUid is never called on a missing user.
        if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0) {
            Intent intent = new Intent(MainHomePageFragment.getHostActivity(fragment), LoginActivity.class);
            fragment.startActivity(intent);
        } else {
            MainHomePageFragment.handleAddClick(fragment);
        }
    }
}
