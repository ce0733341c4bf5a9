/*
 * Exercises profiles, follows and fans, nearby people and user search against the local server,
 * whose store the tests fill before opening each screen. Helpers open a profile from a serialized
 * member, click its tabs and wait until the chosen fragment has a view. They count list rows
 * without header and footer views, since several of these lists carry a header and are clicked at
 * position 1 for their first item. Paged lists bring in their next page when row 9 is selected,
 * and the tests then wait for the row count. Follow state is checked on the button, in the server
 * store and in the local user dao.
 */
package com.seltavex.apollo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.nineoldandroids.animation.ValueAnimator;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.view.citypicker.CityPicker;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.AddHeadPhotoService;
import com.seltavex.apollo.ui.ActInfoActivity;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.AddFriendsActivity;
import com.seltavex.apollo.ui.ChoiceContactActivity;
import com.seltavex.apollo.ui.EditPersonalDataActivity;
import com.seltavex.apollo.ui.GlobalSearchContactActivity;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MainFriendFragment;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;
import com.seltavex.apollo.ui.SettingActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.ui.UserCenterActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Store;

import unnamed.FriendRefreshListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53–J59: profile, follows and fans, nearby people, contacts and the user search. */
public class PeopleTest extends AppTest {

    /**
     * The text of the latest toast, or null once reset with none shown since, as the expired-login
     * test relies on.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows an adapter holds, header and footer views aside. */
    private static int rows(ListView list) {
        // For example, a list of 12 items under one header has a count of 13 and gives 12.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void waitForRows(final ListView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter check keeps an unbound list, whose count is 0, from passing a wait
                // for zero rows.
                return list.getAdapter() != null && rows(list) == count;
            }
        });
    }

    /** The profile of the member, as UserInfoFriendsItemClickListener and the search open it, with its tabs. */
    private static UserInfoActivity profile(Member member) throws Exception {
        // The member travels as a serializable extra under "member", and setup runs the activity
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("member", member);
        return loaded(Robolectric.buildActivity(UserInfoActivity.class, intent).setup()).get();
    }

    /** Waits until the profile has its member and its tabs. */
    private static ActivityController<UserInfoActivity> loaded(final ActivityController<UserInfoActivity> profile) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The follow button is hidden on one's own profile, so this wait suits other
                // users' profiles; the own-profile test waits on the adapter alone.
                return ((ViewPager) profile.get().findViewById(R.id.view_pager)).getAdapter() != null
                        && profile.get().findViewById(R.id.btn_add_follow).getVisibility() == View.VISIBLE;
            }
        });
        return profile;
    }

    /** The view of a tab of the profile, after a click on that tab. */
    private static View tab(UserInfoActivity profile, int position) throws Exception {
        // The tab strip's first child holds one view per tab, indexed like the pager's pages.
        ViewPager pager = (ViewPager) profile.findViewById(R.id.view_pager);
        ((ViewGroup) ((ViewGroup) profile.findViewById(R.id.tab)).getChildAt(0)).getChildAt(position).performClick();
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // The page's view appears only once the pager has made the fragment, so the wait also
        // covers the switch of tabs.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.getView() != null;
            }
        });
        assertEquals(position, pager.getCurrentItem());
        return page.getView();
    }

    @Test
    public void profileShowsTopicsTribesFriendsAndActivitiesAndFollows() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李"), zhang = user("小张"), zhao = user("小赵");
        li.city = "长沙";
        li.sign = "在路上";
        // li created one tribe and is a member of zhang's; both articles are topics, and the one
        // made with 1 is the one activity listed.
        Store.Tribe created = store().addTribe(li.uid, "自驾部落", "介绍", 0);
        store().addTribe(zhang.uid, "越野部落", "介绍", 0).members.add(li.uid);
        article(created, li, 0, "第一帖", "第一帖");
        article(created, li, 1, "周末自驾", "周末自驾");
        // li follows zhang and is followed by zhao, so the friends tab counts one of each.
        store().follow(li.uid, zhang.uid);
        store().follow(zhao.uid, li.uid);

        UserInfoActivity profile = profile(member(li));
        show(profile);
        assertEquals("小李", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("长沙", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("在路上", ((TextView) profile.findViewById(R.id.tv_description)).getText().toString());

        ListView topics = (ListView) tab(profile, 0).findViewById(R.id.list);
        assertEquals(2, rows(topics));
        // Position 1 is the first topic, position 0 being the header.
        topics.performItemClick(null, 1, 0);
        opened(profile, TopicDetailActivity.class);

        View tribes = tab(profile, 1);
        ListView tribeList = (ListView) tribes.findViewById(R.id.list);
        assertEquals("自驾部落", ((Tribe) tribeList.getItemAtPosition(0)).getName());
        ((RadioButton) tribes.findViewById(R.id.join_radio)).setChecked(true);
        // Once the joined radio is checked, the list holds the tribes li joined instead of those
        // li created.
        assertEquals("越野部落", ((Tribe) tribeList.getItemAtPosition(0)).getName());
        assertEquals(1, rows(tribeList));

        View friends = tab(profile, 2);
        assertEquals("关注(1)", ((TextView) friends.findViewById(R.id.follows_radio)).getText().toString());
        assertEquals("粉丝(1)", ((TextView) friends.findViewById(R.id.fans_radio)).getText().toString());
        ListView people = (ListView) friends.findViewById(R.id.list);
        assertEquals("小张", ((Member) people.getItemAtPosition(0)).getNickName());
        ((RadioButton) friends.findViewById(R.id.fans_radio)).setChecked(true);
        assertEquals("小赵", ((Member) people.getItemAtPosition(0)).getNickName());
        // Opening a member from the list passes that member in the same extra the profile was
        // started with.
        people.performItemClick(null, 0, 0);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(zhao.uid, (long) ((Member) opened.getSerializableExtra("member")).getUserId());

        ListView acts = (ListView) tab(profile, 3).findViewById(R.id.list);
        assertEquals(1, rows(acts));
        assertTrue(show(profile).contains("[周末自驾]"));
        acts.performItemClick(null, 1, 0);
        opened(profile, ActivitiesDetailActivity.class);
        // turned: the profile is made again and its tabs load anew
        ActivityController<UserInfoActivity> turned = loaded(Robolectric.buildActivity(UserInfoActivity.class, profile.getIntent()).setup());
        assertEquals(1, rows((ListView) tab(loaded(turned.recreate()).get(), 3).findViewById(R.id.list)));

        Button follow = (Button) profile.findViewById(R.id.btn_add_follow);
        assertEquals("关注", follow.getText().toString());
        // Following waits for the button text to switch; unfollowing first asks for a
        // confirmation.
        follow.performClick();
        waitForText(follow, "取消关注");
        assertEquals("关注成功", toast());
        assertTrue(store().isFollowing(me.uid, li.uid));

        follow.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForText(follow, "关注");
        assertEquals("已取消关注", toast());
        assertFalse(store().isFollowing(me.uid, li.uid));
    }

    @Test
    public void ownProfileFromTheMenuPagesItsListsAndFiltersActivities() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李");
        Store.Tribe tribe = store().addTribe(li.uid, "自驾部落", "介绍", 0);
        // Eleven topics and eleven follows need a second page each; the user's own activity below
        // is also a topic, so the topics reach 12.
        for (int i = 0; i < 11; i++) {
            article(tribe, me, 0, "帖子" + i, "帖子" + i);
            store().follow(me.uid, user("友" + i).uid);
        }
        Store.Article mine = article(tribe, me, 1, "我的活动", "我的活动");
        // Two of li's activities carry orders of the user with different statuses; the activities
        // tab lists both beside the user's own activity.
        Store.Order joined = new Store.Order();
        joined.status = 4;
        article(tribe, li, 1, "小李的活动", "小李的活动").orders.put(me.uid, joined);
        Store.Order unpaid = new Store.Order();
        unpaid.status = 2;
        article(tribe, li, 1, "待付款的活动", "待付款的活动").orders.put(me.uid, unpaid);

        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_item_user_info);
        final UserInfoActivity profile = next(main, UserInfoActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewPager) profile.findViewById(R.id.view_pager)).getAdapter() != null;
            }
        });
        assertEquals(View.GONE, profile.findViewById(R.id.btn_add_follow).getVisibility());

        ListView topics = (ListView) tab(profile, 0).findViewById(R.id.list);
        // Selecting row 9 reaches the end of the first page and brings in the second.
        topics.setSelection(9);
        waitForRows(topics, 12);

        ListView follows = (ListView) tab(profile, 2).findViewById(R.id.list);
        follows.setSelection(9);
        waitForRows(follows, 11);

        View acts = tab(profile, 3);
        ListView actList = (ListView) acts.findViewById(R.id.list);
        // All activities: the user's own one and the two with orders.
        assertEquals(3, rows(actList));
        Spinner type = (Spinner) acts.findViewById(R.id.spinner);
        // Spinner entry 1 keeps only the activity the user created, at position 1 below the
        // header.
        type.setSelection(1);
        waitForRows(actList, 1);
        assertEquals(mine.id, (long) ((Article) actList.getItemAtPosition(1)).getId());
        actList.performItemClick(null, 1, 0);
        // The user's own activity opens ActInfoActivity rather than the detail screen that others'
        // activities open.
        opened(profile, ActInfoActivity.class);
        // Entry 3 lists the activity whose order has status 2, shown with the label [等待付款].
        type.setSelection(3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return show(profile).contains("[待付款的活动] [长沙]");
            }
        });
        assertEquals(1, rows(actList));
        assertTrue(show(profile).contains("[等待付款]"));

        // "view more" of my tribes (MainTribeFragment1) opens the tribes tab
        final UserInfoActivity tribes = start(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("isLookTribe", true));
        // The isLookTribe extra makes the profile open on tab 1, the tribes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewPager) tribes.findViewById(R.id.view_pager)).getCurrentItem() == 1;
            }
        });
    }

    @Test
    public void profileOfAMissingUserSaysSoAndAGuestIsSentToLogin() throws Exception {
        Store.User gone = user("小李");
        // The user is removed before the profile opens, so loading fails with a toast and no tabs
        // are set up.
        store().users.remove(gone.uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("member", member(gone));
        UserInfoActivity profile = start(UserInfoActivity.class, intent);
        waitForToast("用户不存在");
        assertEquals(null, ((ViewPager) profile.findViewById(R.id.view_pager)).getAdapter());

        Store.User li = user("小李");
        // No one is logged in during this test, so following sends the guest to login and adds no
        // fan.
        profile = profile(member(li));
        profile.findViewById(R.id.btn_add_follow).performClick();
        opened(profile, LoginActivity.class);
        assertTrue(store().fansOf(li.uid).isEmpty());
    }

    @Test
    public void editPersonalDataWithACroppedPhotoGenderAndCity() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.account_ll).performClick();
        EditPersonalDataActivity edit = next(settings, EditPersonalDataActivity.class);
        show(edit);

        edit.findViewById(R.id.ll_edit_head).performClick();
        // Item 0 of the photo chooser is the camera; the photo is cropped and uploaded under the
        // user's head path.
        chooseItem(0);
        takePhoto(edit);
        crop(edit);
        waitForToast("头像已更新");
        assertTrue(store().images.containsKey("user/head/" + me.uid + "/" + me.uid + "_M.png"));
        assertFalse("s".equals(MyApplication.getDaoSession(app()).getUserDao().load(me.uid).getSignature()));

        edit.findViewById(R.id.ll_sex).performClick();
        // Item 1 of the gender chooser shows 女 on screen and is saved as sex 0.
        chooseItem(1);
        edit.findViewById(R.id.ll_address).performClick();
        View province = ShadowDialog.getLatestDialog().findViewById(R.id.province);
        long now = SystemClock.uptimeMillis();
        // A drag from y 300 to y 60 on the province wheel.
        province.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // six rows of 40 px up: the seventh province
        province.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 60, 0));
        Thread.sleep(250);
        province.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 60, 0));
        final CityPicker picker = (CityPicker) province.getParent();
        // The city wheel follows the province, so waiting for its city shows that the scroll has
        // settled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "呼和浩特".equals(picker.getCityString());
            }
        });
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        type(edit, R.id.et_nick_name, "老李");
        type(edit, R.id.et_sign, "一路向西");
        assertTrue(show(edit).contains("[女] [城市] [内蒙古呼和浩特]"));
        // Saving sends every edited field to the server store, updates the current user and closes
        // the screen.
        shadowOf(edit).clickMenuItem(R.id.save);
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        assertEquals("老李", me.nickName);
        assertEquals(Integer.valueOf(0), me.sex);
        assertEquals("内蒙古", me.province);
        assertEquals("呼和浩特", me.city);
        assertEquals("一路向西", me.sign);
        assertEquals("老李", ConstantUtils.CUR_USER.getNickName());

        // a photo taken while the screen was recreated behind the camera
        store().images.clear();
        // The camera intent of a fresh screen names an output file; the picture is written there
        // and the screen is recreated before the result arrives, so the new instance must still
        // find the file.
        ActivityController<EditPersonalDataActivity> screen = Robolectric.buildActivity(EditPersonalDataActivity.class).setup();
        screen.get().findViewById(R.id.ll_edit_head).performClick();
        chooseItem(0);
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        screen.recreate();
        shadowOf(screen.get()).callOnActivityResult(AddHeadPhotoService.CAMERA_WITH_DATA, Activity.RESULT_OK, null);
        crop(screen.get());
        waitForToast("头像已更新");
        assertTrue(store().images.containsKey("user/head/" + me.uid + "/" + me.uid + "_M.png"));
    }

    @Test
    public void personalDataRefusesAnEmptyNameAPhotoWithoutStorageAndAnExpiredLogin() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        EditPersonalDataActivity edit = start(EditPersonalDataActivity.class);
        // A blank nickname is refused before any request.
        type(edit, R.id.et_nick_name, " ");
        shadowOf(edit).clickMenuItem(R.id.save);
        assertEquals("昵称不能为空", toast());

        // a phone without a memory card
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Without external storage the camera is refused and the album can still be opened, but a
        // file picked from the card cannot be read.
        edit.findViewById(R.id.ll_edit_head).performClick();
        chooseItem(0);
        assertEquals("没有可用的存储卡", toast());
        edit.findViewById(R.id.ll_edit_head).performClick();
        chooseItem(1);
        Intent album = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        assertEquals("未在存储卡中找到这个文件", toast());

        // The server token no longer matches, so saving is refused: the name stays unchanged and
        // the screen stays open.
        me.token = "other";
        type(edit, R.id.et_nick_name, "老李");
        shadowOf(edit).clickMenuItem(R.id.save);
        waitForToast("请重新登录");
        assertEquals("老王", me.nickName);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void userCentreFromTheMenuShowsTheNameAfterAnEdit() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.user_center);
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The intent the menu started is replayed to get a controller, so the centre can be paused
        // and resumed later.
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class, opened).setup();
        show(centre.get());
        TextView name = (TextView) centre.get().findViewById(R.id.tv_user_name);
        assertEquals("老王", name.getText().toString());
        assertEquals(5, ((ListView) centre.get().findViewById(R.id.time_line)).getCount());

        centre.get().findViewById(R.id.btn_edit).performClick();
        EditPersonalDataActivity edit = next(centre.get(), EditPersonalDataActivity.class);
        type(edit, R.id.et_nick_name, "老李");
        shadowOf(edit).clickMenuItem(R.id.save);
        waitForToast("保存成功");
        // Resuming reloads the name from the edited current user.
        centre.pause().resume();
        assertEquals("老李", name.getText().toString());
        assertEquals("老李", me.nickName);
    }

    /** The friends page of the main screen, after a click on its tab. */
    private static View friendsPage(final MainActivity main) throws Exception {
        ((ViewGroup) main.mSlidingTabLayout.getChildAt(0)).getChildAt(3).performClick();
        // Tab 3 of the main screen's tab strip is the friends page.
        final Fragment page = ((FragmentPagerAdapter) main.mViewPager.getAdapter()).getItem(3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.getView() != null;
            }
        });
        return page.getView();
    }

    @Test
    public void myFollowsAndFansOnTheMainScreenAndNearbyPeople() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        // Twelve follows make two pages; one fan and one other user with a location set are added
        // for the fans and nearby lists.
        for (int i = 0; i < 12; i++) {
            store().follow(me.uid, user("友" + i).uid);
        }
        Store.User fan = user("粉丝甲");
        store().follow(fan.uid, me.uid);
        Store.User near = user("近邻");
        near.latitude = 39.9;
        near.longitude = 116.4;

        MainActivity main = start(MainActivity.class);
        View page = friendsPage(main);
        assertEquals(3, main.mViewPager.getCurrentItem());
        ListView list = (ListView) page.findViewById(R.id.friendsList);
        // The follow count shows all twelve while the list holds only its first page.
        waitForText((TextView) page.findViewById(R.id.follow), "关注(12)");
        list.setSelection(9);
        waitForRows(list, 12);
        show(main);
        assertEquals("友11", ((Member) list.getItemAtPosition(11)).getNickName());
        // The twelfth follow is also saved locally with its follow flag set to 1.
        assertEquals(1, (int) MyApplication.getDaoSession(app()).getUserDao().load(store().followsOf(me.uid).get(11).uid).getIsFollow());

        waitForText((TextView) page.findViewById(R.id.fans), "粉丝(1)");
        ((RadioButton) page.findViewById(R.id.fans)).setChecked(true);
        assertEquals(1, rows(list));
        list.performItemClick(null, 0, 0);
        // Opening a fan's profile also sets the current member to that fan.
        opened(main, UserInfoActivity.class);
        assertEquals(fan.uid, (long) ConstantUtils.CUR_MEMBER.getUserId());

        page.findViewById(R.id.add).performClick();
        AddFriendsActivity nearby = next(main, AddFriendsActivity.class);
        ListView people = (ListView) nearby.findViewById(R.id.list_view);
        waitForRows(people, 1);
        show(nearby);
        // Opening the nearby list records the user's location in the server store: a latitude of
        // 39.908823 and the city 北京市.
        assertEquals(Double.valueOf(39.908823), me.latitude);
        assertEquals("北京市", me.posCity);
        // Row 1 is the nearby user, position 0 being a header; the distance to that user's set
        // location shows as 1005m.
        TextView distance = (TextView) people.getAdapter().getView(1, null, people).findViewById(R.id.distance);
        assertEquals("1005m", distance.getText().toString());
        people.performItemClick(null, 1, 0);
        Intent opened = shadowOf(nearby).getNextStartedActivity();
        assertEquals(near.uid, (long) ((Member) opened.getSerializableExtra("member")).getUserId());

        // the distance belongs to this list alone, not to the lists of the profile opened from it
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(nearby);
        store().follow(near.uid, fan.uid);
        ListView nearFollows = (ListView) tab(profile((Member) opened.getSerializableExtra("member")), 2).findViewById(R.id.list);
        // A profile opened from the nearby list shows no distance in its friends rows.
        assertEquals(View.GONE, firstRow(nearFollows).findViewById(R.id.distance).getVisibility());
    }

    @Test
    public void friendsPageRefreshesSendsAGuestHomeAndAnExpiredLoginToLogin() throws Exception {
        final MainActivity guest = start(MainActivity.class);
        ViewGroup tabs = (ViewGroup) guest.mSlidingTabLayout.getChildAt(0);
        // A guest clicking the friends tab is told to log in and sent back to tab 0.
        tabs.getChildAt(3).performClick();
        waitForToast("请先登录");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return guest.mViewPager.getCurrentItem() == 0;
            }
        });
        // the activities tab makes the friends page beside it, which leaves a guest there
        tabs.getChildAt(2).performClick();
        waitForToast("请先登录");
        assertEquals(2, guest.mViewPager.getCurrentItem());

        // From here on the user is logged in with one follow and one fan.
        Store.User me = loggedIn("13800000001", "老王");
        store().follow(me.uid, user("友1").uid);
        Store.User fan = user("粉丝甲");
        store().follow(fan.uid, me.uid);
        MainActivity main = start(MainActivity.class);
        View page = friendsPage(main);
        final TextView follow = (TextView) page.findViewById(R.id.follow);
        waitForText(follow, "关注(1)");
        store().follow(me.uid, user("友2").uid);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh_widget);
        // The refresh listener is called directly rather than through a swipe; the spinner, set by
        // hand, must be off after the reload.
        FriendRefreshListener pull = new FriendRefreshListener(
                (MainFriendFragment) ((FragmentPagerAdapter) main.mViewPager.getAdapter()).getItem(3));
        swipe.setRefreshing(true);
        pull.onRefresh();
        waitForText(follow, "关注(2)");
        assertFalse(swipe.isRefreshing());
        assertEquals(2, rows((ListView) page.findViewById(R.id.friendsList)));

        // The fan unfollows on the server only; the list keeps its row until a refresh reloads it.
        store().unFollow(fan.uid, me.uid);
        ((RadioButton) page.findViewById(R.id.fans)).setChecked(true);
        assertEquals(1, rows((ListView) page.findViewById(R.id.friendsList)));
        pull.onRefresh();
        waitForText((TextView) page.findViewById(R.id.fans), "粉丝(0)");
        assertEquals(0, rows((ListView) page.findViewById(R.id.friendsList)));

        // A refresh with a token the server refuses sends the user to login, resets the current
        // user to uid 0 and shows no toast.
        me.token = "expired";
        ShadowToast.reset();
        pull.onRefresh();
        next(main, LoginActivity.class);
        assertEquals(0L, (long) ConstantUtils.CUR_USER.getUid());
        assertEquals(null, toast());
    }

    /** The first row of the list, once it is drawn. */
    private static View firstRow(final ListView list) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return list.getChildAt(0);
    }

    /**
     * Waits until no nineoldandroids animation runs, so the buttons' animations end before the
     * test does.
     */
    private static void waitForAnimations() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ValueAnimator.getCurrentAnimationsCount() == 0;
            }
        });
    }

    private static void waitForVisible(final View view) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void followAndUnfollowFromAMemberList() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User fan = user("粉丝甲");
        store().follow(fan.uid, me.uid);
        MainActivity main = start(MainActivity.class);
        View page = friendsPage(main);
        waitForText((TextView) page.findViewById(R.id.fans), "粉丝(1)");
        ((RadioButton) page.findViewById(R.id.fans)).setChecked(true);
        View row = firstRow((ListView) page.findViewById(R.id.friendsList));
        // Each row has both buttons but shows one at a time: follow for a member not yet followed,
        // unfollow otherwise.
        View follow = row.findViewById(R.id.friends_follow_button), unfollow = row.findViewById(R.id.friends_unfollow_button);
        assertEquals(View.GONE, unfollow.getVisibility());

        follow.performClick();
        waitForVisible(unfollow);
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals("关注成功", toast());
        assertTrue(store().isFollowing(me.uid, fan.uid));
        // The follow is saved in the server store and as flag 1 in the local user dao; unfollowing
        // sets the flag back to 0.
        assertEquals(1, (int) MyApplication.getDaoSession(app()).getUserDao().load(fan.uid).getIsFollow());

        unfollow.performClick();
        // The negative button dismisses the dialog without unfollowing.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(store().isFollowing(me.uid, fan.uid));
        unfollow.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForVisible(follow);
        assertEquals(View.GONE, unfollow.getVisibility());
        assertEquals("已取消关注", toast());
        assertFalse(store().isFollowing(me.uid, fan.uid));
        assertEquals(0, (int) MyApplication.getDaoSession(app()).getUserDao().load(fan.uid).getIsFollow());
        waitForAnimations();
    }

    @Test
    public void followFromAListFailsForAMissingUserAndSendsAGuestToLogin() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User li = user("小李"), gone = user("小王");
        store().follow(gone.uid, li.uid);
        UserInfoActivity profile = profile(member(li));
        View friends = tab(profile, 2);
        ((RadioButton) friends.findViewById(R.id.fans_radio)).setChecked(true);
        // The fan is removed from the server after the list has loaded, so the row is still there
        // but following it fails.
        store().users.remove(gone.uid);
        final CircularProgressButton follow = (CircularProgressButton) firstRow((ListView) friends.findViewById(R.id.list))
                .findViewById(R.id.friends_follow_button);
        follow.performClick();
        waitForToast("用户不存在");
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertFalse(store().isFollowing(me.uid, gone.uid));
        waitForAnimations();

        // With the login cleared, the same button sends the user to login.
        app().clearLoginParams();
        follow.performClick();
        next(profile, LoginActivity.class);
        waitForAnimations();
    }

    /** The contact picker, from the message centre's menu, with its list loaded. */
    private static ChoiceContactActivity contacts() throws Exception {
        // The picker is reached through the message centre's menu item for a new message.
        MessageActivity messages = start(MessageActivity.class);
        shadowOf(messages).clickMenuItem(R.id.create_private_message);
        final ChoiceContactActivity choice = next(messages, ChoiceContactActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) choice.findViewById(R.id.contact_choice_list_view)).getAdapter() != null;
            }
        });
        return choice;
    }

    private static void search(ChoiceContactActivity choice, String keyWord) {
        type(choice, R.id.search_contact_input, keyWord);
        choice.findViewById(R.id.search_contact_btn).performClick();
    }

    private static long chatWith(Activity from) {
        // The chat opens with a PrivateMessage extra whose uid is the chosen contact.
        return ((PrivateMessage) opened(from, PrivateMessageDetailActivity.class).getSerializableExtra("privateMessage")).getUid();
    }

    @Test
    public void chooseAContactByLetterOrByALocalSearch() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        String[] names = {"张三", "李四", "Amy", "王五", "123", "赵六"};
        long[] uids = new long[names.length];
        for (int i = 0; i < names.length; i++) {
            uids[i] = user(names[i]).uid;
            // Even indexes become follows of the user and odd ones fans, so both kinds appear in
            // the picker.
            store().follow(i % 2 == 0 ? me.uid : uids[i], i % 2 == 0 ? uids[i] : me.uid);
        }
        ChoiceContactActivity choice = contacts();
        show(choice);
        ListView list = (ListView) choice.findViewById(R.id.contact_choice_list_view);
        StringBuilder shown = new StringBuilder();
        // A row's letter header is visible only on the first row of its letter, so the text names
        // each letter once per group.
        for (int i = 0; i < rows(list); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView letter = (TextView) row.findViewById(R.id.item_addFriend_catalog);
            shown.append(letter.getVisibility() == View.VISIBLE ? letter.getText() : "")
                    .append(((TextView) row.findViewById(R.id.text_item_zjy_contact_member_name)).getText()).append(' ');
        }
        // Latin and Chinese names sort together by letter, and the name starting with a digit goes
        // last under #.
        assertEquals("AAmy L李四 W王五 Z张三 赵六 #123 ", shown.toString());
        // Position 1 is 李四, uids[1], since this list has no header; the avatar of row 0 opens
        // Amy's profile, uids[2].
        list.performItemClick(null, 1, 0);
        assertEquals(uids[1], chatWith(choice));
        list.getAdapter().getView(0, null, list).findViewById(R.id.image_item_zjy_contact_member_avatar).performClick();
        Intent profile = shadowOf(choice).getNextStartedActivity();
        assertEquals(uids[2], (long) ((Member) profile.getSerializableExtra("member")).getUserId());

        // A search filters the loaded contacts locally and still offers the global search.
        search(choice, "赵");
        assertEquals(1, rows(list));
        assertEquals(View.VISIBLE, choice.findViewById(R.id.global_search_btn).getVisibility());
        list.performItemClick(null, 0, 0);
        assertEquals(uids[5], chatWith(choice));
    }

    @Test
    public void contactSearchNeedsAWordAndOffersTheGlobalSearchWhenNothingMatches() throws Exception {
        loggedIn("13800000001", "老王");
        ChoiceContactActivity choice = contacts();
        // With no follows or fans, the empty view shows from the start.
        View empty = choice.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        search(choice, " ");
        assertEquals("请输入用户名搜索", toast());
        // A blank word blocks both the local and the global search; after a word with no match,
        // the global search receives that word as the keyWord extra.
        empty.findViewById(R.id.global_search_btn).performClick();
        assertEquals("请输入用户名搜索", toast());
        assertEquals(null, shadowOf(choice).getNextStartedActivity());
        search(choice, "路人");
        assertEquals(0, rows((ListView) choice.findViewById(R.id.contact_choice_list_view)));
        empty.findViewById(R.id.global_search_btn).performClick();
        assertEquals("路人", shadowOf(choice).getNextStartedActivity().getStringExtra("keyWord"));
    }

    @Test
    public void searchAnyUserToMessageFromTheContactPicker() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        // One followed user and eleven others contain the search word, 12 results in all; 李四 does
        // not match.
        store().follow(me.uid, user("路人甲").uid);
        for (int i = 0; i < 11; i++) {
            user("张路人" + i);
        }
        user("李四");
        ChoiceContactActivity choice = contacts();
        search(choice, "路人");
        choice.findViewById(R.id.global_search_btn).performClick();
        GlobalSearchContactActivity found = next(choice, GlobalSearchContactActivity.class);
        ListView list = (ListView) found.findViewById(R.id.list_view);
        // ten a page: the second comes as the list shows the end of the first
        list.setSelection(9);
        waitForRows(list, 12);
        show(found);
        // The followed user comes first, so row 11 is the last of the other eleven.
        assertEquals("张路人10", ((Member) list.getItemAtPosition(11)).getNickName());
        list.performItemClick(null, 11, 0);
        assertEquals(((Member) list.getItemAtPosition(11)).getUserId(), Long.valueOf(chatWith(found)));
        list.getAdapter().getView(0, null, list).findViewById(R.id.user_head).performClick();
        Intent profile = shadowOf(found).getNextStartedActivity();
        assertEquals("路人甲", ((Member) profile.getSerializableExtra("member")).getNickName());
    }

    @Test
    public void userSearchShowsTheServersRefusal() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        // A refused search shows the login toast and leaves the current page at 0.
        me.token = "expired";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalSearchContactActivity.class);
        intent.putExtra("keyWord", "路人");
        GlobalSearchContactActivity found = start(GlobalSearchContactActivity.class, intent);
        waitForToast("请重新登录");
        assertEquals(0, (int) GlobalSearchContactActivity.getCurrentPage(found));
    }
}
