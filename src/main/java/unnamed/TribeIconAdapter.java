/*
 * Feeds a grid with up to five tribe icons, sizing each cell from the screen width and loading
 * each icon from the server with Glide. setTribes swaps the list and asks the grid to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.utils.AppUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

public class TribeIconAdapter extends BaseAdapter {
    //the target fragment
    final MainTribeFragment1 fragment;
    private Context context;
    private List<Tribe> tribes;
    private int iconSize;

    public TribeIconAdapter(MainTribeFragment1 fragment, List tribes, Context context){
        this.fragment = fragment;
        this.tribes = tribes;
        this.context = context;
        iconSize = AppUtil.getDisplayMetrics(this.context).widthPixels;
    }

    public void setTribes(List<Tribe> tribes) {
        this.tribes = tribes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the count at five: a list of 8 tribes shows 5 cells, and a list of 3 shows 3. The
        // list must not be null.
        return tribes.size() < 5? tribes.size(): 5;
    }

    @Override
    public Object getItem(int position) {
        return tribes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(context, R.layout.gridview_icon_item, null);
            // Layout params are set only when a view is first inflated, and recycled views keep
            // theirs. On a 1080-pixel-wide screen a cell is 1080/5 - 13 = 203 wide and 216 high.
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(iconSize/5 - 13, iconSize/5));
        }
        ImageView iconImage =
                ViewHolderUtil.get(convertView, R.id.tribe_icon_img);
        Tribe tribe = tribes.get(position);
        // The tribe id fills both placeholders of the icon path, so tid 7 gives
        // /tribe/icon/7/7_M.png under the base URL.
        String url = String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png",
                tribe.getTid(),
                tribe.getTid());
        // The same drawable is shown while loading and when loading fails.
        Glide.with(context).load(url).asBitmap()
                .placeholder(R.drawable.ic_person_black_36dp)
                .error(R.drawable.ic_person_black_36dp)
                .into(iconImage);

        return convertView;
    }
}
