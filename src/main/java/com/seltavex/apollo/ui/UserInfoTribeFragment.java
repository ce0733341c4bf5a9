/*
 * Shows the tribes a user created or joined on their profile page, switched with two radio
 * buttons. Each list gets its own adapter, built once from the host activity's mCreateTribePage
 * and mJoinedTribePage. Switching puts the other adapter on the ListView and records currentTag,
 * which the item click listener reads through currentTagOf to know which list a tapped row comes
 * from.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.TribeListAdapter;
import com.seltavex.apollo.model.Tribe;

import java.util.List;

import unnamed.UserInfoTribeItemClickListener;

/**
 * 用户个人主页中的Tribe Fragment
 * 包含创建的tribe和加入的tribe
 */
public class UserInfoTribeFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    public static final int CREATE = 1;
    public static final int JOIN = 2;
    private ListView listView;
    private UserInfoActivity activity = null;
    private View rootView;
    private RadioButton createRadio;
    private RadioButton joinRadio;
    private List<Tribe> createdTribes = null;
    private TribeListAdapter createAdapter;
    private TribeListAdapter joinAdapter;
    private List<Tribe> joinedTribes = null;
    /**
     * Starts as CREATE to match createAdapter being set on the list first in onCreateView.
     */
    private int currentTag = CREATE;
    private FloatingActionButton fab;

    // 供列表点击监听器访问的方法
    public static int currentTagOf(UserInfoTribeFragment fragment) {
        return fragment.currentTag;
    }

    public static List<Tribe> getCreatedTribes(UserInfoTribeFragment fragment) {
        return fragment.createdTribes;
    }

    public static List<Tribe> getJoinedTribes(UserInfoTribeFragment fragment) {
        return fragment.joinedTribes;
    }

    public static UserInfoActivity getHostActivity(UserInfoTribeFragment fragment) {
        return fragment.activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned on every call, outside the cache check, so it always refers to the current
        // host.
        activity = (UserInfoActivity) getActivity();
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_info_tribe, null);
            listView = (ListView) rootView.findViewById(R.id.list);
            createRadio = (RadioButton) rootView.findViewById(R.id.create_radio);
            joinRadio = (RadioButton) rootView.findViewById(R.id.join_radio);
            createRadio.setOnCheckedChangeListener(this);
            joinRadio.setOnCheckedChangeListener(this);
            fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
            listView.setOnItemClickListener(new UserInfoTribeItemClickListener(this));

            // Two adapters are kept so that switching only changes which one the ListView holds.
            joinedTribes = activity.mJoinedTribePage.getData();
            joinAdapter = new TribeListAdapter(activity, joinedTribes);

            createdTribes = activity.mCreateTribePage.getData();
            createAdapter = new TribeListAdapter(activity, createdTribes);

            listView.setAdapter(createAdapter);
        }
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checked state rather than the arguments, so a call fired for the radio being
        // unchecked gives the same result.
        if (createRadio.isChecked()) {
            listView.setAdapter(createAdapter);
            currentTag = CREATE;
        } else if (joinRadio.isChecked()) {
            currentTag = JOIN;
            listView.setAdapter(joinAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause so the analytics library can time this
        // page.
        MobclickAgent.onPageStart("UserInfoTribeFragment");
        // Only the adapter on screen is fed its list again, so changes made while paused appear.
        if (createRadio.isChecked()) {
            createAdapter.changeAdapter(createdTribes);
        } else if (joinRadio.isChecked()) {
            joinAdapter.changeAdapter(joinedTribes);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoTribeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so rootView is detached from its old container before
        // it can be reused.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Instance-side read of the same value that currentTagOf returns.
     */
    public int getCurrentTag() {
        return currentTag;
    }
}
