/*
 * Opens the profile of a tapped member in the search results. The member at the tapped position of
 * the search activity's mMemberList is stored in the static ConstantUtils.CUR_MEMBER, then
 * UserInfoActivity starts with an Intent that has no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;

class SearchMemberItemClickListener implements AdapterView.OnItemClickListener {


    final SearchPagerAdapter pagerAdapter;
    final MainSearchActivity activity;

    SearchMemberItemClickListener(SearchPagerAdapter pagerAdapter, MainSearchActivity activity) {
        this.pagerAdapter = pagerAdapter;
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mMemberList directly, so that list must stay in the order of the
        // rows shown.
        ConstantUtils.CUR_MEMBER = this.pagerAdapter.activity.mMemberList.get(position);
        Intent i = new Intent(this.pagerAdapter.activity.mContext, UserInfoActivity.class);
        this.pagerAdapter.activity.startActivity(i);
    }
}
