/*
 * Builds the three pages of the search view pager (tribes, topics and members) and serves them to
 * a ViewPager. The constructor creates each ListView with its adapter, blank empty view, divider
 * and click and scroll listeners. It stores each view on the activity and appends it to
 * activity.mTabViews in that order, then adds the tab titles to activity.mTabs in the same order.
 * Page positions index both lists, so the two must stay aligned. The scroll listeners created here
 * drive paging through the activity's load methods.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.common.adapter.TribeListAdapter;
import com.seltavex.apollo.ui.MainSearchActivity;
import com.seltavex.apollo.utils.ViewUtil;

import java.util.ArrayList;

public class SearchPagerAdapter extends PagerAdapter {
    final MainSearchActivity activity;

    public SearchPagerAdapter(MainSearchActivity activity) {
        this.activity = activity;
        // Each list view is also kept on the activity because the scroll listeners read its last
        // visible position from there.
        activity.mTribeListView = new ListView(activity.mContext);
        final TextView tribeEmptyView = new TextView(activity.mContext);
        // The empty view is a blank full-size TextView that setEmptyView pairs with the list for
        // when its adapter has no rows.
        tribeEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.mTribeListView.setEmptyView(tribeEmptyView);
        activity.mTribeListView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.main_background)));
        // dip2px converts 1 dp into pixels for the screen's density, and the cast drops any
        // fractional part of its result.
        activity.mTribeListView.setDividerHeight((int) ViewUtil.dip2px(activity.mContext, 1f));
        // The adapter gets the activity's own mTribeList, the same list object that
        // TribePageCallBack and SearchAllCallBack append to.
        activity.mTribeListAdapter = new TribeListAdapter(activity.mContext, activity.mTribeList);
        activity.mTribeListView.setAdapter(activity.mTribeListAdapter);
        activity.mTabViews.add(activity.mTribeListView);
        activity.mTribeListView.setOnItemClickListener(new SearchTribeItemClickListener(SearchPagerAdapter.this, activity));

        activity.mTribeListView.setOnScrollListener(new TribeScrollListener(SearchPagerAdapter.this, activity));

        activity.mTopicListView = new ListView(activity.mContext);
        final TextView topicEmptyView = new TextView(activity.mContext);
        topicEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.mTopicListView.setEmptyView(topicEmptyView);
        activity.mTopicListView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.main_background)));
        // Topic rows are separated by 5 dp, while the other two lists use 1 dp.
        activity.mTopicListView.setDividerHeight((int) ViewUtil.dip2px(activity.mContext, 5f));
        activity.mTopicListAdapter = new TopicListAdapter(activity.mContext, activity.mTopicList, false);
        activity.mTopicListView.setAdapter(activity.mTopicListAdapter);
        activity.mTabViews.add(activity.mTopicListView);
        activity.mTopicListView.setOnItemClickListener(new TopicItemClickListener(SearchPagerAdapter.this, activity));
        activity.mTopicListView.setOnScrollListener(new TopicScrollListener(SearchPagerAdapter.this, activity));

        activity.mMemberListView = new ListView(activity.mContext);
        final TextView memberEmptyView = new TextView(activity.mContext);
        memberEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.mMemberListView.setEmptyView(memberEmptyView);
        activity.mMemberListView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.main_background)));
        activity.mMemberListView.setDividerHeight((int) ViewUtil.dip2px(activity.mContext, 1f));
        activity.mMemberListAdapter = new FriendsAdapter(activity.mContext, activity.mMemberList);
        activity.mMemberListView.setAdapter(activity.mMemberListAdapter);
        // The member list is added last, after tribes and topics, so its page and its title both
        // follow theirs.
        activity.mTabViews.add(activity.mMemberListView);

        activity.mMemberListView.setOnItemClickListener(new SearchMemberItemClickListener(SearchPagerAdapter.this, activity));
        activity.mMemberListView.setOnScrollListener(new MemberScrollListener(SearchPagerAdapter.this, activity));

        // Tab titles: tribes, topics, members, each with its result count
        activity.mTabs = new ArrayList<String>();
        // The counts are turned into strings once, here, so later changes to the count fields
        // don't update these titles. The "" + prefix converts each count to a String for the
        // format argument.
        activity.mTabs.add(activity.getString(R.string.number_tribe, "" + activity.mTribeCount));
        activity.mTabs.add(activity.getString(R.string.number_topic, "" + activity.mTopicCount));
        activity.mTabs.add(activity.getString(R.string.number_user, "" + activity.mMemberCount));
    }

    @Override
    public int getCount() {
        // The page count follows mTabViews, which the constructor grows by three.
        return activity.mTabViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position rather than taken from object, and both are the same
        // view because instantiateItem returns it.
        container.removeView(activity.mTabViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = activity.mTabViews.get(position);
        // The views are created once in the constructor and are only attached and detached here,
        // never rebuilt.
        container.addView(v, 0);
        return v;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes mTabs, which holds its titles in the same order as mTabViews.
        return activity.mTabs.get(position);
    }
}
