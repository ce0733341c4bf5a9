/*
 * Lets the user pick a city from an alphabetically sectioned list. onCreate builds the views and
 * wires the side letter bar and item clicks to listener objects. It then posts a request for all
 * cities with a callback that holds this activity. handleMessage reacts to the outcome code: on
 * success it sorts sortModels with the pinyin comparator, shows them through a sectioned adapter
 * and starts location with its broadcast receiver; other codes show a toast. The instance and
 * static accessors are how the listener and callback objects read and replace the activity's list,
 * adapter and views.
 */
package com.seltavex.apollo.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.SortWithSectionAdapter;
import com.seltavex.apollo.common.view.SideBar;
import com.seltavex.apollo.model.City;
import com.seltavex.apollo.model.SortModel;
import com.seltavex.apollo.service.GaoDeService;
import com.seltavex.apollo.utils.CharacterParser;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SideBarLetterListener;
import unnamed.CityItemClickListener;
import unnamed.CityListCallback;
import unnamed.SectionGetViewCall;
import unnamed.CityFoundReceiver;
import unnamed.SortModelComparator;

/**
 * Description: 手动选择城市界面
 */
public class ChoiceCityActivity extends BaseActivity implements Handler.Callback {

    private ListView listView;
    private TextView letterOverlay;
    private SortWithSectionAdapter adapter;
    private ProgressBar progressBar;
    private SideBar sideBar;
    private TextView hintView;

    /**
     * Assigned only in startLocation, which runs only after a successful load, so it stays null
     * otherwise; onDestroy depends on that.
     */
    private CityFoundReceiver locationReceiver;

    private List<SortModel> sortModels;
    private CharacterParser characterParser;
    private SortModelComparator pinyinComparator;

    /**
     * Outcome codes compared with msg.what in handleMessage; any other value only hides the
     * progress bar.
     */
    private final static int MSG_NO_DATA = 4;
    private final int MSG_SUCCESS = 1;
    private final int MSG_SERVER_ERROR = 2;
    private final int MSG_FAILURE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.city_choice_activity);

        // Keeps the soft keyboard from opening when the screen appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.country_lvcountry);
        letterOverlay = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        progressBar = (ProgressBar) findViewById(R.id.pb_waiting);
        hintView = (TextView) findViewById(R.id.tv_hint_serach_result);
        characterParser = CharacterParser.getInstance();

        sideBar.setTextView(letterOverlay);
        // Built once and reused each time the list is sorted.
        pinyinComparator = new SortModelComparator(this, null);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));

        // 选中的时候
        listView.setOnItemClickListener(new CityItemClickListener(this));

        // The request is the last step, so every view and listener is in place before any result
        // can arrive.
        loadCities();
    }

    /**
     * 加载城市信息
     */
    private void loadCities() {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar shown above stays visible until handleMessage hides it, whatever the
        // outcome code.
        HttpUtils.post(UrlUtils.City.all, new CityListCallback(this));
    }

    /**
     * 启动定位广播接收器
     */
    private void startLocation() {
        //启动定位
        new GaoDeService(this).getLocation();

        // The receiver reacts only to the "LOCATION_SUCCESS" action and is unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCATION_SUCCESS");
        locationReceiver = new CityFoundReceiver(this);
        registerReceiver(locationReceiver, intentFilter);
    }

    /**
     * 转换城市列表
     */
    public List<SortModel> toSortModels(List<City> cities) {
        // Each City is changed in place by setting its sort letter. The returned new list holds
        // those same objects in input order; sorting happens later in handleMessage.
        List<SortModel> sortModels = new ArrayList<SortModel>();

        for (City city : cities) {
            String pinyin = characterParser.getSelling(city.getSortName());
            // Takes the first pinyin character, upper-cased; getSelling must return at least one
            // character, since substring(0, 1) throws on an empty string.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Example: pinyin "shanghai" gives "S", which matches [A-Z] and becomes the
                // section letter; pinyin starting with "3" fails the match and falls to "#".
                city.setSortLetters(sortString.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
            sortModels.add(city);
        }
        return sortModels;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Hidden before the switch so every outcome, including unknown codes, ends the waiting
        // state.
        progressBar.setVisibility(View.INVISIBLE);

        switch (msg.what) {
            // sortModels must already be set when this code arrives; it is sorted in place, so the
            // list passed to setSortModels is reordered too.
            case MSG_SUCCESS://获取城市列表成功

                // Location starts only on this path, which is why the receiver can still be null
                // at onDestroy.
                startLocation();

                // 根据a-z进行排序源数据
                Collections.sort(sortModels, pinyinComparator);

                // A fresh sectioned adapter is built on each success, with its section views
                // supplied by SectionGetViewCall.
                adapter = new SortWithSectionAdapter(this, sortModels, new SectionGetViewCall(this));

                listView.setAdapter(adapter);

                break;
            case MSG_NO_DATA://没有获取到数据
                Toast.makeText(this, "没有获取到数据", Toast.LENGTH_SHORT).show();

                break;
            case MSG_SERVER_ERROR://服务器返回错误
                Toast.makeText(this, "后台返回数据错误，请等待后台处理", Toast.LENGTH_SHORT).show();

                break;
            case MSG_FAILURE://获取数据失败
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();

                break;
        }

        // Returning false lets a Handler wrapping this callback also run its own handleMessage.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the null check.
        if (locationReceiver != null)
            unregisterReceiver(locationReceiver);
    }


    /* ============================ get / set 函数 ============================ */

    public ListView getListView() {
        return listView;
    }

    public List<SortModel> getSortModels() {
        return sortModels;
    }

    public void setSortModels(List<SortModel> sortModels) {
        this.sortModels = sortModels;
    }

    public SortWithSectionAdapter getAdapter() {
        return adapter;
    }

    public TextView getHintView() {
        return hintView;
    }

    // 供监听器访问的静态方法
    public static ListView getListView(ChoiceCityActivity activity) {
        return activity.getListView();
    }

    public static List<SortModel> getSortModels(ChoiceCityActivity activity) {
        return activity.getSortModels();
    }

    public static void setSortModels(ChoiceCityActivity activity, List<SortModel> sortModels) {
        activity.setSortModels(sortModels);
    }

    public static SortWithSectionAdapter getAdapter(ChoiceCityActivity activity) {
        return activity.getAdapter();
    }

    public static TextView getHintView(ChoiceCityActivity activity) {
        return activity.getHintView();
    }

    public static List<SortModel> convertCities(ChoiceCityActivity activity, List<City> cities) {
        // Forwards to toSortModels, so the passed cities are modified in place.
        return activity.toSortModels(cities);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking named by the local class name, paired with onPageEnd and onPause in
        // onPause.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }
}
