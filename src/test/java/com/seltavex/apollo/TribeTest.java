/*
 * Robolectric tests of the tribe features that drive the real screens through clicks, menu items,
 * dialogs and activity results, then check both what the screens show and what changed in the
 * Store object behind them. Most tests seed the Store with users, tribes, members, applications or
 * posts, log someone in or stay a guest, and reach a tribe through tribesTab and detail, which
 * open the main screen's tribes page and click the matching row. apply, search and ownerButton
 * wrap steps that several tests repeat: applying with a message, searching the station map, and
 * finding a tribe's action button on a profile list. On the tribes tab a list of n tribes is
 * waited for as n + 2 rows, for its header and footer.
 */
package com.seltavex.apollo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.amap.api.maps2d.MapView;
import com.seltavex.apollo.db.NewTribe;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.ApplyJoinTribeActivity;
import com.seltavex.apollo.ui.CreateTribeActivity;
import com.seltavex.apollo.ui.InviteTribeMemberActivity;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.ui.PostTopicActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.ui.TribeMemberActivity;
import com.seltavex.apollo.ui.TribeStationActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.TribeManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30–J40: the tribes of the app, against the stand-in server. */
public class TribeTest extends AppTest {

    /** Applies to join a private tribe from its detail screen, with a message. */
    private static TribeDetailActivity apply(Store.Tribe t) throws Exception {
        // Goes through the tribes tab, so the tribe must fit on its first page like any tribe
        // opened by detail.
        TribeDetailActivity detail = detail(t);
        detail.findViewById(R.id.button_join).performClick();
        ApplyJoinTribeActivity apply = next(detail, ApplyJoinTribeActivity.class);
        type(apply, R.id.message_input, "我想加入");
        apply.findViewById(R.id.ok_button).performClick();
        assertTrue(apply.isFinishing());
        // The apply screen only finishes, so its result code and intent are handed back to the
        // detail screen by hand; the detail screen then sees the outcome as it would after a real
        // finish, before the pending-review toast is awaited.
        shadowOf(detail).receiveResult(apply.getIntent(), shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        waitForToast("申请已提交，等待审核");
        return detail;
    }

    /** Types the place into the station search and presses its button. */
    private static void search(TribeStationActivity station, String place) {
        EditText input = (EditText) station.findViewById(R.id.search_tribe_station);
        // The search button is reached as child index 1 of the input's parent, so this depends on
        // the search row keeping the button right after the input.
        input.setText(place);
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
    }

    /** The join / leave / edit button of the profile row of that tribe. */
    private static View ownerButton(ListView list, Store.Tribe t) {
        // Every row is built afresh with a null convertView, and the row is recognised by the
        // Tribe stored as the tag of its ownerImg view, compared by tid.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((Tribe) row.findViewById(R.id.ownerImg).getTag()).getTid() == t.tid) {
                return row.findViewById(R.id.ownerImg);
            }
        }
        // Fails with the tribe's name when no row carries that tribe.
        throw new AssertionError(t.name);
    }

    /** The tribes tab of the main screen, once its first page and one's own tribes have come. */
    private static MainActivity tribesTab(int rows) throws Exception {
        // The tribes list is the second page of the main screen's pager, selected next.
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // rows counts the header and footer too: tribesTab(2) waits for an empty list,
        // tribesTab(3) for one tribe, and with 17 tribes the first page shows 10 of them, so 12
        // rows.
        waitForRowCount(MainTribeFragment1.getListView(main.mMainTribeFragment1), rows);
        settle();
        return main;
    }

    /** The detail screen of a tribe, opened from its row on the tribes tab. */
    private static TribeDetailActivity detail(Store.Tribe t) throws Exception {
        // Waits for every seeded tribe plus header and footer, so the tribe looked for must be
        // among those on the first page.
        MainActivity main = tribesTab(store().tribes.size() + 2);
        ListView list = MainTribeFragment1.getListView(main.mMainTribeFragment1);
        List<Tribe> tribes = MainTribeFragment1.getTribes(main.mMainTribeFragment1);
        for (int i = 0; i < tribes.size(); i++) {
            if (tribes.get(i).getTid() == t.tid) {
                // Row 0 of the list is the header, so tribe i sits at row i + 1, which is passed
                // as both position and id.
                list.performItemClick(list.getAdapter().getView(i + 1, null, list), i + 1, i + 1);
            }
        }
        // Takes the detail screen that the row click started.
        TribeDetailActivity detail = next(main, TribeDetailActivity.class);
        // its tribe and first page of topics
        settle();
        return detail;
    }

    @Test
    public void tribesTabSortsRefreshesPagesAndShowsGrids() throws Exception {
        // The logged-in user owns the five tribes made below and joins one more, which feeds the
        // own-tribes grid and the view-more link.
        Store.User me = loggedIn("13800000001", "老王");
        Store.User other = user("阿强");
        for (int i = 1; i <= 12; i++) {
            store().addTribe(other.uid, "部落" + i, "介绍" + i, 0);
        }
        // Tribe ids start at 1, so tid 3 is the third tribe made above; giving it a second member
        // sets it apart from the others, and after the third sort choice the check below expects
        // it at the top.
        final Store.Tribe big = store().tribes.get(3L);
        big.members.add(me.uid);
        // With 17 tribes in all, the newest grid is expected to hold 6 and the own-tribes grid all
        // 5.
        for (int i = 1; i <= 5; i++) {
            store().addTribe(me.uid, "我的部落" + i, "", 0);
        }
        // 12 rows: the first page of 10 tribes plus header and footer.
        MainActivity main = tribesTab(12);
        final MainTribeFragment1 tab = main.mMainTribeFragment1;
        final ListView list = MainTribeFragment1.getListView(tab);
        final GridView newest = (GridView) main.findViewById(R.id.grid_new_tribe_list);
        final GridView mine = (GridView) main.findViewById(R.id.grid_my_tribe_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return newest.getAdapter().getCount() == 6 && mine.getAdapter().getCount() == 5;
            }
        });
        // Shown because the user has tribes of their own; the test with no tribes expects it gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_more).getVisibility());
        show(main);
        // Scrolling to the footer row loads the next page, after which all 17 tribes plus header
        // and footer make 19 rows.
        list.setSelection(11);
        waitForRowCount(list, 19);
        list.setSelection(0);
        Spinner sort = (Spinner) main.findViewById(R.id.spin_priority);
        // Passing false selects the third sort choice without animation, which is what makes the
        // list reload in that order.
        sort.setSelection(2, false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainTribeFragment1.getTribes(tab).get(0).getTid() == big.tid;
            }
        });
        // a refresh goes back to the first sort, with what was made meanwhile
        store().addTribe(other.uid, "新来的部落", "", 0);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        // The layout is put into the refreshing state before the pull, so the check below, which
        // waits for it to stop, shows that the refresh finished.
        refresh.setRefreshing(true);
        pull(refresh);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The refresh goes back to one page of 12 rows and puts the newest tribe first in
                // both the list and the grid.
                return list.getAdapter().getCount() == 12 && !refresh.isRefreshing()
                        && "新来的部落".equals(MainTribeFragment1.getTribes(tab).get(0).getName())
                        && "新来的部落".equals(((NewTribe) newest.getAdapter().getItem(0)).getName());
            }
        });
        assertEquals(0, sort.getSelectedItemPosition());
        show(main);
        // The first newest-grid item opens the tribe just made.
        newest.performItemClick(newest.getAdapter().getView(0, null, newest), 0, 0);
        assertEquals("新来的部落", text(next(main, TribeDetailActivity.class), R.id.text_name));
        // Item 4 holds the fifth own tribe, so the own-tribes grid keeps the order in which the
        // tribes were made.
        mine.performItemClick(mine.getAdapter().getView(4, null, mine), 4, 4);
        assertEquals("我的部落5", text(next(main, TribeDetailActivity.class), R.id.text_name));
        // View-more opens the user's own profile on its tribes part, with CUR_MEMBER set to the
        // logged-in user.
        main.findViewById(R.id.view_more).performClick();
        assertTrue(next(main, UserInfoActivity.class).getIntent().getBooleanExtra("isLookTribe", false));
        assertEquals(me.uid, ConstantUtils.CUR_MEMBER.getUserId().longValue());
        show(main);
    }

    @Test
    public void detailShowsTheTribeAndPagesItsTopics() throws Exception {
        loggedIn("13800000001", "老王");
        Store.User other = user("阿强");
        // Only the owner is a member, hence a count of one; privacy 0 shows as public.
        Store.Tribe t = store().addTribe(other.uid, "自驾部落", "一起去西藏", 0);
        for (int i = 1; i <= 12; i++) {
            // The first post is made with flag 1 and the rest with 0; that post opens a different
            // screen from the others below.
            article(t, other, i == 1 ? 1 : 0, "帖子" + i, "帖子" + i);
        }
        TribeDetailActivity detail = detail(t);
        show(detail);
        assertEquals("1个成员", text(detail, R.id.text_member_count));
        assertEquals("公开", text(detail, R.id.text_privacy));
        assertEquals("一起去西藏", text(detail, R.id.text_introduce));
        ListView list = (ListView) detail.findViewById(R.id.list_view);
        // header + 10 topics + footer
        waitForRowCount(list, 12);
        // Reaching the footer loads the second page: 12 posts plus header and footer make 14 rows.
        list.setSelection(11);
        waitForRowCount(list, 14);
        // Row 1 is the newest post, the twelfth made.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("帖子12", ConstantUtils.CUR_ARTICLE.getTitle());
        show(next(detail, TopicDetailActivity.class));
        // Row 12 is the oldest post, the one made with flag 1, which opens the activity detail
        // screen instead of the topic screen.
        list.performItemClick(list.getAdapter().getView(12, null, list), 12, 12);
        assertEquals("帖子1", ConstantUtils.CUR_ARTICLE.getTitle());
        show(next(detail, ActivitiesDetailActivity.class));
    }

    @Test
    public void createsAPrivateTribeWithACroppedCameraIcon() throws Exception {
        loggedIn("13800000001", "老王");
        // Two rows: header and footer around an empty list.
        MainActivity main = tribesTab(2);
        main.findViewById(R.id.btn_create_tribe).performClick();
        CreateTribeActivity create = next(main, CreateTribeActivity.class);
        // The padding spaces are trimmed away before saving, as the stored name checked below
        // shows.
        type(create, R.id.edit_create_tribe_name, "  西藏自驾  ");
        type(create, R.id.edit_create_tribe_introduce, "一起去拉萨");
        // The member-count field starts at 5 without being typed into.
        assertEquals("5", text(create, R.id.edit_create_tribe_count));
        create.findViewById(R.id.check_create_tribe_private).performClick();
        create.findViewById(R.id.layout_create_trible_icon).performClick();
        // The first choice of the icon dialog, the one that needs external storage, as a later
        // test shows.
        chooseItem(0);
        takePhoto(create);
        crop(create);
        shadowOf(create).clickMenuItem(R.id.action_save_tribe);
        final TribeDetailActivity detail = next(create, TribeDetailActivity.class);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        // The first tribe made gets tid 1, which also appears in the icon's image key.
        Store.Tribe t = store().tribes.get(1L);
        assertEquals("西藏自驾", t.name);
        assertEquals(1, t.isPrivate);
        assertTrue(store().images.containsKey("tribe/icon/1/1_M.png"));
        // Waits until the detail screen has loaded its first page of topics, which enables
        // load-more, before checking what it shows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TribeDetailActivity.isLoadMoreEnabled(detail);
            }
        });
        show(detail);
        assertEquals("私密", text(detail, R.id.text_privacy));
    }

    @Test
    public void ownerEditsTheTribeAndItsIconFromTheAlbum() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Tribe t = store().addTribe(me.uid, "自驾部落", "旧的介绍", 0);
        // A known date, so the cache check after the icon upload compares against a set value.
        t.updateDate = 1;
        TribeDetailActivity detail = detail(t);
        // For the owner this menu item opens the create screen in edit mode, filled with the
        // tribe's data.
        shadowOf(detail).clickMenuItem(R.id.menu_item_create_tribe);
        CreateTribeActivity edit = next(detail, CreateTribeActivity.class);
        show(edit);
        assertEquals("编辑部落", edit.getSupportActionBar().getTitle());
        assertEquals("旧的介绍", text(edit, R.id.edit_create_tribe_introduce));
        edit.findViewById(R.id.layout_create_trible_icon).performClick();
        // The second choice of the icon dialog starts a gallery pick instead of the camera.
        chooseItem(1);
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        album(picture(edit.getCacheDir() + "/album.jpg"));
        // The gallery result is delivered by hand with a media URI, standing for the picture
        // picked.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        crop(edit);
        // In edit mode the cropped icon is uploaded at once, before any save, under the tribe's
        // key.
        waitForToast("成功");
        assertTrue(store().images.containsKey("tribe/icon/1/1_L.png"));
        // The app's tribe cache keeps the same update date as the Store after the upload.
        assertEquals(Long.valueOf(t.updateDate), TribeManager.mTribeMap.get(t.tid).getUpdateDate());
        type(edit, R.id.edit_create_tribe_name, "西藏部落");
        edit.findViewById(R.id.check_create_tribe_private).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save_tribe);
        waitForToast("部落信息已修改");
        assertTrue(edit.isFinishing());
        assertEquals("西藏部落", t.name);
        assertEquals(1, t.isPrivate);
        // The detail screen is resumed by hand so that it shows the edited name and privacy.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        assertEquals("西藏部落", text(detail, R.id.text_name));
        assertEquals("私密", text(detail, R.id.text_privacy));
    }

    @Test
    public void joinsAPublicTribeAtOnceAndAppliesToAPrivateOne() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Tribe open = store().addTribe(owner.uid, "公开部落", "", 0);
        Store.Tribe closed = store().addTribe(owner.uid, "私密部落", "", 1);
        // A public tribe is joined with one click, without an apply screen.
        TribeDetailActivity detail = detail(open);
        detail.findViewById(R.id.button_join).performClick();
        waitForToast("加入成功");
        assertEquals(View.GONE, detail.findViewById(R.id.button_join).getVisibility());
        assertEquals("2个成员", text(detail, R.id.text_member_count));
        // The member menu item shows once the user belongs to the tribe.
        assertTrue(TribeDetailActivity.getMenuItem(detail).isVisible());
        assertTrue(open.members.contains(me.uid));
        // Applying to the private tribe also hides the join button, but the member count stays 1
        // and the application waits at status 0.
        detail = apply(closed);
        assertEquals(View.GONE, detail.findViewById(R.id.button_join).getVisibility());
        assertEquals("1个成员", text(detail, R.id.text_member_count));
        assertFalse(closed.members.contains(me.uid));
        assertEquals(0, closed.applications.get(me.uid).status);
    }

    @Test
    public void memberLeavesATribe() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Tribe t = store().addTribe(owner.uid, "自驾部落", "", 0);
        t.members.add(me.uid);
        TribeDetailActivity detail = detail(t);
        assertTrue(TribeDetailActivity.getMenuItem(detail).isVisible());
        // Leaving asks for confirmation first, and the detail screen closes once it is done.
        shadowOf(detail).clickMenuItem(R.id.menu_item_exit_tribe);
        assertEquals("您确定退出该部落吗？", shadowOf(latestDialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitForToast("已退出部落");
        assertTrue(detail.isFinishing());
        assertFalse(t.members.contains(me.uid));
    }

    @Test
    public void likesATribe() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Tribe t = store().addTribe(user("阿强").uid, "自驾部落", "", 0);
        // One liker already present, so the toast after this user's like reports 2.
        t.likers.add(9L);
        TribeDetailActivity detail = detail(t);
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);
        waitForToast("部落点赞成功，目前已有 2 人点赞");
        assertTrue(t.likers.contains(me.uid));
    }

    @Test
    public void sharesATribe() throws Exception {
        final Store.User me = loggedIn("13800000001", "老王");
        final Store.Tribe t = store().addTribe(user("阿强").uid, "自驾部落", "", 0);
        TribeDetailActivity detail = detail(t);
        shadowOf(detail).clickMenuItem(R.id.menu_item_share_tribe);
        // Picks the first share target of the dialog.
        shadowOf(latestDialog()).clickOnItem(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The Store is polled because the share completes after the click returns.
                return t.sharers.contains(me.uid);
            }
        });
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerAcceptsAnApplicationRefusesOneAndRemovesAMember() throws Exception {
        // The owner is logged in only to make the tribe; the user switches twice before the owner
        // acts.
        Store.User owner = loggedIn("13800000001", "老王");
        Store.User b = user("小李");
        final Store.Tribe t = store().addTribe(owner.uid, "私密部落", "", 1);
        t.members.add(b.uid);
        // Logging in this second user makes the application below come from them.
        final Store.User c = loggedIn("13800000003", "小张");
        apply(t);
        final Store.User d = user("小赵");
        // A second application, made straight in the Store with its default status, so the apply
        // tab lists two pending requests.
        Store.Application refused = new Store.Application();
        refused.uid = d.uid;
        t.applications.put(d.uid, refused);
        // Back to the owner, who alone sees the tabs and edit mode of the member screen.
        logIn(owner);
        TribeDetailActivity detail = detail(t);
        shadowOf(detail).clickMenuItem(R.id.menu_item_tribe_members);
        TribeMemberActivity members = next(detail, TribeMemberActivity.class);
        final ListView list = (ListView) members.findViewById(R.id.tribe_member_list);
        // owner and 小李 + footer
        waitForRowCount(list, 3);
        show(members);
        // The apply tab shows the two applications plus the footer.
        members.findViewById(R.id.tab_member_apply).performClick();
        waitForRowCount(list, 3);
        show(members);
        // Row 0 is the application made through the UI and row 1 the one put in the Store; the
        // first is accepted and the second refused.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_people_accept_btn).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_people_reject_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已同意".equals(text(list.getAdapter().getView(0, null, list), R.id.item_people_pending_tv))
                        && "已拒绝".equals(text(list.getAdapter().getView(1, null, list), R.id.item_people_pending_tv));
            }
        });
        assertTrue(t.members.contains(c.uid));
        // A refused application is stored with status 2.
        assertEquals(2, t.applications.get(d.uid).status);
        members.findViewById(R.id.tab_member_joined).performClick();
        // Edit mode shows the remove buttons; row 1 is the member the confirm message names.
        shadowOf(members).clickMenuItem(R.id.action_edit);
        list.getAdapter().getView(1, null, list).findViewById(R.id.friends_remove_button).performClick();
        assertEquals("您确定要移除小李吗？", shadowOf(latestDialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitForRowCount(list, 2);
        assertFalse(t.members.contains(b.uid));
    }

    @Test
    public void ownerInvitesFansFoundBySearch() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Tribe t = store().addTribe(me.uid, "自驾部落", "", 0);
        // Three users follow the owner; one of them is already a member and is left out of the
        // invite list.
        for (String name : new String[] { "小李", "小张", "老赵" }) {
            Store.User fan = user(name);
            store().follow(fan.uid, me.uid);
            if (name.equals("老赵")) {
                t.members.add(fan.uid);
            }
        }
        TribeDetailActivity detail = detail(t);
        shadowOf(detail).clickMenuItem(R.id.menu_item_invite_friend);
        InviteTribeMemberActivity invite = next(detail, InviteTribeMemberActivity.class);
        ListView list = (ListView) invite.findViewById(R.id.activity_vip_listview);
        // header + 小李 and 小张
        waitForRowCount(list, 3);
        show(invite);
        type(invite, R.id.view_search_header_input, "小李");
        invite.findViewById(R.id.view_search_header_search).performClick();
        waitForRowCount(list, 2);
        // Ticks that fan before the invite is sent.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tribe_invite_member_item_checkable).performClick();
        shadowOf(invite).clickMenuItem(R.id.action_settings);
        waitForToast("邀请成功");
        assertTrue(invite.isFinishing());
        // One notification is written, addressed to the chosen fan.
        assertEquals(1, store().notifies.size());
        assertEquals("小李", store().users.get(store().notifies.get(0).toUserId).nickName);
        assertEquals(1001, store().notifies.get(0).type);
    }

    @Test
    public void stationMapShowsMyPlaceFindsItAndDragsTheMarker() throws Exception {
        loggedIn("13800000001", "老王");
        // The screen fills in the current place by itself; the test waits for its street name and
        // then the full address.
        final TribeStationActivity station = start(TribeStationActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "东长安街".equals(text(station, R.id.tv_station_prepare_location));
            }
        });
        assertEquals("北京市北京市东长安街", text(station, R.id.tv_station_prepare_address));
        search(station, "东长安街");
        final MapView map = (MapView) station.findViewById(R.id.map);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The search result appears as a marker view inside the map, found by its title
                // view.
                return map.findViewById(R.id.marker_title) != null;
            }
        });
        assertEquals("北京市北京市东长安街", text(map, R.id.marker_title));
        // A drag made of down, move and up events sharing one down time, starting at a quarter of
        // the map's width and height and ending 120 pixels to the right.
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 4f, y = map.getHeight() / 4f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + 60, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 120, y, 0));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String shown = ShadowToast.getTextOfLatestToast();
                // Moving the marker shows a toast that begins with the latitude and ends with the
                // nearby place.
                return shown != null && shown.startsWith("纬度") && shown.endsWith("附近");
            }
        });
        show(station);
        // The marker's title is set to the same text as that toast.
        assertEquals(ShadowToast.getTextOfLatestToast(), text(map, R.id.marker_title));
        map.findViewById(R.id.marker_title).performClick();
        // Clicking the marker title starts an activity with a geo: URI.
        assertEquals("geo", shadowOf(station).getNextStartedActivity().getData().getScheme());
    }

    // ---- the rules, branches and error paths under these jobs ----

    @Test
    public void guestIsSentToLoginToCreateJoinLikeShareOrInvite() throws Exception {
        // No one is logged in in this test.
        Store.Tribe t = store().addTribe(user("阿强").uid, "自驾部落", "", 0);
        // One tribe plus header and footer.
        MainActivity main = tribesTab(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        // A guest sees the login button, and the empty-tribes view stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.empty_tribe).getVisibility());
        main.findViewById(R.id.btn_create_tribe).performClick();
        opened(main, LoginActivity.class);
        TribeDetailActivity detail = detail(t);
        detail.findViewById(R.id.button_join).performClick();
        opened(detail, LoginActivity.class);
        // Each of these three menu items sends a guest to the login screen in turn.
        for (int item : new int[] { R.id.menu_item_like, R.id.menu_item_share_tribe, R.id.menu_item_invite_friend }) {
            shadowOf(detail).clickMenuItem(item);
            opened(detail, LoginActivity.class);
        }
        // None of the attempts reached the Store: only the owner is a member, and there are no
        // likes or shares.
        assertTrue(t.members.size() == 1 && t.likers.isEmpty() && t.sharers.isEmpty());
    }

    @Test
    public void createRefusesABlankNameKeepsOnePrivacyChoiceAndFallsBackToTheDefaultIcon() throws Exception {
        loggedIn("13800000001", "老王");
        MainActivity main = tribesTab(2);
        // A logged-in user with no tribes sees the empty view, and view-more is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_tribe).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_more).getVisibility());
        main.findViewById(R.id.btn_create_tribe).performClick();
        CreateTribeActivity create = next(main, CreateTribeActivity.class);
        // A name of spaces alone is refused, so nothing is saved.
        type(create, R.id.edit_create_tribe_name, "   ");
        shadowOf(create).clickMenuItem(R.id.action_save_tribe);
        assertEquals("部落名称不能为空", ShadowToast.getTextOfLatestToast());
        CheckedTextView open = (CheckedTextView) create.findViewById(R.id.check_create_tribe_public);
        CheckedTextView closed = (CheckedTextView) create.findViewById(R.id.check_create_tribe_private);
        // Clicking the checked private choice again leaves it checked, so one of the two choices
        // stays selected.
        closed.performClick();
        closed.performClick();
        assertTrue(closed.isChecked() && !open.isChecked());
        open.performClick();
        assertTrue(open.isChecked() && !closed.isChecked());
        // a phone without a memory card
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        create.findViewById(R.id.layout_create_trible_icon).performClick();
        chooseItem(0);
        assertEquals("没有可用的存储卡", ShadowToast.getTextOfLatestToast());
        // Without storage no camera activity is started.
        assertEquals(null, shadowOf(create).getNextStartedActivity());
        type(create, R.id.edit_create_tribe_name, "越野");
        shadowOf(create).clickMenuItem(R.id.action_save_tribe);
        // The save now succeeds, with the public choice made last and no icon uploaded.
        next(create, TribeDetailActivity.class);
        assertEquals(1, store().tribes.size());
        assertEquals(0, store().tribes.get(1L).isPrivate);
        assertFalse(store().images.containsKey("tribe/icon/1/1_M.png"));
    }

    @Test
    public void outsidersAreAskedToJoinBeforePostingAndSeeNoMembersOfAPrivateTribe() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Tribe open = store().addTribe(owner.uid, "公开部落", "", 0);
        Store.Tribe closed = store().addTribe(owner.uid, "私密部落", "", 1);
        TribeDetailActivity detail = detail(open);
        // Hidden while the user is not a member of the tribe.
        assertFalse(TribeDetailActivity.getMenuItem(detail).isVisible());
        // Posting as an outsider asks to join first; the positive button joins the public tribe,
        // after which posting opens the post screen for this tribe.
        detail.findViewById(R.id.layout_post_topic).performClick();
        assertEquals("请先加入部落", shadowOf(latestDialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitForToast("加入成功");
        detail.findViewById(R.id.layout_post_topic).performClick();
        assertEquals(open.tid, ((Tribe) next(detail, PostTopicActivity.class).getIntent()
                .getSerializableExtra("tribe")).getTid().longValue());
        detail = detail(closed);
        // Made a member in the Store after the screen loaded, so the screen still offers to join.
        closed.members.add(me.uid);
        detail.findViewById(R.id.button_join).performClick();
        next(detail, ApplyJoinTribeActivity.class).findViewById(R.id.ok_button).performClick();
        // A plain OK result with no data is delivered by hand; the app answers with the
        // already-a-member toast and leaves the join button shown.
        shadowOf(detail).receiveResult(new Intent(detail, ApplyJoinTribeActivity.class), Activity.RESULT_OK, null);
        waitForToast("你已经是该部落的成员");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_join).getVisibility());
        shadowOf(detail).clickMenuItem(R.id.menu_item_tribe_members);
        TribeMemberActivity members = next(detail, TribeMemberActivity.class);
        // For this private tribe the member screen shows its not-public view, and the list gets no
        // adapter.
        assertEquals(View.VISIBLE, members.findViewById(R.id.not_public).getVisibility());
        assertEquals(null, ((ListView) members.findViewById(R.id.tribe_member_list)).getAdapter());
    }

    @Test
    public void profileTribeRowsJoinLeaveAndApplyDirectly() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Tribe open = store().addTribe(owner.uid, "公开部落", "", 0);
        Store.Tribe closed = store().addTribe(owner.uid, "私密部落", "", 1);
        // Two tribes plus header and footer.
        MainActivity main = tribesTab(4);
        ListView tribes = MainTribeFragment1.getListView(main.mMainTribeFragment1);
        // Tapping the info area of row 1 opens the profile of the tribe's owner, set as
        // CUR_MEMBER.
        tribes.getAdapter().getView(1, null, tribes).findViewById(R.id.tribe_info_layout).performClick();
        UserInfoActivity profile = next(main, UserInfoActivity.class);
        assertEquals("阿强", ConstantUtils.CUR_MEMBER.getNickName());
        final ViewPager pager = (ViewPager) profile.findViewById(R.id.view_pager);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        // Page 1 of the profile holds the user's tribes; its fragment view exists only after the
        // pager has built it, hence the waits.
        pager.setCurrentItem(1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null;
            }
        });
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.list);
        // The owner's two tribes, with no extra rows.
        waitForRowCount(list, 2);
        show(profile);
        ownerButton(list, open).performClick();
        waitForToast("加入成功");
        assertTrue(open.members.contains(me.uid));
        // The tribe stored as the row's tag is updated to joined after the click.
        assertEquals(1, ((Tribe) ownerButton(list, open).getTag()).getIsJoin().intValue());
        // A second click on the same row leaves the tribe after the dialog is confirmed.
        ownerButton(list, open).performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitForToast("已退出部落");
        assertFalse(open.members.contains(me.uid));
        // For the private tribe the row applies at once, with no apply screen started.
        ownerButton(list, closed).performClick();
        waitForToast("申请已提交，等待审核");
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        assertEquals(0, closed.applications.get(me.uid).status);
    }

    @Test
    public void memberSeesMembersWithoutTabsOpensAProfileAndInvites() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.User owner = user("阿强");
        Store.Tribe t = store().addTribe(owner.uid, "自驾部落", "", 0);
        t.members.add(me.uid);
        t.members.add(user("小李").uid);
        TribeDetailActivity detail = detail(t);
        shadowOf(detail).clickMenuItem(R.id.menu_item_tribe_members);
        TribeMemberActivity members = next(detail, TribeMemberActivity.class);
        ListView list = (ListView) members.findViewById(R.id.tribe_member_list);
        // Owner, this user and the other member plus the footer.
        waitForRowCount(list, 4);
        // A plain member sees neither the tab switch nor the edit menu item.
        assertEquals(View.GONE, members.findViewById(R.id.tab_switch_btn).getVisibility());
        assertFalse(shadowOf(members).getOptionsMenu().findItem(R.id.action_edit).isVisible());
        // Row 2 is the other member, whose profile opens.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        next(members, UserInfoActivity.class);
        assertEquals("小李", ConstantUtils.CUR_MEMBER.getNickName());
        // The invite button opens the invite screen with CUR_TRIBE set to this tribe.
        members.findViewById(R.id.fab_tribe_member_page_invite).performClick();
        next(members, InviteTribeMemberActivity.class);
        assertEquals(t.tid, ConstantUtils.CUR_TRIBE.getTid().longValue());
    }

    @Test
    public void inviteRefusesAnEmptyKeywordOrChoiceAndSaysWhenNothingIsFound() throws Exception {
        Store.User me = loggedIn("13800000001", "老王");
        Store.Tribe t = store().addTribe(me.uid, "自驾部落", "", 0);
        store().follow(user("小李").uid, me.uid);
        TribeDetailActivity detail = detail(t);
        shadowOf(detail).clickMenuItem(R.id.menu_item_invite_friend);
        InviteTribeMemberActivity invite = next(detail, InviteTribeMemberActivity.class);
        final ListView list = (ListView) invite.findViewById(R.id.activity_vip_listview);
        // The header plus the one fan.
        waitForRowCount(list, 2);
        // Sending with nothing ticked is refused with a toast.
        shadowOf(invite).clickMenuItem(R.id.action_settings);
        assertEquals("请选择你要邀请的好友", ShadowToast.getTextOfLatestToast());
        // Searching with an empty keyword is refused with a toast.
        invite.findViewById(R.id.view_search_header_search).performClick();
        assertEquals("请输入用户名搜索", ShadowToast.getTextOfLatestToast());
        type(invite, R.id.view_search_header_input, "无名");
        invite.findViewById(R.id.view_search_header_search).performClick();
        // With no match only the header row is left, and the empty message shows in the search
        // header.
        waitForRowCount(list, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "没有搜索到结果".equals(text(list.getRootView(), R.id.view_search_header_empty));
            }
        });
        // None of the refused actions wrote a notification.
        assertTrue(store().notifies.isEmpty());
    }

    @Test
    public void stationSearchRefusesAnEmptyKeywordAndSaysWhenNothingIsFound() throws Exception {
        // No one is logged in; the station search works for a guest.
        TribeStationActivity station = start(TribeStationActivity.class);
        // A keyword of spaces alone is refused before any search.
        search(station, "  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(station, "火星");
        // A search with no result shows the no-result string and adds no marker to the map.
        waitForToast(station.getString(R.string.no_result));
        assertEquals(null, ((MapView) station.findViewById(R.id.map)).findViewById(R.id.marker_title));
    }
}
