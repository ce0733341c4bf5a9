/*
 * Shows one of two tribe lists in a single ListView, chosen with two radio buttons, with
 * swipe-to-refresh and a button that opens CreateTribeActivity. onCreateView wires the views,
 * creates both lists and their adapters, then requests both lists from the server at once.
 * Responses arrive as message codes in handleMessage, which refreshes the matching adapter and
 * attaches it only when its list is the one selected. currentMode is the shared switch read by the
 * radio handler, by reloadCurrentList and by helper classes through static accessors. onResume
 * sends users who are not logged in back to the first page of MainActivity's pager.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.TribeListAdapter;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.TribeRefreshListener;
import unnamed.TribeScrollDirectionListener;
import unnamed.MainTribeItemClickListener;
import unnamed.TribeListRequestCallback;
import unnamed.TribeSecondListRequestCallback;

/**
 * 主圈子列表
 */
public class MainTribeFragment extends Fragment implements Handler.Callback, View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    private ListView tribeListView;
    /**
     * The first two codes are public and the other three are private. All five are handled in
     * handleMessage.
     */
    public static final int MSG_NETWORK_ERROR         = 100;
    public static final int MSG_MY_TRIBES_LOADED      = 200;
    private static final int MSG_SERVER_MESSAGE        = 300;
    private static final int MSG_JOINED_TRIBES_LOADED  = 400;
    private static final int MSG_JOIN_ERROR_MESSAGE    = 500;

    /**
     * Values 1 and 2 select which list and adapter the shared ListView shows. Helpers read them
     * through getFirstListType and getSecondListType.
     */
    private static int MODE_MY_TRIBE = 1;
    private static int MODE_JOINED_TRIBE = 2;
    private SwipeRefreshLayout refreshLayout;
    private EditText searchEdit;
    private ImageView searchButton;
    private RadioButton myTribeRadio;
    private RadioButton joinedTribeRadio;
    private FloatingActionButton createTribeButton;
    private RelativeLayout emptyLayout;

    private Activity activity = null;
    private TribeListAdapter myTribeAdapter;
    private TribeListAdapter joinedTribeAdapter;

    /**
     * Both lists stay null until onCreateView runs. setFirstTribes and setSecondTribes may later
     * replace them with other list instances.
     */
    private List<Tribe> myTribes = null;
    private List<Tribe> joinedTribes = null;

    private int currentMode = MODE_MY_TRIBE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_main_tribe, null);
        tribeListView = (ListView)rootView.findViewById(R.id.tribe_list);
        searchEdit = (EditText)rootView.findViewById(R.id.search_edit);
        searchButton = (ImageView)rootView.findViewById(R.id.search_button);
        myTribeRadio = (RadioButton)rootView.findViewById(R.id.my_tribe_radio);
        joinedTribeRadio = (RadioButton)rootView.findViewById(R.id.joined_tribe_radio);
        emptyLayout = (RelativeLayout)rootView.findViewById(R.id.empty_layout);
        searchButton.setOnClickListener(this);
        myTribeRadio.setOnCheckedChangeListener(this);
        joinedTribeRadio.setOnCheckedChangeListener(this);

        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(new TribeRefreshListener(this));
        createTribeButton = (FloatingActionButton)rootView.findViewById(R.id.tribe_add);
        createTribeButton.setOnClickListener(this);
        // The button is tied to the list's scrolling, and TribeScrollDirectionListener receives
        // the direction callbacks.
        createTribeButton.attachToListView(tribeListView, new TribeScrollDirectionListener(this));

        tribeListView.setOnItemClickListener(new MainTribeItemClickListener(this));
        // Lists and adapters are built before the two requests go out, so a response handled in
        // handleMessage always finds a non-null adapter.
        joinedTribes = new ArrayList<Tribe>();
        joinedTribeAdapter = new TribeListAdapter(activity, joinedTribes);
        myTribes = new ArrayList<Tribe>();
        myTribeAdapter = new TribeListAdapter(activity, myTribes);
        // Both requests run together, and their answers may come back in either order. Each answer
        // has its own message code and adapter, so neither overwrites the other.
        loadMyTribes();
        loadJoinedTribes();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tribe_add:
                startActivity(new Intent(activity, CreateTribeActivity.class));
                break;
        }
    }

    /**
     * Only the list on screen is reloaded. The hidden list keeps its last data until it is
     * selected and refreshed.
     */
    private void reloadCurrentList() {
        if (currentMode == MODE_MY_TRIBE){
            loadMyTribes();
        } else if (currentMode ==MODE_JOINED_TRIBE){
            loadJoinedTribes();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // The refresh spinner is stopped on every message, including errors and the answer for the
        // hidden list.
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        switch (message.what){
            case MSG_NETWORK_ERROR:
                ToastUtil.showToast(activity, R.string.network_error);
                break;
            // The adapter is refreshed from the field's current list, which may be a list set
            // through setFirstTribes. It is attached to the ListView only when that list is the
            // selected one, so a late answer for the hidden list cannot take over the screen.
            case MSG_MY_TRIBES_LOADED:
                if (myTribeAdapter != null) myTribeAdapter.changeAdapter(myTribes);
                if (currentMode == MODE_MY_TRIBE) tribeListView.setAdapter(myTribeAdapter);
                break;
            case MSG_SERVER_MESSAGE:
                ToastUtil.showToast(activity, (String) message.obj);
                break;
            case MSG_JOINED_TRIBES_LOADED:
                if (joinedTribeAdapter != null) joinedTribeAdapter.changeAdapter(joinedTribes);
                if (currentMode == MODE_JOINED_TRIBE) tribeListView.setAdapter(joinedTribeAdapter);
                break;
            case MSG_JOIN_ERROR_MESSAGE:
                ToastUtil.showToast(activity,(String)message.obj);
                break;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (myTribeRadio.isChecked()){
            tribeListView.setAdapter(myTribeAdapter);
            currentMode = MODE_MY_TRIBE;
        }else if (joinedTribeRadio.isChecked()){
            currentMode = MODE_JOINED_TRIBE;
            tribeListView.setAdapter(joinedTribeAdapter);
        }
    }

    private void loadMyTribes() {
        HttpUtils.post(UrlUtils.Tribe.getMyTribeAction, new TribeListRequestCallback(this), new BasicNameValuePair("userId",  ConstantUtils.CUR_USER.getUid()+""),new BasicNameValuePair("token",  ConstantUtils.CUR_USER.getToken()));
    }

    private void loadJoinedTribes() {
        HttpUtils.post(UrlUtils.Tribe.getJoinTribeAction, new TribeSecondListRequestCallback(this), new BasicNameValuePair("userId",  ConstantUtils.CUR_USER.getUid()+""),new BasicNameValuePair("token",  ConstantUtils.CUR_USER.getToken()));
    }

    /**
     * Return the mode values 1 and 2, so helper classes can compare them with getCurrentListType.
     */
    public static int getFirstListType() {
        return MODE_MY_TRIBE;
    }

    public static int getSecondListType() {
        return MODE_JOINED_TRIBE;
    }

    /**
     * Lets helper classes reload whichever list currentMode selects.
     */
    public static void refreshTribeList(MainTribeFragment currentActivity) {
        currentActivity.reloadCurrentList();
    }

    public static int getCurrentListType(MainTribeFragment mainTribeFragment) {
        return mainTribeFragment.currentMode;
    }

    public static List setFirstTribes(MainTribeFragment mainTribeFragment, List myTribes) {
        return mainTribeFragment.myTribes = myTribes;
    }

    public static List setSecondTribes(MainTribeFragment mainTribeFragment, List joinedTribes) {
        return mainTribeFragment.joinedTribes = joinedTribes;
    }

    public static List<Tribe> getFirstTribes(MainTribeFragment mainTribeFragment) {
        return mainTribeFragment.myTribes;
    }

    public static List<Tribe> getSecondTribes(MainTribeFragment mainTribeFragment) {
        return mainTribeFragment.joinedTribes;
    }

    public static Activity getActivity(MainTribeFragment mainTribeFragment) {
        return mainTribeFragment.activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause, so that analytics can pair the start
        // and end of each visit.
        MobclickAgent.onPageStart("MainTribeFragment");
        // A null user or a uid of 0 counts as not logged in. The cast requires the host activity
        // to be MainActivity, or a ClassCastException is thrown.
        if(ConstantUtils.CUR_USER==null||ConstantUtils.CUR_USER.getUid()==0){
            // 未登录时切回第一页
            ((MainActivity)activity).mViewPager.setCurrentItem(0);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainTribeFragment");
    }
}
