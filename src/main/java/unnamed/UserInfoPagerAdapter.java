/*
 * Pager adapter that serves a fixed, prebuilt list of fragments and a parallel list of titles,
 * both looked up by position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltavex.apollo.ui.UserInfoActivity;

import java.util.List;

/***************************************************
 * 用于加载各个TabPage
 **************************************************/
public class UserInfoPagerAdapter extends FragmentPagerAdapter {
    final UserInfoActivity activity;
    List<Fragment> fragments;
    List<String> titles;


    /**
     * The raw lists are stored as given, without copying or checks. titles must hold at least as
     * many entries as fragments, in the same order.
     */
    public UserInfoPagerAdapter(UserInfoActivity userInfoActivity, FragmentManager fm, List list, List titleList) {
        super(fm);
        activity = userInfoActivity;
        fragments = list;
        titles = titleList;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
