/*
 * Fills the rows of MainTribeFragment1's tribe list. Each row's Tribe is refreshed from the
 * TribeManager cache, then its texts are set, the tribe icon and creator head are loaded through
 * Glide, and a TribeCreatorClickListener is bound to the creator area. Rows reuse convertView,
 * with child views found through ViewHolderUtil.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

public class AllTribeListAdapter extends BaseAdapter {
    Context context;
    /**
     * getCount and getItem read this list directly, so it must be set before the list asks for
     * rows.
     */
    private List<Tribe> tribes;
    final MainTribeFragment1 fragment;

    /**
     * The raw List goes into a List<Tribe> field unchecked, so every element must be a Tribe or
     * getView fails when it reads one.
     */
    public AllTribeListAdapter(MainTribeFragment1 fragment, List tribes, Context context) {
        this.fragment = fragment;
        this.tribes = tribes;
        this.context = context;
    }

    /**
     * Takes the given list itself; notifyDataSetChanged makes the list view ask for its rows
     * again.
     */
    public void setTribes(List<Tribe> tribes) {
        this.tribes = tribes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tribes.size();
    }

    @Override
    public Object getItem(int position) {
        return tribes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever setTribes changes the order.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled one to reuse.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.listview_tribe_item, null);
        }
        //get views from view holder
        ImageView tribeIconImage =
                ViewHolderUtil.get(convertView, R.id.tribe_icon_img);
        TextView tribeMemberCountText =
                ViewHolderUtil.get(convertView, R.id.tribe_member_count_txt);
        TextView tribeNameText =
                ViewHolderUtil.get(convertView, R.id.tribe_name_txt);
        TextView tribeIntroText =
                ViewHolderUtil.get(convertView, R.id.tribe_intro_txt);
        CircleImageView headImage =
                ViewHolderUtil.get(convertView, R.id.tribe_author_head_img);
        TextView nickText =
                ViewHolderUtil.get(convertView, R.id.tribe_author_nick_txt);
        LinearLayout creatorLayout =
                ViewHolderUtil.get(convertView, R.id.tribe_info_layout);

        Tribe tribe = tribes.get(position);

        //set item data
        Tribe tribeInCache = TribeManager.mTribeMap.get(tribe.getTid());//get the tribe from cache
        //update tribe name, member count and introduce
        tribe.setName(tribeInCache.getName());
        // The cached name, member count and introduction are written into the list's Tribe, so the
        // row and the list show the same values.
        tribe.setMemberCount(tribeInCache.getMemberCount());
        tribe.setIntroduce(tribeInCache.getIntroduce());

        // Both placeholders take the tribe id, e.g. tid 12 gives BASE_URL +
        // "/tribe/icon/12/12_M.png".
        String url = String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png",
                tribe.getTid(),
                tribe.getTid());
        Glide.with(context).load(url).asBitmap()
                .placeholder(R.drawable.ic_person_black_36dp)
                .error(R.drawable.ic_person_black_36dp)
                .into(tribeIconImage);
        // Adding "" turns the count into a String, so the text overload of setText is used rather
        // than the one taking an int resource id.
        tribeMemberCountText.setText(tribe.getMemberCount() + "");
        tribeNameText.setText(tribe.getName());
        tribeIntroText.setText(tribe.getIntroduce());
        nickText.setText(tribe.getCreateUserNickName());

        // Built like the icon URL from the creator's user id, e.g. 7 gives "/user/head/7/7_M.png".
        url = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
                tribe.getCreateUserId(),
                tribe.getCreateUserId());
        // The creator's signature is Glide's cache key for the head image, so a changed signature
        // brings a fresh download instead of the cached bitmap.
        String signature = UserManager.mUserList.get(tribe.getCreateUserId()).getSignature();

        Glide.with(context).load(url).asBitmap()
                .signature(new StringSignature(signature))
                .placeholder(R.drawable.ic_person_white_36dp)
                .error(R.drawable.ic_person_white_36dp)
                .into(headImage);

        //set click listener
        creatorLayout.setOnClickListener(new TribeCreatorClickListener(this, tribe));

        return convertView;
    }
}
