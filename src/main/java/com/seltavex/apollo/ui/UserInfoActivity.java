/*
 * Profile screen for one member: it shows the member's name, city and signature, a follow button,
 * and four pager tabs for topics, tribes, friends and activities. onCreate shows what the passed
 * member already holds, opens a loading dialog and sends two requests at once. One reply refreshes
 * the header and follow button; the other fills the public Page fields and triggers setupTabs,
 * whose fragments read those pages in their onCreate. Replies arrive as Messages in handleMessage,
 * and the static accessors let callback objects replace the member and the follow state.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.common.view.SlidingTabLayout;
import com.seltavex.apollo.common.view.SlidingTabLayout.OnTabClickListener;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.TabClickAcceptor;
import unnamed.TabClickAcceptorSecond;
import unnamed.TabClickAcceptorThird;
import unnamed.TabClickListener;
import unnamed.UserInfoFetchCallBack;
import unnamed.UserInfoFollowCallBack;
import unnamed.UserInfoLoadCallBack;
import unnamed.UserInfoPagerAdapter;
import unnamed.UserInfoUnfollowCallBack;

/**
 * 用户个人主页：头部资料和关注按钮，下面是帖子、部落、好友、活动四个Tab
 * 查看的用户来自extra "member"，没有时用ConstantUtils.CUR_MEMBER
 */
