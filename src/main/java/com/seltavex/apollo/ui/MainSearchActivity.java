/*
 * Searches tribes, topics and users for a keyword taken from the launching Intent, and shows each
 * result set on its own page of a three-tab ViewPager. onCreate sends one combined request.
 * Results and failures then arrive as message codes in handleMessage, which builds the pager,
 * refreshes adapters, resets the per-tab loading flags and rolls back page counters. Later pages
 * for each tab are requested by loadTribe, loadTopic and loadMember. The static accessors let the
 * listener, callback and pager helper classes read and write this activity's fields, so those
 * classes and this one share one set of lists, counters and flags.
 */
package com.seltavex.apollo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.FriendsAdapter;
import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.common.adapter.TribeListAdapter;
import com.seltavex.apollo.common.view.SlidingTabLayout;
import com.seltavex.apollo.common.view.SlidingTabLayout.OnTabClickListener;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils.Search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.SearchAllCallBack;
import unnamed.SearchPagerAdapter;
import unnamed.SearchTabOneClickListener;
import unnamed.SearchTabThreeClickListener;
import unnamed.SearchTabTwoClickListener;
import unnamed.TopicPageCallBack;
import unnamed.TribePageCallBack;
import unnamed.MemberPageCallBack;

/**
 * 该类为搜索主类，有圈子、话题、用户三个界面
 * 该类中有搜索回调类、刷新回调类、tab点击回调类等
 */
public class MainSearchActivity extends BaseActivity implements Handler.Callback{
    /**
     * Page counters start at 1 and are sent as the "page" field of the per-tab requests.
     * nextTribePage, nextTopicPage and nextUserPage move them forward by one, and each failure
     * case in handleMessage moves them back by one.
     */
    public int mTribePageIndex = 1;
    public int mTopicPageIndex = 1;
    public int mMemberPageIndex  = 1;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    public ListView mTribeListView;
    public ListView mTopicListView;
    public ListView mMemberListView;

    public TribeListAdapter mTribeListAdapter;
    public TopicListAdapter mTopicListAdapter;
    public FriendsAdapter mMemberListAdapter;

    private String keyword;
    public Context mContext;
    public List<String> mTabs;
    public List<Tribe> mTribeList;
    public List<Member> mMemberList;
    public List<Article> mTopicList;
    public List<View> mTabViews = new ArrayList<>();
    private long lastTribeId;
    private long lastTopicId;
    private long lastUserId;
    public Long mTribeCount;
    public Long mTopicCount;
    public Long mMemberCount;
    public int mTribeTotalPage, mTopicTotalPage, mMemberTotalPage;

    /**
     * True means the tab has no page request awaiting an answer. handleMessage sets the flag back
     * to true on every success or failure code for that tab. Helpers read it through
     * isTribeLoadable and the other is…Loadable methods, and write it through the set…Loadable
     * methods.
     */
    public boolean mIsTribeLoadingDone = true;
    public boolean mIsTopicLoadingDone = true;
    public boolean mIsMemberLoadingDone = true;
    private MaterialDialog loadingDialog;
    public UserDao mUserCacheHelper;

