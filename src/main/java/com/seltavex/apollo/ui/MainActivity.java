/*
 * Hosts the app's main screen: a toolbar with a city picker, message badge and search box above a
 * tabbed pager. On creation it loads cached galleries, tribes, recommended users and private
 * messages from the local database into public lists and fields. It then posts network requests
 * whose callback objects are handed this activity. The static get...Dao accessors and public
 * fields let those callbacks and other classes reach the DAOs and lists. Back presses, city
 * results, menu items and lifecycle events are handled here, and destroying the activity outside a
 * configuration change ends the process.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.tools.utils.UIHandler;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.view.ParentViewPager;
import com.seltavex.apollo.common.view.SlidingTabLayout;
import com.seltavex.apollo.db.Gallery;
import com.seltavex.apollo.db.GalleryDao;
import com.seltavex.apollo.db.NewTribe;
import com.seltavex.apollo.db.NewTribeDao;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.PrivateMessageDao;
import com.seltavex.apollo.db.RecommendTribe;
import com.seltavex.apollo.db.RecommendTribeDao;
import com.seltavex.apollo.db.RecommendTribeUserDao;
import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.db.RecommendUserDao;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.City;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.PushClickHandler;
import unnamed.SearchExpandListener;
import unnamed.SearchQueryListener;
import unnamed.MainTabClickListener;
import unnamed.SecondTabClickListener;
import unnamed.ThirdTabClickListener;
import unnamed.PageChangeShowBarListener;
import unnamed.LogResponseCallback;
import unnamed.PrivateMessageLoadCallback;
import unnamed.UmengUpdateResultListener;
import unnamed.GalleryLoadCallback;
import unnamed.RecommendTribeLoadCallback;
import unnamed.NewTribeLoadCallback;
import unnamed.RecommendUserLoadCallback;
import unnamed.MessageButtonClickListener;
import unnamed.MainPagerAdapter;

public class MainActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Request code for the city chooser started from onClick and matched in onActivityResult.
     */
    public static final int CHOICE_CITY = 1;
    /**
     * Set to the most recently created instance in onCreate, so other classes can reach it
     * statically.
     */
    public static Activity mainActivity;
    public TextSwitcher mCityTextSwitcher;
    public ParentViewPager mViewPager;
    public MainHomePageFragment mMainHomePageFragment;
    public MainActivitiesFragment mMainActivitiesFragment;
    public MainTribeFragment1 mMainTribeFragment1;
    public SlidingTabLayout mSlidingTabLayout;
    public List<Gallery> mGalleryList;
    public List<RecommendTribe> mRecommendTribeList;
    public List<NewTribe> mNewTribeList;
    public List<RecommendUser> mRecommendUserList;
    public RecommendUserDao mRecommendUserDao;
    public UserDao mUserDao;
    public TextView mMessageNum;
    public SearchView mSearchView;
    private final int placeholder = 0;
    private Toolbar toolbar;
    private LinearLayout actionBarContainer;
    /**
     * True while the toolbar container is slid off screen; it stops showActionBar and
     * hideActionBar from repeating their animation.
     */
    private Boolean actionBarHidden = false;
    private Context appContext;
    private GalleryDao galleryDao;
    private RecommendTribeDao recommendTribeDao;
    private RecommendTribeUserDao recommendTribeUserDao;
    private NewTribeDao newTribeDao;

    /**
     * Static, so the double-back state is shared by every instance; set by the first back press
     * and cleared by handleMessage.
     */
    private static Boolean backPressedOnce = false;
    /**
     * Keeps more than one reset message from being queued while a two second window is open.
     */
    private static Boolean backExitScheduled = false;
    private PrivateMessageDao privateMessageDao;

    /**
     * Static accessors expose one instance's private DAOs and context to classes that hold the
     * activity; each returns null until the matching init method has run.
     */
    public static PrivateMessageDao getPrivateMessageDao(MainActivity mainActivity){
        return mainActivity.privateMessageDao;
    }

    /**
     * Returns the activity itself, stored by onCreate just before initData.
     */
    public static Context getContext(MainActivity mainActivity){
        return mainActivity.appContext;
    }

    public static GalleryDao getGalleryDao(MainActivity mainActivity) {
        return mainActivity.galleryDao;
    }

    public static RecommendTribeDao getRecommendTribeDao(MainActivity mainActivity){
        return mainActivity.recommendTribeDao;
    }

    public static RecommendTribeUserDao getRecommendTribeUserDao(MainActivity mainActivity){
        return mainActivity.recommendTribeUserDao;
    }

    public static NewTribeDao getNewTribeDao(MainActivity mainActivity){
        return mainActivity.newTribeDao;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // with it.
        setTheme(R.style.AppTheme);
        // No fragment is restored: the pager makes its own, which the load callbacks refresh.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        mainActivity = this;

        // 开启友盟消息推送
        PushAgent agent = PushAgent.getInstance(this);
        agent.setDebugMode(true);
        agent.enable();
        // Notification taps are passed to a handler that holds this activity.
        agent.setNotificationClickHandler(new PushClickHandler(this));

        // The toolbar is set up first so the action bar exists before the menu and views are
        // wired.
        setupToolbar();

        // appContext must be set before initData, because the init methods open DAO sessions
        // through it.
        appContext = this;
        initData();

        // Views are set up after initData, so the lists and DAOs are already filled when the pager
        // adapter receives this activity.
        setupViews();

        mUserDao = MyApplication.getDaoSession(this).getUserDao();
    }

    private void uploadAppData() {
        // Runs only for a logged-in user (non-null with a non-zero uid) whose device token is
        // known; otherwise nothing is sent.
        if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0 && ConstantUtils.DEVICE_TOKEN != null){
            HttpUtils.post(UrlUtils.User.uploadAppData, new LogResponseCallback(this),
                    new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                    new BasicNameValuePair("deviceToken", ConstantUtils.DEVICE_TOKEN));
        }
    }

    private void initPrivateMessage() {
        privateMessageDao = MyApplication.getDaoSession(this).getPrivateMessageDao();

        // privateMessageDao is assigned before the request; onCreateOptionsMenu and onResume count
        // unread messages through it and need it set.
        netPrivateMessage();
    }
    /**
     * Asks the server for unread messages newer than the newest one stored, and does nothing when
     * no user is logged in. Both DAO fields are reassigned, so a direct call from elsewhere works
     * on the current session.
     */
    public void netPrivateMessage(){
        if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0) {
            mUserDao = MyApplication.getDaoSession(this).getUserDao();
            privateMessageDao = MyApplication.getDaoSession(this).getPrivateMessageDao();
            LogUtils.d("get un read message");

            // Newest message first and one row only; its CreateDate becomes the cursor. With no
            // stored messages the cursor stays "0"; a newest stored date of 1500 sends "1500".
            List<PrivateMessage> privateMessageList = privateMessageDao.queryBuilder()
                    .orderDesc(PrivateMessageDao.Properties.CreateDate).limit(1).list();
            String latestCreateDate = "0";
            if (privateMessageList != null && privateMessageList.size() != 0) {
                latestCreateDate = privateMessageList.get(0).getCreateDate() + "";
            }

            HttpUtils.post(UrlUtils.Message.allUnReadMessage, new PrivateMessageLoadCallback(this),
                    new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                    new BasicNameValuePair("latestCreateDate", latestCreateDate));
        }
    }

    /**
     * Called from onStart, so an update check runs each time the activity becomes visible.
     */
    private void setupUmengUpdate() {
        // Override the default isDebug() setting.
        UpdateConfig.setDebug(true);

        // Also check for updates when not on wifi.
        UpdateConfig.setUpdateOnlyWifi(false);
        // Auto popup dialog or not.
        UmengUpdateAgent.setUpdateAutoPopup(false);

        // Because the automatic popup is off, results reach only this listener, which holds the
        // activity.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateResultListener(this));
        UmengUpdateAgent.update(this);

    }

    /**
     * Loads stored galleries newest UpdateDate first, so index 0 holds the newest; a null result
     * is replaced by an empty list.
     */
    public void initGallery() {
        galleryDao = MyApplication.getDaoSession(appContext).getGalleryDao();

        mGalleryList = galleryDao.queryBuilder()
                .orderDesc(GalleryDao.Properties.UpdateDate)
                .list();
        if (mGalleryList == null) {
            mGalleryList = new ArrayList<>();
        }
        LogUtils.d(mGalleryList.toString());
    }

    /**
     * Must run after initGallery, since mGalleryList is read without a null check. It sends the
     * first item's UpdateDate as the cursor, or "0" for an empty list; a first item dated 1700
     * sends "1700".
     */
    public void netGallery() {
        String latestUpdateDate = "0";
        if (mGalleryList.size() == 0) {
            latestUpdateDate = "0";
        } else {
            latestUpdateDate = "" + mGalleryList.get(0).getUpdateDate();
        }
        LogUtils.d("latestUpdateDate = " + latestUpdateDate);
        HttpUtils.post(UrlUtils.Gallery.all, new GalleryLoadCallback(this),
                new BasicNameValuePair("latestUpdateDate", latestUpdateDate));
    }

    /**
     * Loads stored recommended tribes newest UpdateDate first and passes each one's fields, with
     * its UpdateDate, to TribeManager.cacheTribe.
     */
    public void initRecommendTribe() {

        recommendTribeDao = MyApplication.getDaoSession(appContext).getRecommendTribeDao();

        recommendTribeUserDao = MyApplication.getDaoSession(appContext).getRecommendTribeUserDao();

        mRecommendTribeList = recommendTribeDao.queryBuilder()
                .orderDesc(RecommendTribeDao.Properties.UpdateDate)
                .list();
        if (mRecommendTribeList == null) {
            mRecommendTribeList = new ArrayList<>();
        } else {
            List<RecommendTribe> recommendTribeList = mRecommendTribeList;
            for (RecommendTribe recommendTribe : recommendTribeList) {
                TribeManager.cacheTribe(recommendTribe.getTid(), recommendTribe.getName()
                        , recommendTribe.getIsJoin(), recommendTribe.getIntroduce()
                        , recommendTribe.getMemberCount(), recommendTribe.getIsPrivate()
                        , recommendTribe.getIsOwner(), recommendTribe.getPostCount()
                        , recommendTribe.getUpdateDate());
            }
        }
        LogUtils.d(mRecommendTribeList.toString());
    }

    /**
     * Unlike netGallery, the cursor here is always "0". The user id and token are added only for a
     * logged-in user, so the request is also sent without credentials.
     */
    public void netRecommendTribe() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter(new BasicNameValuePair("latestUpdateDate", "0"));
        if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0) {
            requestParams.addBodyParameter(new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()));
            requestParams.addBodyParameter(new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
        }
        HttpUtils.post(UrlUtils.Recommend.allTribe, requestParams, new RecommendTribeLoadCallback(this));
    }


    /**
     * Works like initRecommendTribe, but each cache entry takes getTribeUpdateDate while the query
     * orders by UpdateDate.
     */
    public void initNewTribe() {

        newTribeDao = MyApplication.getDaoSession(appContext).getNewTribeDao();

        mNewTribeList = newTribeDao.queryBuilder()
                .orderDesc(NewTribeDao.Properties.UpdateDate)
                .list();
        if (mNewTribeList == null) {
            mNewTribeList = new ArrayList<>();
        } else {
            List<NewTribe> newTribeList = mNewTribeList;
            for (NewTribe newTribe : newTribeList) {
                TribeManager.cacheTribe(newTribe.getTid(), newTribe.getName()
                        , newTribe.getIsJoin(), newTribe.getIntroduce()
                        , newTribe.getMemberCount(), newTribe.getIsPrivate()
                        , newTribe.getIsOwner(), newTribe.getPostCount()
                        , newTribe.getTribeUpdateDate());
            }
        }
        LogUtils.d(mNewTribeList.toString());
    }

    /**
     * Builds the same body as netRecommendTribe and posts it to the new tribe address.
     */
    public void netNewTribe() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter(new BasicNameValuePair("latestUpdateDate", "0"));
        if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0) {
            requestParams.addBodyParameter(new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()));
            requestParams.addBodyParameter(new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
        }
        HttpUtils.post(UrlUtils.Recommend.getNewTribe, requestParams, new NewTribeLoadCallback(this));
    }

    /**
     * Keeps the DAO in the public mRecommendUserDao field; unlike the tribe loaders, nothing goes
     * to TribeManager.
     */
    public void initRecommendUser() {
        mRecommendUserDao = MyApplication.getDaoSession(appContext).getRecommendUserDao();

        mRecommendUserList = mRecommendUserDao.queryBuilder()
                .orderDesc(RecommendUserDao.Properties.UpdateDate)
                .list();

        if (mRecommendUserList == null) {
            mRecommendUserList = new ArrayList<>();
        }
        LogUtils.d(mRecommendUserList.toString());
    }

    /**
     * Same request body as netRecommendTribe, posted for recommended users.
     */
    public void netRecommendUser() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter(new BasicNameValuePair("latestUpdateDate", "0"));

        if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0) {
            requestParams.addBodyParameter(new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()));
            requestParams.addBodyParameter(new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
        }
        HttpUtils.post(UrlUtils.Recommend.allUser, requestParams, new RecommendUserLoadCallback(this));
    }

    /**
     * Slides the toolbar container back to translation 0; a call while it is already shown does
     * nothing.
     */
    public void showActionBar() {
        if (actionBarHidden) {
            ViewPropertyAnimator.animate(actionBarContainer)
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
            actionBarHidden = false;
        }
    }

    public void hideActionBar() {
        if (!actionBarHidden) {
            // Moves the container up by the toolbar's bottom edge in pixels; a bottom of 168 gives
            // translationY -168.
            ViewPropertyAnimator.animate(actionBarContainer)
                    .translationY(-toolbar.getBottom())
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            actionBarHidden = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem menuItem1 = menu.findItem(R.id.action_button);
        MenuItem menuItem2 = menu.findItem(R.id.menu_post_thread);
        MenuItem menuItem3 = menu.findItem(R.id.action_search);
        // The message item uses a custom action view; its badge TextView is kept in mMessageNum so
        // onResume can update it.
        RelativeLayout relativeLayout = (RelativeLayout) MenuItemCompat.getActionView(menuItem1);
        mMessageNum = (TextView) relativeLayout.findViewById(R.id.custom_action_image);
        // Messages with Status 0 count as unread. The badge shows the count, or is emptied and
        // made INVISIBLE, keeping its space, when the count is zero.
        long unReadNum = privateMessageDao.queryBuilder()
                .where(PrivateMessageDao.Properties.Status.eq(0)).count();
        if (unReadNum != 0) {
            mMessageNum.setText(unReadNum + "");
            mMessageNum.setVisibility(View.VISIBLE);
        } else {
            mMessageNum.setText("");
            mMessageNum.setVisibility(View.INVISIBLE);
        }
        relativeLayout.setOnClickListener(new MessageButtonClickListener(this));


        // The expand listener gets the message and post items alongside this activity.
        MenuItemCompat.setOnActionExpandListener(menuItem3, new SearchExpandListener(this, menuItem1, menuItem2));

        mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem3);
        EditText searchAutoComplete = (EditText) mSearchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.white));
        searchAutoComplete.setHint("搜索部落，帖子和用户");
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Set a custom cursor drawable through reflection.
        try {
            // mCursorDrawableRes is a private TextView field; any failure is printed and ignored,
            // so the menu still builds and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchAutoComplete, R.drawable.custom_cursor);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        mSearchView.setOnQueryTextListener(new SearchQueryListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch falls through to the super call, so every item returns the base class
        // result.
        switch (item.getItemId()) {
            case R.id.action_search:
                LogUtils.d("action button click");
                break;
            case R.id.menu_item_user_info:
                // Guests go to login. For a logged-in user, a fresh static CUR_MEMBER is filled
                // from the current user's id, nickname, city and sign before the profile screen
                // opens.
                if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    ConstantUtils.CUR_MEMBER = new Member();
                    ConstantUtils.CUR_MEMBER.setUserId(ConstantUtils.CUR_USER.getUid());
                    ConstantUtils.CUR_MEMBER.setNickName(ConstantUtils.CUR_USER.getNickName());
                    ConstantUtils.CUR_MEMBER.setCity(ConstantUtils.CUR_USER.getCity());
                    ConstantUtils.CUR_MEMBER.setSign(ConstantUtils.CUR_USER.getSign());

                    startActivity(new Intent(this, UserInfoActivity.class));
                }

                break;
            case R.id.user_center:
                // The same logged-in test picks between the login and user center screens.
                startActivity(new Intent(this, ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0
                        ? LoginActivity.class : UserCenterActivity.class));
                break;
            case R.id.menu_item_guide:
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case R.id.menu_item_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.menu_item_exit:
                // Finishing leads to onDestroy, which ends the process because this is not a
                // configuration change.
                finish();
                break;
            case R.id.menu_refresh:
                // This class never assigns mMainHomePageFragment, so it must be set before refresh
                // is chosen.
                mMainHomePageFragment.refresh();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_fragment_main_home_page_city_ts:
                Intent intent = new Intent(this, ChoiceCityActivity.class);
                // The chosen city comes back through onActivityResult under CHOICE_CITY.
                startActivityForResult(intent, CHOICE_CITY);
                break;
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Zero elevation removes the bar's shadow.
            getSupportActionBar().setElevation(0);

            // The city switcher sits inside the toolbar and opens the chooser through onClick. Its
            // first text comes from a City in the launching intent's "city" extra and stays unset
            // if that extra is absent.
            mCityTextSwitcher = (TextSwitcher) toolbar.findViewById(R.id.menu_fragment_main_home_page_city_ts);
            mCityTextSwitcher.setOnClickListener(this);
            City city = (City) this.getIntent().getSerializableExtra("city");
            if (city != null) {
                mCityTextSwitcher.setText(city.getCityName());
            }

            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored; on success a City in the "city" extra replaces the
        // switcher text.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOICE_CITY:
                    City city = (City) data.getSerializableExtra("city");
                    if (city != null) {
                        mCityTextSwitcher.setText(city.getCityName());
                    }
                    break;
            }
        }
    }

    /**
     * Only the private message request is posted from here; netGallery and the other net methods
     * are public and are not called by this class.
     */
    private void initData() {
        initPrivateMessage();
        initGallery();
        initRecommendTribe();
        initRecommendUser();
        uploadAppData();

        initNewTribe();
    }

    private void setupViews() {
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

        actionBarContainer = (LinearLayout) findViewById(R.id.action_bar_container);

        mViewPager = (ParentViewPager) findViewById(R.id.viewpager);

        // The adapter receives this activity, whose lists initData has already filled.
        mViewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        mViewPager.setScrollable(true);

        // One click listener per tab, in tab order; the first and fourth tabs use the same
        // listener type.
        SlidingTabLayout.OnTabClickListener[] onTabClickListeners = {
                new MainTabClickListener(this),
                new SecondTabClickListener(this),
                new ThirdTabClickListener(this),
                new MainTabClickListener(this)
        };

        mSlidingTabLayout.setTabNoScrollable(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setTabClickListener(onTabClickListeners);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.orange));
        // Page changes are passed to a listener that holds this activity.
        mSlidingTabLayout.addPagerListener(new PageChangeShowBarListener(this));

    }

    /**
     * Resolves the theme's actionBarSize to pixels; 56dp at density 3.0 gives 168. Returns -1 when
     * the attribute cannot be resolved.
     */
    public int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        // The TypedArray is recycled after reading, as the API requires.
        a.recycle();
        return actionBarSize;
    }

    // Pressing back twice within two seconds exits the app.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press arms the flag, shows the hint and queues message 0 for 2000 ms later. A
        // second press before handleMessage clears the flag finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressedOnce) {
                backPressedOnce = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                if (!backExitScheduled) {
                    backExitScheduled = true;
                    UIHandler.sendEmptyMessageDelayed(0, 2000, this);
                }
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 is the delayed reset from onKeyDown. Clearing both flags closes the two second
        // window and lets the next press schedule a new reset.
        switch (msg.what) {
            case 0:
                backPressedOnce = false;
                backExitScheduled = false;
                break;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupUmengUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recounted on every resume, so changes made while another screen was in
        // front show up. mMessageNum stays null until onCreateOptionsMenu has run, hence the
        // check.
        long unReadNum = privateMessageDao.queryBuilder()
                .where(PrivateMessageDao.Properties.Status.eq(0)).count();

        if (mMessageNum != null) {
            if (unReadNum != 0) {
                mMessageNum.setText(unReadNum + "");
                mMessageNum.setVisibility(View.VISIBLE);
            } else {
                mMessageNum.setText("");
                mMessageNum.setVisibility(View.INVISIBLE);
            }
        }
        // The analytics agent pairs this call with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A configuration change recreates the activity, so only a real destroy reports the
        // process end and calls System.exit(0), which ends the whole process.
        if (!isChangingConfigurations()) {
            MobclickAgent.onKillProcess(this);
            System.exit(0);
        }
    }
}
