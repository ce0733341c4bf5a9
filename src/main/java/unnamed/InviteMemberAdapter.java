/*
 * Adapter for choosing tribe members to invite; each row shows a member's avatar, nickname and
 * last login time, plus a checkable box. The adapter itself is the click listener of every box. A
 * click flips the box, adds the member to or removes it from the activity's invite collection, and
 * records the state on the Member, so getView can restore it when a row is recycled. setMemberList
 * is the static way to swap in a new list and redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.InviteTribeMemberActivity;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 待邀请成员的Adapter
 */
public class InviteMemberAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Held by reference. setMemberList swaps it out and redraws the list.
     */
    private List<Member> members;
    final InviteTribeMemberActivity activity;
    /**
     * Shared by every row; it formats the last login time before DateUtil turns it into a
     * description.
     */
    SimpleDateFormat dateFormat;

    public InviteMemberAdapter(InviteTribeMemberActivity activity, List<Member> members, InviteTribeMemberItemClickListener listener) {
        this.activity = activity;
        this.members = members;
        // Formats with the default locale, since no Locale is given.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static void setMemberList(InviteMemberAdapter adapter, List<Member> members) {
        adapter.setMembers(members);
    }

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
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.member_item, parent, false);
        }
        CircleImageView imageView = ViewHolderUtil.get(convertView, R.id.member_item_img);
        CheckedTextView checkable = ViewHolderUtil.get(convertView, R.id.tribe_invite_member_item_checkable);
        TextView tvName = ViewHolderUtil.get(convertView, R.id.member_item_nickname_tv);
        TextView tvTime = ViewHolderUtil.get(convertView, R.id.member_item_last_login_time_tv);
        Member member = members.get(position);
        // Both placeholders take the user id, e.g. id 42 gives BASE_URL +
        // "/user/head/42/42_M.png".
        String imageUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
                member.getUserId(), member.getUserId());
        // The StringSignature becomes part of Glide's cache key, so a changed signature string
        // makes Glide fetch the avatar again instead of reusing the cached one. This needs an
        // entry for the member's id in UserManager.mUserList, because getSignature is called on
        // the result.
        Glide.with(activity)
                .load(imageUrl)
                .asBitmap()
                .signature(new StringSignature(
                        UserManager.mUserList.get(member.getUserId()).getSignature()
                ))
                .placeholder(R.drawable.default_portrait)
                .error(R.drawable.default_portrait)
                .into(imageView);
        tvName.setText(member.getNickName());
        Date date = new Date(member.getLastLoginDate());
        // The text is the described date followed by a fixed suffix.
        tvTime.setText(DateUtil.formatDateStr2Desc(dateFormat.format(date), "yyyy-MM-dd") + "登录过");

        // The member is kept in the tag so that onClick knows which row was clicked.
        checkable.setTag(member);
        checkable.setOnClickListener(this);
        // The checked state is always set from the Member, because a recycled row would otherwise
        // keep the previous member's state.
        if (member.isPrepareInvite()) {
            checkable.setChecked(true);
        } else {
            checkable.setChecked(false);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        Member m = (Member) v.getTag();
        CheckedTextView ctv = (CheckedTextView) v;
        // The box is flipped by hand here, and the new state is then copied to the Member so it
        // survives recycling.
        if (ctv.isChecked()) {
            ctv.setChecked(false);
            InviteTribeMemberActivity.getInviteMembers(activity).remove(m);
        } else {
            ctv.setChecked(true);
            InviteTribeMemberActivity.getInviteMembers(activity).add(m);
        }

        m.setIsPrepareInvite(ctv.isChecked());
    }


}