public class UserInfoActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Message.what codes used by the request callbacks; MSG_MEMBER_LOADED leaves the loading
     * dialog open, while the other three close it.
     */
    public static final int MSG_NETWORK_ERROR = -1;
    public static final int MSG_ERROR = 100;
    public static final int MSG_USER_INFO_LOADED = 200;
    public static final int MSG_MEMBER_LOADED = 300;
    /**
     * Tab of the tribes page, shown first when the screen is opened with isLookTribe.
     */
    private static final int TAB_TRIBE = 1;

    /**
     * First page of each tab, set by UserInfoLoadCallBack before MSG_USER_INFO_LOADED; the
     * fragments read them when they are created.
     */
    public Page<Tribe> mCreateTribePage;
    public Page<Tribe> mJoinedTribePage;
    public Page<Article> mArticlePage;
    public Page<Member> mFollowsPage;
    public Page<Member> mFansPage;
    public Page<Activities> mActPage;
    /**
     * Data access object for users, taken from the application's DAO session in onCreate.
     */
    public UserDao mUserDao;

    private Member member;
    /**
     * 1 means the viewer follows this member; any other value shows the follow label and sends a
     * follow request on click.
     */
    private int isFollow;
    /**
     * Read from the isLookTribe intent extra; only setupTabs uses it.
     */
    private boolean isLookTribe;
    private FriendService friendService;
    private MaterialDialog loadingDialog;

    private CircleImageView headView;
    private TextView nameView;
    private TextView addressView;
    private TextView signView;
    private Button followButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    // 供回调和监听器访问的方法
    public static Member getMember(UserInfoActivity activity) {
        return activity.member;
    }

    public static void setMember(UserInfoActivity activity, Member member) {
        activity.member = member;
    }

    public static void setIsFollow(UserInfoActivity activity, int isFollow) {
        activity.isFollow = isFollow;
    }

    /**
     * Lets objects outside the class redraw the button after they change isFollow through
     * setIsFollow.
     */
    public static void setFollowButtonState(UserInfoActivity activity) {
        activity.showFollowButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No tab is restored: the tabs are made anew once the member's pages are loaded.
        super.onCreate(null);
        setContentView(R.layout.activity_user_info);
        mUserDao = MyApplication.getDaoSession(this).getUserDao();
        loadingDialog = DialogUtil.getLoadingDialog(this);
        isLookTribe = getIntent().getBooleanExtra("isLookTribe", false);
        // The member extra wins; without it the screen falls back to the global CUR_MEMBER, which
        // must then be set before launch.
        if (getIntent().hasExtra("member")) {
            member = (Member) getIntent().getSerializableExtra("member");
        } else {
            member = ConstantUtils.CUR_MEMBER;
        }

        // Follow and unfollow results go to callbacks that receive this activity, so they can
        // reach isFollow and the button through the static accessors.
        friendService = new FriendService(this);
        friendService.setOnFollowCallBackListener(new UserInfoFollowCallBack(this));
        friendService.setOnUnFollowCallBackListener(new UserInfoUnfollowCallBack(this));

        headView = (CircleImageView) findViewById(R.id.iv_user_head);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        addressView = (TextView) findViewById(R.id.tv_address);
        signView = (TextView) findViewById(R.id.tv_description);
        followButton = (Button) findViewById(R.id.btn_add_follow);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        followButton.setOnClickListener(this);
        // The follow state is known once the member is loaded.
        followButton.setVisibility(View.GONE);
        // Fills the header from the data already at hand, so it is not empty while the full member
        // loads.
        showMember();

        // Both requests run in parallel; the dialog closes on the tab-data reply or on an error,
        // not on the member reply.
        loadingDialog.show();
        loadMember();
        loadUserInfo();
    }

    /**
     * 加载用户资料，结果经UserInfoFetchCallBack发回300
     */
    private void loadMember() {
        // The viewer's uid and token go with the profile owner's id as infoUserId.
        HttpUtils.post(UrlUtils.User.getMemberInfo, new UserInfoFetchCallBack(this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("infoUserId", member.getUserId() + ""));
    }

    /**
     * 加载各个Tab的第一页，结果经UserInfoLoadCallBack发回200 / 100 / -1
     */
    private void loadUserInfo() {
        // Same parameters as loadMember, sent to another endpoint; its callback must set the Page
        // fields before it sends MSG_USER_INFO_LOADED.
        HttpUtils.post(UrlUtils.User.getOtherUserInfo, new UserInfoLoadCallBack(this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("infoUserId", member.getUserId() + ""));
    }

    private void showMember() {
        // Reads the member field each time, so a later call after setMember shows the replaced
        // data.
        nameView.setText(member.getNickName());
        addressView.setText(member.getCity());
        signView.setText(member.getSign());
    }

    /**
     * 自己的主页不显示关注按钮
     */
    private void showFollowButton() {
        // Viewer and member ids are compared with equals; for any other member the button shows
        // the label for the current isFollow.
        if (ConstantUtils.CUR_USER.getUid().equals(member.getUserId())) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // For example isFollow 1 gives the unfollow label and 0 gives the follow label.
            followButton.setText(isFollow == 1 ? "取消关注" : "关注");
        }
    }

    private void setupTabs() {
        // Fragments, titles and tab listeners are kept in the same order, index 0 for topics up to
        // 3 for activities, so each title and listener matches the page at that position.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new UserInfoTopicFragment());
        fragments.add(new UserInfoTribeFragment());
        fragments.add(new UserInfoFriendsFragment());
        fragments.add(new UserInfoActFragment());
        List<String> titles = new ArrayList<String>();
        titles.add("帖子");
        titles.add("部落");
        titles.add("好友");
        titles.add("活动");
        viewPager.setAdapter(new UserInfoPagerAdapter(this, getSupportFragmentManager(), fragments, titles));
        // One click listener per tab, in tab order.
        tabLayout.setTabClickListener(new OnTabClickListener[]{new TabClickAcceptor(this),
                new TabClickAcceptorSecond(this), new TabClickAcceptorThird(this), new TabClickListener(this)});
        tabLayout.setViewPager(viewPager);
        // TAB_TRIBE is index 1, the tribe fragment in the list above.
        if (isLookTribe) {
            viewPager.setCurrentItem(TAB_TRIBE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_MEMBER_LOADED:
                showMember();
                // The head image URL puts the member's id into both placeholders; for example id
                // 42 gives /user/head/42/42_M.png after the base URL. The signature of
                // UserManager's cached user becomes Glide's cache key, so a changed signature
                // loads the image again instead of the cached one.
                Glide.with(this)
                        .load(String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", member.getUserId(), member.getUserId()))
                        .asBitmap()
                        .signature(new StringSignature(UserManager.mUserList.get(member.getUserId()).getSignature()))
                        .placeholder(R.drawable.default_user_logo)
                        .error(R.drawable.default_user_logo)
                        .into(headView);
                // The follow state comes from the freshly loaded member; then the button is
                // redrawn.
                isFollow = member.getIsFollow();
                showFollowButton();
                break;
            case MSG_USER_INFO_LOADED:
                DialogUtil.removeLoadingDialog(loadingDialog);
                // Tabs are built only now because the fragments read the Page fields in their
                // onCreate.
                setupTabs();
                break;
            case MSG_ERROR:
                DialogUtil.removeLoadingDialog(loadingDialog);
                // The server's message is shown as it is, so msg.obj must be a String.
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_NETWORK_ERROR:
                DialogUtil.removeLoadingDialog(loadingDialog);
                ToastUtil.showToast(this, R.string.net_error);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the follow button is registered with this listener.
        switch (v.getId()) {
            case R.id.btn_add_follow:
                // A followed member gets a confirmation dialog before unfollowing, while following
                // happens at once.
                if (isFollow == 1) {
                    friendService.showUnfollowDialog(member.getUserId());
                } else {
                    friendService.follow(member.getUserId());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getLocalClassName names the page for Umeng; onResume and onPause here also track the
        // session, which the fragments do not do.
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
