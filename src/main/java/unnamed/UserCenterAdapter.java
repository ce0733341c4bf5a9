/*
 * Adapter over the item maps held by UserCenterActivity. Each map's "type" entry chooses one of
 * three row layouts. getItemViewType folds type 1 to 0, type 2 to 1 and every other type to 2,
 * matching the three view types that getViewTypeCount declares. getView inflates a layout only
 * when it is given no recycled view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltavex.apollo.R;
import com.seltavex.apollo.ui.UserCenterActivity;

import java.util.List;
import java.util.Map;

public class UserCenterAdapter extends BaseAdapter {

	final UserCenterActivity activity;
    List<Map<String, Object>> items;
    LayoutInflater inflater;

    public UserCenterAdapter(UserCenterActivity activity, LayoutInflater inflater) {
        super();

        this.activity = activity;

        // The list is read once, at construction.
        this.items = UserCenterActivity.getItems(activity);

        this.inflater = inflater;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount(){
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The "type" entry must be a non-null Integer, or the unboxing cast throws. For example,
        // type 4 maps to view type 2, the same bucket as 3 and 5.
        int type = (Integer) items.get(position).get("type");
        return type == 1 ? 0 : type == 2 ? 1 : 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int viewType = (Integer) items.get(position).get("type");
        // A recycled view is returned unchanged, because rows bind no item data. The view type
        // stops the layouts from being mixed.
        if(view == null)
            return createItemView(viewType);
        return view;
    }

    public View createItemView(int viewType){
        View view = null;
        switch (viewType){
            case 1:
                // Inflated with no parent, so the returned row is not attached to any view group.
                view = inflater.inflate(R.layout.user_action_item1, null);
                break;
            case 2:
                view = inflater.inflate(R.layout.user_action_item2, null);
                break;
            case 3:
            case 4:
            case 5:
                view = inflater.inflate(R.layout.user_action_item, null);
                break;
        }

        return view;
    }
}
