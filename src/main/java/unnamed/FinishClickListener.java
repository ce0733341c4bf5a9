/*
 * Click handler that finishes SuggestionActivity; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.SuggestionActivity;

public class FinishClickListener implements View.OnClickListener {

    final SuggestionActivity activity;

    public FinishClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
