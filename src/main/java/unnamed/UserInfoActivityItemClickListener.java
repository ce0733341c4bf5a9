/*
 * Item click listener for UserInfoActFragment's list that opens a detail screen for the clicked
 * entry. The clicked position is shifted down by one before indexing the fragment's list, so
 * position 3 reads item 2. If the viewed profile's user id equals ConstantUtils.CUR_USER's uid, it
 * starts ActInfoActivity. Otherwise it starts ActivitiesDetailActivity. Either way the item is
 * passed under the extra key "article".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.ui.ActInfoActivity;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.UserInfoActFragment;
import com.seltavex.apollo.utils.ConstantUtils;

public class UserInfoActivityItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoActFragment fragment;

    public UserInfoActivityItemClickListener(UserInfoActFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // 从列表中取到article
        Activities activities = (Activities)UserInfoActFragment.getActivities(fragment).get((position -1));
        // 跳转到该 Topic 的详情页
        Intent intent;
        if(UserInfoActFragment.getUser(fragment).getUserId().equals(ConstantUtils.CUR_USER.getUid())){
            intent = new Intent(UserInfoActFragment.getHostActivity(fragment), ActInfoActivity.class);
        }else {
            intent = new Intent(UserInfoActFragment.getHostActivity(fragment), ActivitiesDetailActivity.class);
        }
        // 传递topic数据
        intent.putExtra("article", activities);
        //开启新的意图
        fragment.startActivity(intent);
    }
}
