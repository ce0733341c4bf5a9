/*
 * List adapter that turns each Activities record into one row of the activity_item layout, reusing
 * recycled rows. getView fills in the title, creator nickname, participant count, end address and
 * start time, then hands the cover image URL to Glide. setActivities swaps the backing list and
 * triggers a redraw, and the count, item and id methods all read from that same list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.ui.MainActivitiesFragment;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivitiesAdapter extends BaseAdapter {
    private List<Activities> activities;
    private Context context;
    /**
     * Shared by every getView call; it turns the epoch-millisecond start time into a full
     * date-time string before DateUtil reformats it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    final MainActivitiesFragment fragment;

    public ActivitiesAdapter(MainActivitiesFragment fragment, List<Activities> activities, Context context) {
        this.fragment = fragment;
        this.activities = activities;
        this.context = context;
    }

    /**
     * Replaces the list reference rather than copying items, then notifies observers so the
     * ListView queries getCount and getView again.
     */
    public void setActivities(List<Activities> activities) {
        this.activities = activities;
        notifyDataSetChanged();
    }

    public int getCount() {
        return activities.size();
    }

    public Object getItem(int position) {
        return activities.get(position);
    }

    /**
     * Ids are just positions, so an id follows the slot, not the record, when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; attachToRoot false lets the ListView add
        // the row itself.
        if (convertView == null) {
            LayoutInflater inflater= LayoutInflater.from(this.context);
            convertView=inflater.inflate(R.layout.activity_item,parent,false);
        }

        ImageView coverView = ViewHolderUtil.get(convertView ,R.id.act_item_cover_iv);
        TextView locationTextView = ViewHolderUtil.get(convertView, R.id.act_item_location_tv);
        TextView titleTextView = ViewHolderUtil.get(convertView, R.id.act_item_title_tv);
        TextView personTextView = ViewHolderUtil.get(convertView, R.id.act_item_person_tv);
        TextView joinNumberTextView = ViewHolderUtil.get(convertView, R.id.act_join_number_tv);
        TextView startTimeTextView = ViewHolderUtil.get(convertView, R.id.act_start_tv);
        Activities activity = activities.get(position);

        titleTextView.setText(activity.getTitle());
        personTextView.setText(activity.getCreateUserNickName());
        // Appends a fixed suffix to the count, e.g. 12 becomes "12人参加".
        joinNumberTextView.setText(activity.getJoinCount() + "人参加");
        locationTextView.setText(activity.getEndAddress());
        // actStartTime is taken as milliseconds since the epoch.
        Date date = new Date(activity.getActStartTime());
        startTimeTextView.setText(DateUtil.formatDateStr2Desc(dateFormat.format(date), "yyyy-MM-dd"));
        // The cover path is built from the activity id, e.g. id 7 gives BASE_URL +
        // "/act/cover/7.jpg"; the same default drawable shows while loading and on failure.
        String imageUrl = UrlUtils.BASE_URL + "/act/cover/" + activity.getId() + ".jpg";
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.default_act_img)
                .error(R.drawable.default_act_img)
                .into(coverView);
        return convertView;
    }
}
