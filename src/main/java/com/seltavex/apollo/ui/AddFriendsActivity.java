/*
 * Finds people near the user. onCreate builds a list whose header holds three entry points and a
 * "nearby people" title, then requests the location through GaoDeService and registers
 * LocationReceiver for the "LOCATION_SUCCESS" broadcast. The receiver and the request callback
 * work through the static setters and searchNearby. searchNearby posts the coordinates and address
 * to the server, and results return as Messages that dismiss the loading dialog and then refresh
 * the list or show a toast. While the screen is in the foreground, the static
 * FriendsAdapter.isNearBy flag is on.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.service.GaoDeService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.AddFriendsCallback;
import unnamed.LocationReceiver;

public class AddFriendsActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Message codes read by handleMessage.
     */
    public static final int MSG_NETWORK_ERROR = 0;
    public static final int MSG_LIST_UPDATED = 1;
    public static final int MSG_EMPTY = 2;
    public static final int MSG_ERROR_MESSAGE = 3;

    private ListView listView;
    private View headerView;
    private LinearLayout contactLayout;
    private LinearLayout weiboLayout;
    private LinearLayout weixinLayout;

    private List<Member> members;
    private FriendsAdapter adapter;
    private LocationReceiver locationReceiver;
    private MaterialDialog loadingDialog;
    /**
     * Boxed and null until the receiver sets them; string concatenation then posts the text "null"
     * for a coordinate that was never set.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Default to empty strings, so an address part that was never set is posted as an empty
     * parameter.
     */
    private String city = "";
    private String road = "";
    private String street = "";

    private void findViews() {
        listView = (ListView) findViewById(R.id.list_view);
        headerView = getLayoutInflater().inflate(R.layout.layout_add_friends_header, null);

        TextView nearbyText = (TextView) headerView.findViewById(R.id.order_title);
        nearbyText.setText("附近的人");

        contactLayout = (LinearLayout) headerView.findViewById(R.id.contact_layout);
        weiboLayout = (LinearLayout) headerView.findViewById(R.id.weibo_layout);
        weixinLayout = (LinearLayout) headerView.findViewById(R.id.weixin_layout);
        // Even so, the header still takes list position 0 in item clicks, and onItemClick skips
        // that position.
        headerView.setClickable(false);
        // findViews runs before setAdapter in onCreate, so the header is in place before the
        // adapter is attached.
        listView.addHeaderView(headerView);

        contactLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);

        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        loadingDialog = DialogUtil.getLoadingDialog(this);

        findViews();
        members = new ArrayList<>();
        adapter = new FriendsAdapter(this, members);
        listView.setAdapter(adapter);

        requestLocation();
    }

    private void requestLocation() {
        // The dialog stays up through the location lookup and the search, until handleMessage
        // removes it.
        loadingDialog.show();
        GaoDeService gaoDeService = new GaoDeService(this);
        gaoDeService.getLocation();

        // The receiver is kept in a field so that onDestroy can unregister it.
        IntentFilter intentFilter = new IntentFilter("LOCATION_SUCCESS");
        locationReceiver = new LocationReceiver(this);

        registerReceiver(locationReceiver, intentFilter);
    }

    /**
     * Needs CUR_USER set; the request sends whatever coordinates and address the setters have
     * stored.
     */
    private void loadNearbyPeople() {
        HttpUtils.post(UrlUtils.User.getNearbyPeople, new AddFriendsCallback(this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("longitude", longitude + ""),
                new BasicNameValuePair("latitude", latitude + ""),
                new BasicNameValuePair("city", city),
                new BasicNameValuePair("road", road),
                new BasicNameValuePair("street", street));
    }

    @Override
    public void onClick(View view) {
        // The header entries only show a toast naming their source.
        switch (view.getId()) {
            case R.id.contact_layout:
                ToastUtil.showToast(this, "通讯录联系人");
                break;

            case R.id.weibo_layout:
                ToastUtil.showToast(this, "新浪微博好友");
                break;

            case R.id.weixin_layout:
                ToastUtil.showToast(this, "微信好友");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header, so member rows are offset by one: position 3 maps to
        // members.get(2).
        if (i == 0) {
            return;
        }

        Member member = members.get(i - 1);
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("member", member);
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every result, including errors, ends the loading state.
        DialogUtil.removeLoadingDialog(loadingDialog);

        switch (msg.what) {
            case MSG_NETWORK_ERROR:
                ToastUtil.showToast(this, R.string.network_error);
                break;

            case MSG_LIST_UPDATED:
                adapter.changeAdapter(members);
                break;

            case MSG_EMPTY:
                ToastUtil.showToast(this, "没有数据");
                break;

            case MSG_ERROR_MESSAGE:
                ToastUtil.showToast(this, (String) msg.obj);
                break;

            default:
                break;
        }

        // Returning false leaves the message unconsumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while this list is shown: the flag is static and other lists show no distance.
        FriendsAdapter.isNearBy = true;
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so that other screens using FriendsAdapter show no distance.
        FriendsAdapter.isNearBy = false;
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against a destroy that happens before requestLocation has run.
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }
    }

    // Accessors used by the location receiver and the request callback.
    public static Double setLatitude(AddFriendsActivity activity, Double latitude) {
        activity.latitude = latitude;
        return latitude;
    }

    public static String setCity(AddFriendsActivity activity, String city) {
        activity.city = city;
        return city;
    }

    public static List<Member> getMembers(AddFriendsActivity activity) {
        return activity.members;
    }

    public static List<Member> setMembers(AddFriendsActivity activity, List<Member> members) {
        activity.members = members;
        return members;
    }

    public static Double setLongitude(AddFriendsActivity activity, Double longitude) {
        activity.longitude = longitude;
        return longitude;
    }

    public static String setRoad(AddFriendsActivity activity, String road) {
        activity.road = road;
        return road;
    }

    /**
     * Lets the receiver or the callback start the search once the location fields are filled.
     */
    public static void searchNearby(AddFriendsActivity activity) {
        activity.loadNearbyPeople();
    }

    public static String setStreet(AddFriendsActivity activity, String street) {
        activity.street = street;
        return street;
    }
}
