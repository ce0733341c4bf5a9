/*
 * Click handler for the activities list that opens the detail screen for the tapped row, passing
 * the chosen Activities record as the "article" intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.MainActivitiesFragment;
import com.seltavex.apollo.utils.LogUtils;

public class ActivitiesItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivitiesFragment fragment;

    public ActivitiesItemClickListener(MainActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.d("position:" + position);
        // The list position is reduced by one before it indexes the fragment's list, so position 1
        // maps to element 0.
        Activities article = MainActivitiesFragment.getActivitiesList(fragment).get(position - 1);
        Intent intent = new Intent(MainActivitiesFragment.getMainActivity(fragment), ActivitiesDetailActivity.class);
        intent.putExtra("article", article);
        fragment.startActivity(intent);
    }
}
