/*
 * Opens the detail screen of a tapped tribe in the search results. The tribe at the tapped
 * position of the search activity's mTribeList is stored in the static ConstantUtils.CUR_TRIBE,
 * then TribeDetailActivity starts with an Intent that has no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.utils.ConstantUtils;

class SearchTribeItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPagerAdapter pagerAdapter;
    final MainSearchActivity activity;

    SearchTribeItemClickListener(SearchPagerAdapter pagerAdapter, MainSearchActivity activity) {
        this.pagerAdapter = pagerAdapter;
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mTribeList directly, so that list must stay in the order of the
        // rows shown.
        ConstantUtils.CUR_TRIBE = this.pagerAdapter.activity.mTribeList.get(position);
        Intent i = new Intent(this.pagerAdapter.activity.mContext, TribeDetailActivity.class);
        this.pagerAdapter.activity.startActivity(i);
    }
}
