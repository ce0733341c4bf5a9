/*
 * Binds a list of Tribe objects to rows that show each tribe's icon, name and a check mark.
 * changeAdapter swaps in a new list and asks the list view to redraw. getView reuses recycled rows
 * and reads the check state only from each Tribe's isChoose flag, so a new selection appears only
 * after the model changes and the adapter refreshes.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

public class ChooseTribeListAdapter extends BaseAdapter {
    private Context context;
    private List<Tribe> tribes;
    private LayoutInflater inflater;

    public ChooseTribeListAdapter(Context context, List<Tribe> commentList) {
        this.context = context;
        this.tribes = commentList;
        inflater = LayoutInflater.from(context);
    }

    public void changeAdapter(List<Tribe> list) {
        tribes = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // getCount runs often during layout and scrolling, so this log line is written many times
        // per redraw.
        LogUtils.d("count:" + tribes.size());
        return tribes.size();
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
        // A recycled row skips inflation; every view below is rebound, so nothing from the
        // previous tribe survives.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_choose_tribe_item, parent, false);
        }
        ImageView icon = ViewHolderUtil.get(convertView, R.id.tribeIcon);
        TextView tribeName = ViewHolderUtil.get(convertView, R.id.tribeNickName);

        CheckedTextView checkbox = ViewHolderUtil.get(convertView, R.id.tribeCheck);

        Tribe tribe = tribes.get(position);
        // The tribe id fills both placeholders, so tid 42 gives BASE_URL +
        // "/tribe/icon/42/42_M.png".
        String headUrl = String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", tribe.getTid(), tribe.getTid());

        // The same default head image is shown while loading and when the load fails.
        Glide.with(context)
                .load(headUrl)
                .placeholder(R.drawable.default_user_head_img)
                .error(R.drawable.default_user_head_img)
                .into(icon);

        tribeName.setText(tribe.getName());
        // Both branches set the state because a recycled row would otherwise keep the previous
        // tribe's check mark.
        if (tribe.isChoose()) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
        return convertView;
    }
}
