/*
 * Adapter for UserInfoActFragment that lists Activities items with cover, title, end address,
 * start date, price and a status badge. It inflates rows through the fragment's host activity. The
 * badge depends on whether the profile's user created the item and on the item's pay status.
 * setActivities swaps in a new list and refreshes the view. The adapter is also the badge's click
 * listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.ui.UserInfoActFragment;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *
 * 用户的活动列表数据适配器
 */
public class UserInfoActivitiesAdapter extends BaseAdapter implements View.OnClickListener{
	final UserInfoActFragment fragment;
    private List<Activities> activities; //报名了哪些活动
    /**
     * Fixed pattern and locale. It is used only inside getView to turn the start time into a date
     * string.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public UserInfoActivitiesAdapter(UserInfoActFragment fragment, List<Activities> members) {
        this.fragment = fragment;
        this.activities = members;
    }

    public void setActivities(List<Activities> activities){
        this.activities = activities;
        // Without this call the list view keeps showing the old rows.
        this.notifyDataSetChanged();
    }
    @Override
	public int getCount() {
        return activities.size();
    }

	@Override
	public Object getItem(int position) {
        return activities.get(position);
    }

	@Override
	public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = UserInfoActFragment.getHostActivity(fragment).getLayoutInflater().inflate(R.layout.item_activity_details, parent,false);
        }

        ImageView coverIV = ViewHolderUtil.get(convertView, R.id.item_activity_cover);
        TextView titleTV = ViewHolderUtil.get(convertView, R.id.item_activity_title);
        TextView addressTV = ViewHolderUtil.get(convertView, R.id.item_activity_tv_address);
        TextView dateTV = ViewHolderUtil.get(convertView, R.id.item_activity_date);
        TextView priceTV = ViewHolderUtil.get(convertView, R.id.item_activity_price);
        TextView signupTV = ViewHolderUtil.get(convertView, R.id.item_people_pending_tv);

        Activities act = activities.get(position);

        titleTV.setText(act.getTitle());
        addressTV.setText(act.getEndAddress());
        // An exact match with 0.0 shows the free label. Any other price is shown as the yuan sign
        // followed by the price's string form.
        if (act.getPrice() == 0.0){
            priceTV.setText("免费");
        }else {
            priceTV.setText("￥" + act.getPrice());
        }
        // actStartTime is read as epoch milliseconds. It is formatted as yyyy-MM-dd, then passed
        // to DateUtil.formatDateStr2Desc with the same pattern to get the displayed text.
        Date startTimeDate = new Date(act.getActStartTime());
        dateTV.setText(DateUtil.formatDateStr2Desc(dateFormat.format(startTimeDate), "yyyy-MM-dd"));
        // Built from the item id. For example, id 7 gives BASE_URL + "/act/cover/7.jpg". The
        // default cover is shown while loading and on error.
        final String url = UrlUtils.BASE_URL + "/act/cover/" + act.getId() + ".jpg";
        //加载图片
        Glide.with(UserInfoActFragment.getHostActivity(fragment))
                .load(url)
                .placeholder(R.drawable.ic_default_act)
                .error(R.drawable.ic_default_act)
                .into(coverIV);
        // Must come before the switch, because setOnClickListener makes the view clickable. Case 4
        // then turns clickability back off, and swapping the order would undo that.
        signupTV.setOnClickListener(this);
        //显示报名是否结束
        if(act.getCreateUserId().equals(UserInfoActFragment.getUser(fragment).getUserId())){
            signupTV.setVisibility(View.GONE);
        }else{
            signupTV.setVisibility(View.VISIBLE);
            switch(act.getOtherPayStatus()){
                case 2:
                    signupTV.setClickable(true);
                    signupTV.setBackgroundColor(0xFFFF6600);
                    signupTV.setText("等待付款");
                    break;
                case 4:
                    signupTV.setClickable(false);
                    signupTV.setBackgroundColor(0xFF333333);
                    signupTV.setText("已报名");
                    break;
                default:
                    signupTV.setVisibility(View.GONE);
                    break;
            }
        }
        return convertView;
    }
    //报名、付款按钮的点击事件
    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.item_people_pending_tv:

                break;
        }
    }
}
