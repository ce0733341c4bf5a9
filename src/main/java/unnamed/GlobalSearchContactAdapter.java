/*
 * Shows search-result members as rows of avatar and nickname, backed by a list that updateMembers
 * replaces and redraws. The three-argument constructor passes the list on to the private one,
 * which keeps that same reference. getView fills each row from the member at its position, loads
 * the avatar through Glide and gives the avatar a click listener bound to that member.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.GlobalSearchContactActivity;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

/**
 * 联系人列表adapter
 */
public class GlobalSearchContactAdapter extends BaseAdapter {
    private List<Member> members;
    final GlobalSearchContactActivity activity;

    public GlobalSearchContactAdapter(GlobalSearchContactActivity activity, List list, GlobalSearchMemberClickListener listener) {
        this(activity, list);
    }

    private GlobalSearchContactAdapter(GlobalSearchContactActivity activity, List<Member> members) {
        this.activity = activity;
        this.members = members;
    }

    /**
     * Replacing the reference and then calling notifyDataSetChanged makes the list view ask
     * getCount and getView again, now against the new list.
     */
    private void setMembers(List<Member> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = activity.getLayoutInflater().inflate(R.layout.list_item_member_contact, parent, false);
        }
        CircleImageView userHead = ViewHolderUtil.get(item, R.id.user_head);
        TextView userName = ViewHolderUtil.get(item, R.id.user_name);
        Member member = members.get(position);
        // The user id fills both format slots, so id 42 gives BASE_URL + "/user/head/42/42_M.png";
        // the cached user's signature is part of Glide's cache key, so a changed signature makes
        // Glide fetch the image again instead of reusing the cached one.
        String cmUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", member.getUserId(), member.getUserId());
        Glide.with(activity).load(cmUrl).asBitmap().
                signature(new StringSignature(UserManager.mUserList.get(member.getUserId()).getSignature()))
                .placeholder(R.drawable.user_head)
                .error(R.drawable.user_head)
                .into(userHead);
        userName.setText(member.getNickName());
        // The listener is set on every bind, so a recycled row never keeps the member of its
        // previous position.
        userHead.setOnClickListener(new MemberItemClickListener(this, member));
        return item;
    }

    public static void updateMembers(GlobalSearchContactAdapter adapter, List list) {
        adapter.setMembers(list);
    }
}
