/*
 * Shows a list of members as rows with avatar, nickname, last-login text, an optional
 * tribe-creator label, an optional distance and one of three animated buttons: follow, unfollow or
 * remove. Two static flags shared by every instance choose edit mode, where only the remove button
 * is shown, and nearby mode, where distance is shown. Each row gets its own FriendService whose
 * follow and unfollow callbacks, like the click listeners, are separate classes given this
 * adapter. Those classes reach the adapter's state and its animation and dialog helpers through
 * the static accessors, which expose the live member list and the UserDao. The animations split
 * button progress into 1–50 for loading, then 50→0 or 51→100 to finish.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dd.CircularProgressButton;
import com.nineoldandroids.animation.ValueAnimator;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.drakeet.materialdialog.MaterialDialog;

import unnamed.ButtonChangeDispatcher;
import unnamed.ButtonProgressUpdater;
import unnamed.ButtonLoadingProgressUpdater;
import unnamed.ButtonFillProgressUpdater;
import unnamed.CancelRemoveListener;
import unnamed.ConfirmRemoveListener;
import unnamed.EditStatusClickListener;
import unnamed.FinishCallback;
import unnamed.FriendsButtonCallbackListener;
import unnamed.FollowClickListener;
import unnamed.FollowSuccessCallback;
import unnamed.UnfollowClickListener;

public class FriendsAdapter extends BaseAdapter {

    private Context context;
    private List<Member> members;
    private LayoutInflater inflater;
    private Long tribeCreateUserId;
    private SimpleDateFormat dateFormat;
    private UserDao userDao;
    /**
     * Static, so switching edit mode affects every FriendsAdapter at once, and rows change only
     * when getView next runs.
     */
    public static boolean isEditStatus = false;

    /**
     * Also static and shared by every instance; it controls only the distance label.
     */
    public static boolean isNearBy = false;

    public FriendsAdapter(Context context, List<Member> memberList) {
        this.context = context;
        this.members = memberList;
        inflater = LayoutInflater.from(context);
        // The fixed locale keeps the digits and pattern output the same whatever the device
        // locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Fetched once from the application's DAO session and later handed to listeners through
        // getUserDao.
        userDao = MyApplication.getDaoSession(context).getUserDao();
    }

    public void changeAdapter(List<Member> list) {
        members = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_friends_item, parent, false);
        }
        CircleImageView headImgae = ViewHolderUtil.get(convertView, R.id.friends_head_image);
        TextView tribe_creator_label = ViewHolderUtil.get(convertView, R.id.tribe_creator_label);
        TextView titleView = ViewHolderUtil.get(convertView, R.id.nick_name);
        TextView statusMessage = ViewHolderUtil.get(convertView, R.id.reply_content);
        TextView distance = ViewHolderUtil.get(convertView, R.id.distance);

        final Member member = members.get(position);
        // Follow state comes from this cached User, not from the Member, so UserManager.mUserList
        // needs an entry for every listed member id.
        final User user = UserManager.mUserList.get(member.getUserId());

        long memberId = member.getUserId();
        String headUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", memberId, memberId);

        Glide.with(context)
                .load(headUrl)
                .asBitmap()
                .signature(new StringSignature(UserManager.mUserList.get(memberId).getSignature()))
                .placeholder(R.drawable.default_user_logo)
                .error(R.drawable.default_user_logo)
                .into(headImgae);

        titleView.setText(member.getNickName());
        Date lastLoginDate = new Date(member.getLastLoginDate());
        // The formatted date string is passed on with "登录过" appended after DateUtil's result.
        statusMessage.setText(DateUtil.formatDateStr2Desc(dateFormat.format(lastLoginDate), "yyyy-MM-dd") + "登录过");

        // With no creator id set, the label keeps whatever visibility the layout or a recycled row
        // left it with.
        if (tribeCreateUserId != null) {
            if (tribeCreateUserId.equals(member.getUserId())) {
                tribe_creator_label.setVisibility(View.VISIBLE);
            } else {
                tribe_creator_label.setVisibility(View.GONE);
            }
        }
        //附近的人
        if (isNearBy) {
            distance.setVisibility(View.VISIBLE);
            // Distance is shown raw in metres, so 350 becomes "350m".
            distance.setText(member.getDistance() + "m");
        } else {
            distance.setVisibility(View.GONE);
            distance.setText("");
        }

        final CircularProgressButton unFollowBtn = ViewHolderUtil.get(convertView, R.id.friends_unfollow_button);
        // Indeterminate mode lets each button spin while a follow or unfollow request is in
        // flight.
        unFollowBtn.setIndeterminateProgressMode(true);
        unFollowBtn.setIconIdle(R.drawable.friends_unfollow_button_bg);

        final CircularProgressButton followBtn = ViewHolderUtil.get(convertView, R.id.friends_follow_button);
        followBtn.setIndeterminateProgressMode(true);
        followBtn.setIconIdle(R.drawable.friends_follow_button_bg);

        final CircularProgressButton removeBtn = ViewHolderUtil.get(convertView, R.id.friends_remove_button);
        removeBtn.setIndeterminateProgressMode(true);
        removeBtn.setIconIdle(R.drawable.friends_unfollow_button_bg2);

        // 编辑状态只显示移除按钮，否则按关注状态显示关注/取消关注按钮（自己不显示）
        if (isEditStatus) {
            removeBtn.setVisibility(View.VISIBLE);
            followBtn.setVisibility(View.GONE);
            unFollowBtn.setVisibility(View.GONE);
        } else {
            // With no logged-in user, or on the user's own row, all three buttons are hidden.
            if (ConstantUtils.CUR_USER != null
                    && !ConstantUtils.CUR_USER.getUid().equals(member.getUserId())) {
                // A value of 1 means already followed, so only the unfollow button is shown; any
                // other value shows follow.
                if (user.getIsFollow() == 1) {
                    unFollowBtn.setVisibility(View.VISIBLE);
                    followBtn.setVisibility(View.GONE);
                    removeBtn.setVisibility(View.GONE);
                } else {
                    followBtn.setVisibility(View.VISIBLE);
                    unFollowBtn.setVisibility(View.GONE);
                    removeBtn.setVisibility(View.GONE);
                }
            } else {
                unFollowBtn.setVisibility(View.GONE);
                followBtn.setVisibility(View.GONE);
                removeBtn.setVisibility(View.GONE);
            }
        }

        // A new service is created for each bind, each with its own callbacks, so a request always
        // reports back to the buttons of the row that started it.
        final FriendService service = new FriendService(context);
        // The unfollow and follow callbacks are separate listener instances, each holding only the
        // button that issued the request.
        service.setOnUnFollowCallBackListener(new FriendsButtonCallbackListener(this, member, user, unFollowBtn));
        service.setOnFollowCallBackListener(new FriendsButtonCallbackListener(this, member, user, followBtn));
        unFollowBtn.setOnClickListener(new UnfollowClickListener(this, member, service, user, unFollowBtn, followBtn));
        followBtn.setOnClickListener(new FollowClickListener(this, member, service, user, followBtn, unFollowBtn));
        removeBtn.setOnClickListener(new EditStatusClickListener(this, member, service));
        return convertView;
    }

    // 进度从50回退到0
    private void fadeOutButton(final CircularProgressButton unFollowBtn) {
        // The leading zero makes 00 an octal literal, which is still 0.
        ValueAnimator fadeOut = ValueAnimator.ofInt(50, 00);
        // Each phase lasts 500 ms with ease-in and ease-out, so the full loading-then-finish
        // sequence takes about one second.
        fadeOut.setDuration(500);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOut.addUpdateListener(new ButtonProgressUpdater(this, unFollowBtn));
        fadeOut.start();
    }

    // 进度从51走到100
    private void fillButton(final CircularProgressButton followBtn) {
        ValueAnimator fillButton = ValueAnimator.ofInt(51, 100);
        fillButton.setDuration(500);
        fillButton.setInterpolator(new AccelerateDecelerateInterpolator());
        fillButton.addUpdateListener(new ButtonFillProgressUpdater(this, followBtn));
        fillButton.start();
    }

    // 进度从1走到50，并监听按钮状态变化
    private void startButtonLoading(final CircularProgressButton unFollowBtn, final FollowSuccessCallback followSuccessCallback, final FinishCallback finishCallback) {
        ValueAnimator startButton = ValueAnimator.ofInt(1, 50);
        startButton.setDuration(500);
        startButton.setInterpolator(new AccelerateDecelerateInterpolator());
        startButton.addUpdateListener(new ButtonLoadingProgressUpdater(this, unFollowBtn));
        // The change listener is installed before the animation starts, so no progress change
        // occurs before the success and finish callbacks are registered.
        unFollowBtn.setOnButtonChange(new ButtonChangeDispatcher(this, followSuccessCallback, finishCallback));
        startButton.start();
    }

    /**
     * Asks for confirmation before removing a member; the confirm listener gets the service, the
     * member and the dialog.
     */
    private void removeMemberDialog(final Member member, final FriendService service) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle("提醒");
        dialog.setTitleColorByResId(R.color.default_actionbar_bg_color);
        dialog.setMessage("您确定要移除" + member.getNickName() + "吗？");
        dialog.setNegativeButton("取消", new CancelRemoveListener(this, dialog));
        dialog.setPositiveButton("确定", new ConfirmRemoveListener(this, service, member, dialog));
        // Tapping outside the dialog dismisses it without removing anyone.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 供按钮和弹窗监听器访问的方法
    public static Context getContext(FriendsAdapter adapter) {
        return adapter.context;
    }

    public static List<Member> getMembers(FriendsAdapter adapter) {
        // Returns the adapter's own list, not a copy, so listeners that change it change what the
        // adapter shows.
        return adapter.members;
    }

    public static UserDao getUserDao(FriendsAdapter adapter) {
        return adapter.userDao;
    }

    public static void fadeOutButtonFor(FriendsAdapter adapter, CircularProgressButton button) {
        adapter.fadeOutButton(button);
    }

    public static void fillButtonFor(FriendsAdapter adapter, CircularProgressButton button) {
        adapter.fillButton(button);
    }

    public static void startButtonLoadingFor(FriendsAdapter adapter, CircularProgressButton button, FollowSuccessCallback followSuccessCallback, FinishCallback finishCallback) {
        adapter.startButtonLoading(button, followSuccessCallback, finishCallback);
    }

    public static void removeMemberDialogFor(FriendsAdapter adapter, Member member, FriendService service) {
        adapter.removeMemberDialog(member, service);
    }

    public void setTribeCreateUserId(Long tribeCreateUserId) {
        // Does not call notifyDataSetChanged, so the creator label updates only on the next
        // redraw.
        this.tribeCreateUserId = tribeCreateUserId;
    }
}
