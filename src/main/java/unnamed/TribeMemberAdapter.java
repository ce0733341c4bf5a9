/*
 * List adapter for TribeMemberActivity that shows each member's avatar and nickname, plus either
 * accept and reject buttons or a status label. getView binds a row and tags both buttons with that
 * row's Member. The adapter is itself the buttons' click listener: onClick reads the tag back and
 * calls TribeMemberActivity.acceptMember or rejectMember. The static updateMembers swaps in a new
 * list and refreshes the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.TribeMemberActivity;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

public class TribeMemberAdapter extends BaseAdapter implements View.OnClickListener {
    final TribeMemberActivity activity;
    /**
     * getCount, getItem and getView use this list directly, so it must not be null.
     */
    private List<Member> members;

    private TribeMemberAdapter(TribeMemberActivity activity, List<Member> members){
        this.activity = activity;
        this.members = members;
    }

    /**
     * The marker is ignored and only selects this public overload; callers pass null.
     */
    public TribeMemberAdapter(TribeMemberActivity activity, List<Member> members, Object marker){
        this(activity, members);
    }

    /**
     * Static route to the private setMembers. It stores the caller's list reference as is.
     */
    public static void updateMembers(TribeMemberAdapter adapter, List<Member> members){
        adapter.setMembers(members);
    }

    //设置新的成员列表
    private void setMembers(List<Member> members){
        this.members = members;
        // Makes the attached list view query getCount again and rebind its rows. Without this call
        // the old rows stay on screen.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each view below is rebound for the member at this position.
        if(convertView==null){
            convertView = activity.getLayoutInflater().inflate(R.layout.item_people, parent, false);
        }
        CircleImageView header = ViewHolderUtil.get(convertView, R.id.item_people_header_civ);
        TextView acceptBtn = ViewHolderUtil.get(convertView, R.id.item_people_accept_btn);
        TextView rejectBtn = ViewHolderUtil.get(convertView, R.id.item_people_reject_btn);
        TextView userNameTV = ViewHolderUtil.get(convertView, R.id.item_people_name_tv);
        TextView statusTV = ViewHolderUtil.get(convertView, R.id.item_people_pending_tv);
        LinearLayout bottomLayout = ViewHolderUtil.get(convertView, R.id.item_bottom_2half_trans_ll);
        Member member = members.get(position);
        // The user id fills both slots. For example, id 42 gives BASE_URL +
        // "/user/head/42/42_M.png".
        final String fmt = UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png";
        final String url = String.format(fmt,member.getUserId(),member.getUserId());
        // The signature of the cached user in UserManager.mUserList becomes Glide's cache key, so
        // the avatar reloads when that signature changes.
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .signature(new StringSignature(UserManager.mUserList.get(member.getUserId()).getSignature()))
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .into(header);
        userNameTV.setText(member.getNickName());
        // Status 0 shows the accept/reject bar. Status 1 and 2 hide it and show an accepted or
        // rejected label. Any other value changes neither view.
        switch (member.getStatus()){
            case 0:
                bottomLayout.setVisibility(View.VISIBLE);
                statusTV.setVisibility(View.GONE);
                break;
            case 1:
                bottomLayout.setVisibility(View.GONE);
                statusTV.setVisibility(View.VISIBLE);
                statusTV.setText("已同意");
                break;
            case 2:
                bottomLayout.setVisibility(View.GONE);
                statusTV.setVisibility(View.VISIBLE);
                statusTV.setText("已拒绝");
                break;
        }
        // The tags carry the Member to onClick, because one listener serves both buttons on every
        // row.
        acceptBtn.setTag(member);
        rejectBtn.setTag(member);
        acceptBtn.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag identifies the row and the view id picks accept or reject. Any other id does
        // nothing.
        Member member = (Member) view.getTag();
        switch (view.getId()){
            case R.id.item_people_accept_btn:
                // 同意
                TribeMemberActivity.acceptMember(activity, member);
                break;
            case R.id.item_people_reject_btn:
                // 拒绝
                TribeMemberActivity.rejectMember(activity, member);
                break;
        }
    }
}
