/*
 * Builds the rows of the city list for SortWithSectionAdapter. A row is inflated from
 * sort_list_item only when there is no view to reuse. Its catalog text is set to the sort name of
 * the model at the same position in ChoiceCityActivity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.SortWithSectionAdapter;
import com.seltavex.apollo.ui.ChoiceCityActivity;
import com.seltavex.apollo.utils.ViewHolderUtil;

public class SectionGetViewCall implements SortWithSectionAdapter.GetViewCall {

    final ChoiceCityActivity activity;

    public SectionGetViewCall(ChoiceCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public View onGetView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(activity, R.layout.sort_list_item, null);
        }

        // The text is set on every call because a reused row would otherwise still show its
        // previous model's name.
        TextView tvLetter = ViewHolderUtil.get(view, R.id.catalog);
        tvLetter.setText(ChoiceCityActivity.getSortModels(activity).get(position).getSortName());


        TextView tvTitle = ViewHolderUtil.get(view, R.id.title);
        return view;
    }
}
