/*
 * Changes the home article sort order from an adapter-view selection and reloads the articles
 * starting from the first page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.ui.MainHomePageFragment;

public class HomeSortSelectedListener implements AdapterView.OnItemSelectedListener {
    final MainHomePageFragment fragment;

    public HomeSortSelectedListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The selected view is cast to a TextView and recoloured gray400 on every selection.
        TextView tv = (TextView)view;
        tv.setTextColor(fragment.getResources().getColor(R.color.gray400));
        // Positions 0, 1 and 2 map to replyCount, createDate and likeCount. Any other position
        // keeps the previous sort field but still reloads.
        switch (i){
            case 0:
                MainHomePageFragment.setSortField(fragment, "replyCount");
                break;
            case 1:
                MainHomePageFragment.setSortField(fragment, "createDate");
                break;
            case 2:
                MainHomePageFragment.setSortField(fragment, "likeCount");
                break;
        }
        // restart from the first page with the new sort order
        MainHomePageFragment.setCurrentPage(fragment, 1);
        // Resetting to page 1 makes HomeArticlesCallback replace the list instead of appending the
        // re-sorted articles to the old ones.
        MainHomePageFragment.loadArticles(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
