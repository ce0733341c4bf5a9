/*
 * Supplies the main screen's pager with four fragments and their tab titles. The constructor
 * creates the home page, tribe and activities fragments and stores them on the activity, where the
 * load callbacks reach them. The friends fragment is held only in the adapter's list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltavex.apollo.ui.MainActivitiesFragment;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MainFriendFragment;
import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.ui.MainTribeFragment1;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager for the four main tabs, built from fixed fragment and title lists.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    List<Fragment> fragments;
    List<String> titles;

    /**
     * Must run before any callback dereferences activity.mMainHomePageFragment or
     * mMainTribeFragment1, because those fields are assigned here.
     */
    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        activity.mMainHomePageFragment = new MainHomePageFragment();
        activity.mMainTribeFragment1 = new MainTribeFragment1();
        activity.mMainActivitiesFragment = new MainActivitiesFragment();
        fragments = new ArrayList<Fragment>();
        // Order sets tab position: 0 home page, 1 tribes, 2 activities, 3 friends.
        fragments.add(activity.mMainHomePageFragment);
        fragments.add(activity.mMainTribeFragment1);
        fragments.add(activity.mMainActivitiesFragment);
        fragments.add(new MainFriendFragment());
        // Titles follow the same index order as fragments. Both lists must stay the same length,
        // because getCount uses the fragment list while getPageTitle indexes titles.
        titles = new ArrayList<String>();
        titles.add("主页");
        titles.add("部落");
        titles.add("活动");
        titles.add("好友");
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance for a position on every call; FragmentPagerAdapter calls this
        // only when the FragmentManager has no fragment for that position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
