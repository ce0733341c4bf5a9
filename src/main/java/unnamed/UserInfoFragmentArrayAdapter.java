/*
 * ArrayAdapter of strings that gives each row the text_color color state list from the fragment's
 * resources every time the row is bound. The result of super.getView is cast straight to TextView,
 * so the row layout's root must be a TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.ui.UserInfoActFragment;

public class UserInfoFragmentArrayAdapter extends ArrayAdapter<String> {
    final UserInfoActFragment fragment;
    public UserInfoFragmentArrayAdapter(UserInfoActFragment fragment, Context context, int textViewResourceId, String[] objects){
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view =  super.getView(position, convertView, parent);
        ((TextView) view).setTextColor(this.fragment.getResources().getColorStateList(R.color.text_color));
        return view;

    }
}
