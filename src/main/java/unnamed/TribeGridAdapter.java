/*
 * Fills a grid with at most six tribes, each cell showing the tribe's icon, name and member count.
 * Cell size comes from the screen width. Name and count come from TribeManager.mTribeMap and are
 * copied onto each row's NewTribe before display.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.R;
import com.seltavex.apollo.db.NewTribe;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.utils.AppUtil;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

/**
 * 部落网格，最多显示6个部落
 */
public class TribeGridAdapter extends BaseAdapter {
    /**
     * Only the first six entries are ever shown; setTribes replaces the list and redraws.
     */
    private List<NewTribe> tribes;
    private Context context;
    private int columnWidth;
    final MainTribeFragment1 fragment;

    public TribeGridAdapter(MainTribeFragment1 fragment,List tribes, Context context) {
        this.fragment = fragment;
        this.tribes = tribes;
        this.context = context;
        DisplayMetrics dm = AppUtil.getDisplayMetrics(this.context);
        // Full screen width in pixels, which getView divides by three for each cell.
        this.columnWidth = dm.widthPixels;
    }

    public void setTribes(List<NewTribe> tribes) {
        this.tribes = tribes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the rows at six: 4 tribes give 4 cells, and 10 give 6.
        if(tribes.size()<6){
            return tribes.size();

        }else{
            return 6;
        }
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
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.tribe_gridview_item, null);
            // Set only on newly inflated cells; e.g. a 1080-pixel screen gives cells 1080 / 3 - 16
            // = 344 wide and 1080 / 3 + 13 = 373 tall.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(columnWidth / 3 - 16, columnWidth / 3 + 13);
            convertView.setLayoutParams(lp);
        }

        ImageView imgview_Tribe_icon = ViewHolderUtil.get(convertView, R.id.imgview_tribeIcon);
        TextView txtView_Tribe_members = ViewHolderUtil.get(convertView, R.id.tribe_members);
        TextView tribe_name = ViewHolderUtil.get(convertView, R.id.tribe_name);

        NewTribe newTribe = tribes.get(position);
        // Every shown tid must be in mTribeMap, or tribe is null and the next line throws; the
        // map's values overwrite the row's own.
        Tribe tribe = TribeManager.mTribeMap.get(newTribe.getTid());
        newTribe.setName(tribe.getName());
        newTribe.setMemberCount(tribe.getMemberCount());
        // The tribe id fills both slots, e.g. tid 42 gives BASE_URL + "/tribe/icon/42/42_M.png".
        String tribeIconPath = String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", newTribe.getTid(),newTribe.getTid());
        //加载部落头像
        Glide.with(context)
                .load(tribeIconPath)
                .asBitmap()
                .placeholder(R.drawable.n_defalt_tribe_head_icon)
                .error(R.drawable.n_defalt_tribe_head_icon)
                .into(imgview_Tribe_icon);
        // Appending an empty string turns the count into text, so setText does not treat the
        // number as a resource id.
        txtView_Tribe_members.setText(newTribe.getMemberCount()+"");
        tribe_name.setText(newTribe.getName());
        return convertView;
    }
}
