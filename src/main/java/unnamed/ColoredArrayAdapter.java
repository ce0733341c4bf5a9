/*
 * Spinner adapter for the sort options that draws the item text with the blue color state list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.ui.MainActivitiesFragment;

/**
 * 排序规则的Spinner蓝色字体
 *
 */
public class ColoredArrayAdapter extends ArrayAdapter<String> {
    final MainActivitiesFragment fragment;

    public ColoredArrayAdapter(MainActivitiesFragment fragment, Context context, int resId, String[] objects) {
        super(context, resId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter builds or recycles the row, so the layout passed as resId must be a
        // TextView for this cast. Only the closed spinner view is recolored here; dropdown rows
        // come from getDropDownView unchanged.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(fragment.getResources().getColorStateList(R.color.blue));
        return v;
    }
}
