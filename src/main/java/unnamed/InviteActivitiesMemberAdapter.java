/*
 * Lists members who can be invited, showing avatar, nickname and last login time with a check box
 * on each row. Ticking a box adds the member to the activity's selected members and stores the
 * choice on the member. Recycled rows then redraw the right state from isPrepareInvite.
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
import com.seltavex.apollo.ui.InviteActivitiesMemberActivity;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InviteActivitiesMemberAdapter extends BaseAdapter implements View.OnClickListener {
	private final InviteActivitiesMemberActivity activity;

	public InviteActivitiesMemberAdapter(InviteActivitiesMemberActivity activity, List<Member> members) {
		super();
		this.activity = activity;
		this.members = members;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	}

	/**
	 * Replaced as a whole by setMembers, which also tells the list to redraw.
	 */
	private List<Member> members;
	/**
	 * Turns the last login timestamp into text that DateUtil then rewrites as a description.
	 */
	SimpleDateFormat dateFormat;

	public void setMembers(List<Member> members) {
		this.members = members;
		notifyDataSetChanged();
	}

	public static void setMemberList(InviteActivitiesMemberAdapter adapter, List<Member> members) {
		adapter.setMembers(members);
	}

	@Override
	public int getCount() {
		return members.size();
	}

	public Object getItem(int arg0) {
		return members.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// Inflates a row only when no recycled view is passed in; otherwise the old row is
		// refilled.
		if (arg1 == null) {
			arg1 = activity.getLayoutInflater().inflate(R.layout.listitem_invite_activities_member,
					arg2, false);
		}
		CircleImageView civ = ViewHolderUtil.get(arg1,
				R.id.civ_invite_member_avatar);
		CheckedTextView ctv = ViewHolderUtil.get(arg1,
				R.id.cv_invite_member_is_invite);
		TextView member_nick = ViewHolderUtil.get(arg1, R.id.tv_member_nick);
		TextView member_last_login_date = ViewHolderUtil.get(arg1,
				R.id.tv_invite_member_last_login_date);

		Member member = members.get(arg0);
		// Both placeholders take the user id, so user 42 gives BASE_URL +
		// "/user/head/42/42_M.png".
		String avatarUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
				member.getUserId(), member.getUserId());
		// The cached user's signature keys the Glide cache, so a new signature makes Glide fetch
		// the avatar again. The default logo shows while loading and on error.
		Glide.with(activity).load(avatarUrl).asBitmap()
				.signature(new StringSignature(UserManager.mUserList.get(member.getUserId()).getSignature()))
				.placeholder(R.drawable.default_user_logo_img).error(R.drawable.default_user_logo_img).into(civ);
		member_nick.setText(member.getNickName());
		Date date = new Date(member.getLastLoginDate());
		// The appended suffix means "logged in".
		member_last_login_date.setText(DateUtil.formatDateStr2Desc(
				dateFormat.format(date), "yyyy-MM-dd") + "登录过");

		// The tag lets onClick find the member behind the box.
		ctv.setTag(member);
		ctv.setOnClickListener(this);
		if (member.isPrepareInvite()) {
			ctv.setChecked(true);
		} else {
			ctv.setChecked(false);
		}
		return arg1;
	}

	@Override
	public void onClick(View arg0) {
		Member member = (Member) arg0.getTag();
		CheckedTextView ctv = (CheckedTextView) arg0;
		if (ctv.isChecked()) {
			ctv.setChecked(false);
			InviteActivitiesMemberActivity.getSelectedMembers(activity).remove(member);
		} else {
			ctv.setChecked(true);
			InviteActivitiesMemberActivity.getSelectedMembers(activity).add(member);
		}
		// Stored after the toggle so the box's new state survives row recycling.
		member.setIsPrepareInvite(ctv.isChecked());
	}
}
