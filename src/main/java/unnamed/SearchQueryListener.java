/*
 * Opens the search screen with the submitted text under the extra key "keyWord"; typing alone does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.SearchView;

import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MainSearchActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(activity, MainSearchActivity.class);
        intent.putExtra("keyWord", query);
        activity.startActivity(intent);
        // Returning false leaves the SearchView's default submit handling in place alongside the
        // new activity.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
