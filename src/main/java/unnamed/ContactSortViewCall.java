/*
 * Builds each row of the sectioned contact list in ChoiceContactActivity: a name, an avatar, and a
 * letter header that shows only on the first row of its section. Row data comes from the
 * activity's sort model list and section positions come from its adapter, so both must already be
 * set and match pos before the list draws. Tapping the avatar opens that member's profile through
 * SortMemberClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.SortWithSectionAdapter;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.SortModel;
import com.seltavex.apollo.ui.ChoiceContactActivity;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

public class ContactSortViewCall implements SortWithSectionAdapter.GetViewCall {
    final ChoiceContactActivity activity;

    public ContactSortViewCall(ChoiceContactActivity activity){
        this.activity = activity;
    }

    @Override
    public View onGetView(int pos, View conView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every visibility and text below is set again on
        // each call to stop a previous row's header leaking in.
        if(conView == null){
            conView = View.inflate(activity, R.layout.item_zjy_contact_member, null);
        }

        TextView nameView = ViewHolderUtil.get(conView, R.id.text_item_zjy_contact_member_name);
        CircleImageView avatarView = ViewHolderUtil.get(conView, R.id.image_item_zjy_contact_member_avatar);
        View divider = ViewHolderUtil.get(conView, R.id.divider_item_zjy_contact_member);

        // The sort model at pos is cast to Member, so every entry in the sort list must be a
        // Member.
        final Member member = (Member) ChoiceContactActivity.getSortModels(this.activity).get(pos);
        nameView.setText(member.getSortName());
        // The user id fills both URL slots, e.g. id 42 gives /user/head/42/42_M.png after
        // BASE_URL. The cached user's signature becomes the Glide signature, so a changed
        // signature loads a fresh image instead of the cached one. mUserList is expected to hold
        // an entry for this id.
        Glide.with(activity)
                .load(String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
                        member.getUserId(),
                        member.getUserId()))
                .asBitmap()
                .signature(new StringSignature(UserManager.mUserList.get(member.getUserId()).getSignature()))
                .placeholder(R.drawable.default_avatar_small)
                .error(R.drawable.default_avatar_small)
                .into(avatarView);

        int section = ChoiceContactActivity.getAdapter(this.activity).getSectionForPosition(pos);
        TextView catalog = ViewHolderUtil.get(conView, R.id.item_addFriend_catalog);
        // A row starts a section when its position equals that section's first position. For
        // example, if section B begins at position 5, row 5 shows header B and its divider, while
        // rows 6 and 7 hide both.
        if(pos == ChoiceContactActivity.getAdapter(this.activity).getPositionForSection(section))
        {
            catalog.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            catalog.setText(((SortModel) ChoiceContactActivity.getSortModels(this.activity).get(pos)).getSortLetters());
        }
        else
        {
            catalog.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        avatarView.setOnClickListener(new SortMemberClickListener(this, member));
        return conView;
    }
}