    /**
     * handleMessage also handles -1, for a failed combined search. MSG_SEARCH_ERROR (100) is close
     * in value to the page network-failure codes 101 to 103, so a new code must not reuse any of
     * them.
     */
    public static final int MSG_SEARCH_ERROR        = 100;
    public static final int MSG_VIEW_PAGER_READY    = 200;
    public static final int MSG_TRIBES_UPDATED      = 300;
    public static final int MSG_TOPICS_UPDATED      = 400;
    public static final int MSG_USERS_UPDATED       = 500;
    public static final int MSG_TRIBE_PAGE_FAILED   = 600;
    public static final int MSG_TOPIC_PAGE_FAILED   = 700;
    public static final int MSG_USER_PAGE_FAILED    = 800;
    public static final int MSG_TOPIC_LOAD_FAILED   = 101;
    public static final int MSG_USER_LOAD_FAILED    = 102;
    public static final int MSG_TRIBE_LOAD_FAILED   = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_detail);
        // The user DAO is kept only so helper classes can reach it through getUserDao10.
        mUserCacheHelper = MyApplication.getDaoSession(this).getUserDao();
        loadingDialog = DialogUtil.getLoadingDialog(this);
        mContext = this;
        Intent intent = getIntent();
        // The extra is read under "keyWord", but requests send the value under "keyWords". The two
        // names are independent, so renaming one does not rename the other. If the extra is
        // absent, keyword is null and null is what every request sends.
        keyword = intent.getStringExtra("keyWord");

        mTribeList = new ArrayList<>();
        mMemberList = new ArrayList<>();
        mTopicList = new ArrayList<>();

        viewPager = (ViewPager) this.findViewById(R.id.search_view_pager);
        tabLayout = (SlidingTabLayout) this.findViewById(R.id.sliding_tabs);
        tabLayout.setTabNoScrollable(true);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.theme));
        // Three tab click listeners are given, one for each of the three search result pages.
        OnTabClickListener[] listeners = new OnTabClickListener[]{new SearchTabOneClickListener(this), new SearchTabTwoClickListener(this), new SearchTabThreeClickListener(this)};
        tabLayout.setTabClickListener(listeners);
        // The combined search runs once per creation. Later pages come only from loadTribe,
        // loadTopic and loadMember.
        loadSearchResults();
    }

    /**
     * 搜索圈子、话题和用户
     */
    private void loadSearchResults(){
        // Only the -1, MSG_VIEW_PAGER_READY and MSG_SEARCH_ERROR cases in handleMessage remove
        // this dialog. Page-load messages never touch it, so it belongs to the combined search
        // alone.
        loadingDialog.show();
        HttpUtils.post(Search.all,new SearchAllCallBack(this), new BasicNameValuePair("keyWords", keyword),new BasicNameValuePair("token",  ConstantUtils.CUR_USER.getToken()),new BasicNameValuePair("userId",  ConstantUtils.CUR_USER.getUid()+""));
    }

    /**
     * 刷新更多圈子
     */
    public void loadTribe(){
        // Sends the current mTribePageIndex without changing it. Advancing the counter is left to the
        // caller, TribeScrollListener.
        HttpUtils.post(Search.moreTribe,new TribePageCallBack(this), new BasicNameValuePair("keyWords", keyword),new BasicNameValuePair("page", mTribePageIndex + ""),new BasicNameValuePair("token",  ConstantUtils.CUR_USER.getToken()),new BasicNameValuePair("userId",  ConstantUtils.CUR_USER.getUid()+""));
    }

    /**
     * 刷新更多话题
     */
    public void loadTopic(){
        // Same shape as loadTribe, using mTopicPageIndex and the topic endpoint.
        HttpUtils.post(Search.moreTopic,new TopicPageCallBack(this), new BasicNameValuePair("keyWords", keyword), new BasicNameValuePair("page", mTopicPageIndex+""),new BasicNameValuePair("token",  ConstantUtils.CUR_USER.getToken()),new BasicNameValuePair("userId",  ConstantUtils.CUR_USER.getUid()+""));
    }

    /**
     * 刷新更多用户
     */
    public void loadMember(){
        // Same shape as loadTribe, using mMemberPageIndex and the user endpoint.
        HttpUtils.post(Search.moreUser,new MemberPageCallBack(this), new BasicNameValuePair("keyWords", keyword),new BasicNameValuePair("page",mMemberPageIndex+""),new BasicNameValuePair("token",  ConstantUtils.CUR_USER.getToken()),new BasicNameValuePair("userId",  ConstantUtils.CUR_USER.getUid()+""));
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // A network failure of the combined search removes the dialog and shows the generic
            // error. The pager is never built in this case, so the screen stays without tabs.
            case -1:
                DialogUtil.removeLoadingDialog(loadingDialog);
                ToastUtil.showToast(this, R.string.network_error);
                break;
            // The pager gets its adapter before tabLayout is bound to it, so the tab strip is
            // attached to a pager that already has pages. Because the adapter is created only
            // here, the list adapters it may set through the setters stay null until this message
            // arrives.
            case MSG_VIEW_PAGER_READY:
                DialogUtil.removeLoadingDialog(loadingDialog);
                viewPager.setAdapter(new SearchPagerAdapter(this));
                tabLayout.setViewPager(viewPager);
                break;
            // The three success cases call changeAdapter without a null check, so the matching
            // adapter must already have been set, through setTribeAdapter and the like, before a
            // page result comes in. Each case passes the field's current list, so a list swapped
            // in by setTribes is shown here.
            case MSG_TRIBES_UPDATED:
                mIsTribeLoadingDone = true;
                mTribeListAdapter.changeAdapter(mTribeList);
                break;
            case MSG_TOPICS_UPDATED:
                mIsTopicLoadingDone = true;
                mTopicListAdapter.changeAdapter(mTopicList);
                break;
            case MSG_USERS_UPDATED:
                mIsMemberLoadingDone = true;
                mMemberListAdapter.changeAdapter(mMemberList);
                break;
            // Server-side page failures put a String in message.obj; any other object type would
            // throw ClassCastException on the cast. The decrement undoes one nextTribePage call.
            // For example, a counter advanced from 2 to 3 drops back to 2, so the next advance
            // asks for page 3 again.
            case MSG_TRIBE_PAGE_FAILED:
                ToastUtil.showToast(this, (String) message.obj);
                mIsTribeLoadingDone = true;
                mTribePageIndex--;
                break;
            case MSG_TOPIC_PAGE_FAILED:
                ToastUtil.showToast(this, (String) message.obj);
                mIsTopicLoadingDone = true;
                mTopicPageIndex--;
                break;
            case MSG_USER_PAGE_FAILED:
                ToastUtil.showToast(this, (String) message.obj);
                mIsMemberLoadingDone = true;
                mMemberPageIndex--;
                break;
            // Network failures of page loads roll back the counter the same way, but show the
            // generic error text instead of message.obj. The codes run topic 101, user 102, tribe
            // 103, which is not the order of the other message groups.
            case MSG_TOPIC_LOAD_FAILED:
                ToastUtil.showToast(this, R.string.network_error);
                mIsTopicLoadingDone = true;
                mTopicPageIndex--;
                break;
            case MSG_USER_LOAD_FAILED:
                ToastUtil.showToast(this, R.string.network_error);
                mIsMemberLoadingDone = true;
                mMemberPageIndex--;
                break;
            case MSG_TRIBE_LOAD_FAILED:
                ToastUtil.showToast(this, R.string.network_error);
                mIsTribeLoadingDone = true;
                mTribePageIndex--;
                break;
            // A server-reported failure of the combined search carries its text in message.obj.
            // Like -1, it removes the dialog and leaves the pager unbuilt.
            case MSG_SEARCH_ERROR:
                DialogUtil.removeLoadingDialog(loadingDialog);
                ToastUtil.showToast(this, (String) message.obj);
                break;
        }
        // Returning false tells Handler that the message is not consumed, so the Handler's own
        // handleMessage also runs after this one.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adapters are null until created after the pager is built, so each refresh is guarded. A
        // resume before results arrive changes nothing.
        if (mTribeListAdapter != null) mTribeListAdapter.changeAdapter(mTribeList);
        if (mMemberListAdapter != null) mMemberListAdapter.changeAdapter(mMemberList);
        // Topics whose ids are keys of TopicManager.mDelTopic are dropped from the search results.
        // For example, ids 5, 7 and 9 with key 7 present leave 5 and 9. Removal goes through the
        // Iterator, because removing from the list inside a for-each loop would throw
        // ConcurrentModificationException. The map is only read here, so the same ids are checked
        // again on every resume.
        if (mTopicListAdapter != null&&mTopicList!=null&& TopicManager.mDelTopic.size()!=0){
            Iterator<Article> iterator = mTopicList.iterator();
            while(iterator.hasNext()){
                Article article = iterator.next();
                if(TopicManager.mDelTopic.containsKey(article.getId())){
                    iterator.remove();
                }
            }
            mTopicListAdapter.changeAdapter(mTopicList);
        }
    }

    /**
     * Each static accessor takes the activity and reads or writes one field. Setters return the
     * value they assign, because a Java assignment is an expression.
     */
    public static List getNames(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTabs;
    }

    public static List getViews(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTabViews;
    }

    public static List getTribes(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTribeList;
    }

    public static List getMembers(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mMemberList;
    }

    public static List getArticles(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTopicList;
    }

    public static long getLastTribeId(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.lastTribeId;
    }

    public static long getLastTopicId(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.lastTopicId;
    }

    public static long getLastUserId(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.lastUserId;
    }

    public static Long getUserTotal(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mMemberCount;
    }

    public static Long getTribeTotal(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTribeCount;
    }

    public static Long getTopicTotal(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTopicCount;
    }

    public static boolean setUserLoadable(MainSearchActivity mainSearchActivity, boolean userLoadable) {
        return mainSearchActivity.mIsMemberLoadingDone = userLoadable;
    }

    public static boolean setTopicLoadable(MainSearchActivity mainSearchActivity, boolean topicLoadable) {
        return mainSearchActivity.mIsTopicLoadingDone = topicLoadable;
    }

    public static boolean setTribeLoadable(MainSearchActivity mainSearchActivity, boolean tribeLoadable) {
        return mainSearchActivity.mIsTribeLoadingDone = tribeLoadable;
    }

    /**
     * These setters replace the list reference instead of filling the existing list. handleMessage
     * and onResume always pass the field's current list to changeAdapter, so a replacement shows
     * on the next update.
     */
    public static List setArticles(MainSearchActivity mainSearchActivity, List articles) {
        return mainSearchActivity.mTopicList = articles;
    }

    public static List setMembers(MainSearchActivity mainSearchActivity, List members) {
        return mainSearchActivity.mMemberList = members;
    }

    public static List setTribes(MainSearchActivity mainSearchActivity, List tribes) {
        return mainSearchActivity.mTribeList = tribes;
    }

    public static List setViews(MainSearchActivity mainSearchActivity, List views) {
        return mainSearchActivity.mTabViews = views;
    }

    public static Long setTribeTotal(MainSearchActivity mainSearchActivity, Long tribeTotal) {
        return mainSearchActivity.mTribeCount = tribeTotal;
    }

    public static Long setTopicTotal(MainSearchActivity mainSearchActivity, Long topicTotal) {
        return mainSearchActivity.mTopicCount = topicTotal;
    }

    public static Long setUserTotal(MainSearchActivity mainSearchActivity, Long userTotal) {
        return mainSearchActivity.mMemberCount = userTotal;
    }

    public static List setNames(MainSearchActivity mainSearchActivity, List names) {
        return mainSearchActivity.mTabs = names;
    }

    public static long setLastTribeId(MainSearchActivity mainSearchActivity, long lastTribeId) {
        return mainSearchActivity.lastTribeId = lastTribeId;
    }

    public static long setLastTopicId(MainSearchActivity mainSearchActivity, long lastTopicId) {
        return mainSearchActivity.lastTopicId = lastTopicId;
    }

    public static long setLastUserId(MainSearchActivity mainSearchActivity, long lastUserId) {
        return mainSearchActivity.lastUserId = lastUserId;
    }

    public static int getTribePage(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTribePageIndex;
    }

    public static int setTribePage(MainSearchActivity mainSearchActivity, int tribePage) {
        return mainSearchActivity.mTribePageIndex = tribePage;
    }

    public static int getTopicPage(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTopicPageIndex;
    }

    public static int setTopicPage(MainSearchActivity mainSearchActivity, int topicPage) {
        return mainSearchActivity.mTopicPageIndex = topicPage;
    }

    public static int getUserPage(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mMemberPageIndex;
    }

    public static int setUserPage(MainSearchActivity mainSearchActivity, int userPage) {
        return mainSearchActivity.mMemberPageIndex = userPage;
    }

    /**
     * mContext is the activity itself, assigned in onCreate. Before onCreate this returns null.
     */
    public static Context getContext(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mContext;
    }

    public static TribeListAdapter getTribeAdapter(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTribeListAdapter;
    }

    public static TribeListAdapter setTribeAdapter(MainSearchActivity mainSearchActivity, TribeListAdapter tribeAdapter) {
        return mainSearchActivity.mTribeListAdapter = tribeAdapter;
    }

    public static ListView getTribeListView(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTribeListView;
    }

    public static ListView setTribeListView(MainSearchActivity mainSearchActivity, ListView tribeListView) {
        return mainSearchActivity.mTribeListView = tribeListView;
    }

    public static TopicListAdapter getTopicAdapter(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTopicListAdapter;
    }

    public static TopicListAdapter setTopicAdapter(MainSearchActivity mainSearchActivity, TopicListAdapter topicAdapter) {
        return mainSearchActivity.mTopicListAdapter = topicAdapter;
    }

    public static ListView getTopicListView(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTopicListView;
    }

    public static ListView setTopicListView(MainSearchActivity mainSearchActivity, ListView topicListView) {
        return mainSearchActivity.mTopicListView = topicListView;
    }

    public static FriendsAdapter getFriendsAdapter(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mMemberListAdapter;
    }

    public static FriendsAdapter setFriendsAdapter(MainSearchActivity mainSearchActivity, FriendsAdapter friendsAdapter) {
        return mainSearchActivity.mMemberListAdapter = friendsAdapter;
    }

    public static ListView getUserListView(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mMemberListView;
    }

    public static ListView setUserListView(MainSearchActivity mainSearchActivity, ListView userListView) {
        return mainSearchActivity.mMemberListView = userListView;
    }

    public static boolean isTribeLoadable(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mIsTribeLoadingDone;
    }

    public static boolean isTopicLoadable(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mIsTopicLoadingDone;
    }

    public static boolean isUserLoadable(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mIsMemberLoadingDone;
    }

    /**
     * These use post-increment, so they return the old value. With a counter of 1, the call
     * returns 1 and leaves 2. Each one is paired with the single decrement in the matching failure
     * case of handleMessage.
     */
    public static int nextTribePage(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTribePageIndex++;
    }

    public static int nextTopicPage(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mTopicPageIndex++;
    }

    public static int nextUserPage(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mMemberPageIndex++;
    }

    /**
     * Each trigger calls the matching load method, which sends the counter as it stands. The
     * counter must already hold the page wanted before the trigger is called.
     */
    public static void triggerMoreTribes(MainSearchActivity mainSearchActivity) {
        mainSearchActivity.loadTribe();
    }

    public static void triggerMoreTopics(MainSearchActivity mainSearchActivity) {
        mainSearchActivity.loadTopic();
    }

    public static void triggerMoreUsers(MainSearchActivity mainSearchActivity) {
        mainSearchActivity.loadMember();
    }

    /**
     * Returns the DAO assigned in onCreate, or null if onCreate has not yet run.
     */
    public static UserDao getUserDao10(MainSearchActivity mainSearchActivity) {
        return mainSearchActivity.mUserCacheHelper;
    }
}
