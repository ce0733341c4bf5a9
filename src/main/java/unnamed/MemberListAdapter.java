/*
 * A list adapter that shows members as an avatar plus a nickname in ChoiceContactActivity. It
 * holds the member list by reference. refreshMembers swaps in a new list and calls
 * notifyDataSetChanged so the list redraws. Each avatar tap opens the member's profile through
 * MemberListClickListener, which reads this adapter's activity field.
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
import com.seltavex.apollo.ui.ChoiceContactActivity;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {
    private List<Member> members;
    final ChoiceContactActivity activity;

    /**
     * A static entry point that lets other classes replace the list, since setMembers is private.
     */
    public static void refreshMembers(final MemberListAdapter adapter, final List<Member> members){
        adapter.setMembers(members);
    }

    public MemberListAdapter(final ChoiceContactActivity activity, final List<Member> members, final Object marker){
        this.activity = activity;
        this.members = members;
    }

    private void setMembers(final List<Member> members){
        this.members = members;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // members must be non-null before the list asks for its count; an empty list shows no
        // rows.
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids are not stable when the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the row to the parent here.
            view = this.activity.getLayoutInflater().inflate(R.layout.include_contact_member, viewGroup, false);
        }
        CircleImageView avatar = ViewHolderUtil.get(view, R.id.image_item_zjy_contact_member_avatar);
        TextView name = ViewHolderUtil.get(view, R.id.text_item_zjy_contact_member_name);

        Member member = members.get(i);
        // The user id fills both placeholders, e.g. id 7 yields /user/head/7/7_M.png after
        // BASE_URL. The cached user's signature then keys the Glide cache, as in the sorted
        // contact rows.
        String address = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
                member.getUserId(),
                member.getUserId());
        Glide.with(activity)
                .load(address)
                .asBitmap()
                .signature(new StringSignature(UserManager.mUserList.get(member.getUserId()).getSignature()))
                .placeholder(R.drawable.default_avatar_small)
                .error(R.drawable.default_avatar_small)
                .into(avatar);
        name.setText(member.getNickName());

        avatar.setOnClickListener(new MemberListClickListener(this, member));
        return view;
    }
}
