/*
 * Shows the detail screen for one activity post: a ListView whose header holds the cover,
 * organiser, times, addresses, HTML body, like and join rows, whose rows are comments, and whose
 * footer opens more comments. onCreate picks the starting article from one of several intent
 * extras or the global CUR_ARTICLE. It then either takes a ready Activities object from the intent
 * or posts a detail request whose reply reaches handleMessage through Handler.Callback. On
 * MSG_UPDATE the loaded activities replaces article, is cached in TopicManager and is rendered by
 * showActivities, and onResume re-renders whenever the joined flag is set. The public static
 * helpers at the end let code outside this class read and set private fields and call private
 * methods.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.CommentAdapter;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.db.NotifyAct;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.DeleteArticleService;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.service.ShareService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityDetailCallBack;
import unnamed.DetailClickListener;
import unnamed.DetailReplyClickListener;
import unnamed.DetailWebViewClient;
import unnamed.FollowCallBackListener;
import unnamed.LikeCallBackListener;
import unnamed.MemberClickListener;
import unnamed.UnFollowCallBackListener;

public class ActivitiesDetailActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {

	/**
	 * Message codes that handleMessage switches on; it also treats what == -1 as a generic
	 * failure.
	 */
	public static final int MSG_UPDATE = 300;
	public static final int MSG_ERROR = 400;
	/**
	 * Points to the most recently created instance and is cleared in onDestroy only if it still
	 * points to that instance, so destroying an older screen does not wipe a newer one's
	 * reference.
	 */
	public static Activity mActivitiesDetailActivity;
	/**
	 * Formats the activity start and end times, which are read as epoch milliseconds through new
	 * Date(long).
	 */
	private SimpleDateFormat dateFormat;

	private MaterialDialog loadingDialog;

	/**
	 * The record that titles, counts, likes, menus and navigation act on; after MSG_UPDATE it is
	 * the same object as activities.
	 */
	private Article article;
	private Activities activities;
	/**
	 * Acts as a "data ready" flag: onResume renders only when it is true. It is set for the
	 * intent-supplied activities and otherwise through setDataLoaded.
	 */
	private boolean joined;

	private ListView commentList;

	private CommentAdapter commentAdapter;

	private MaterialDialog confirmDialog;

	private View footerView;


	// View
	private ImageView coverImage;
	private TextView tribeName;
	private TextView title;
	private CircleImageView avatar;
	private TextView nickname;
	private TextView startTime;
	private TextView endTime;
	private TextView startAddress;
	private TextView endAddress;
	private WebView contentWeb;
	private LinearLayout likeLayout;
	private ImageView likeIcon;
	private TextView likeCountView;
	private TextView commentCountView;
	private TextView joinCountView;
	private TextView replyCountView;
	private TextView priceView;
	private LinearLayout tribeLayout;
	private LinearLayout joinCountLayout;
	private LinearLayout joinAvatarLayout;


	private List<Member> joinUsers;
	private List<Comment> comments;

	private TextView joinButton;
	private LinearLayout extraLayout;
	private Button followButton;
	private FriendService friendService;

	private ShareService shareService;

	String[] imageUrls;

	public UserDao mUserDao;

	/**
	 * Assigned in onCreateOptionsMenu and made visible again by handleMessage after a load.
	 */
	MenuItem editMenuItem;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_activities_detail);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mActivitiesDetailActivity = this;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		loadingDialog = DialogUtil.getLoadingDialog(this);

        mUserDao = MyApplication.getDaoSession(this).getUserDao();

		friendService = new FriendService(this);

		joined = false;
		// Extras are checked in a fixed order: activities, article, guide, notifyAct, then the
		// global CUR_ARTICLE. An Activities is stored straight into the Article field, so it is an
		// Article. A notification supplies only the id and title, which is enough for
		// loadActivityDetail to request the rest.
		if (getIntent().hasExtra("activities")) {
			article = (Activities) getIntent().getSerializableExtra(
					"activities");
		} else if (getIntent().hasExtra("article")) {
			article = (Article) getIntent().getSerializableExtra("article");
		} else if (getIntent().hasExtra("guide")) {
			article = (Article) getIntent().getSerializableExtra("guide");
		} else if (getIntent().hasExtra("notifyAct")) {
			NotifyAct notifyAct = (NotifyAct) getIntent().getSerializableExtra(
					"notifyAct");
			article = new Article();
			article.setId(notifyAct.getId());
			article.setTitle(notifyAct.getTitle());
		} else {
			article = ConstantUtils.CUR_ARTICLE;
		}


		// ShareService is given the article reference held at this point, so reassigning the field
		// later in handleMessage does not change this argument.
		shareService = new ShareService(this, article);
		View header = View.inflate(this, R.layout.header_activities_detail, null);
		// initViews has to run first because it also looks up commentList, which the next lines
		// use.
		initViews(header);

		// Header and footer are added before setAdapter, which older ListView versions require.
		commentList.addHeaderView(header);
		footerView = getLayoutInflater().inflate(R.layout.footer_more_comment, null);
		commentList.addFooterView(footerView);
		footerView.setOnClickListener(new DetailClickListener(this));

		// Starts empty; showActivities later hands the activity's reply list to the adapter.
		comments = new ArrayList<Comment>();
		commentAdapter = new CommentAdapter(this, comments);
		commentAdapter.setOnReplyClickListener(new DetailReplyClickListener(this));
		commentList.setAdapter(commentAdapter);

		// With an activities extra no request is made, and joined = true lets the onResume that
		// follows onCreate render it. Every other source loads the details from the server.
		if (getIntent().hasExtra("activities")) {
			activities = (Activities)getIntent().getSerializableExtra("activities");
			joined = true;
		} else {
			loadActivityDetail();

		}
	}


	/**
	 * 控件初始化页面控件并设置監听器
	 *
	 * @param header
	 */
	private void initViews(View header) {

		// Header views are found inside the inflated header, not the activity layout.
		tribeLayout = (LinearLayout) header.findViewById(R.id.tribe_layout);
		joinCountLayout = (LinearLayout) header.findViewById(R.id.join_count_layout);
		joinCountView = (TextView) header.findViewById(R.id.join_count);
		joinAvatarLayout = (LinearLayout) header.findViewById(R.id.join_img);
		commentCountView = (TextView) header.findViewById(R.id.comment);
		coverImage = (ImageView) header.findViewById(R.id.guide_img);
		tribeName = (TextView) header.findViewById(R.id.tribe_name);
		title = (TextView) header.findViewById(R.id.title);
		avatar = (CircleImageView) header.findViewById(R.id.avatar);
		nickname = (TextView) header.findViewById(R.id.nickname);
		followButton = (Button) header.findViewById(R.id.follow_button);
		startTime = (TextView) header.findViewById(R.id.start_time);
		endTime = (TextView) header.findViewById(R.id.end_time);
		startAddress = (TextView) header.findViewById(R.id.start_address);
		endAddress = (TextView) header.findViewById(R.id.end_address);
		contentWeb = (WebView) header.findViewById(R.id.content);
		likeLayout = (LinearLayout) header.findViewById(R.id.like_layout);
		likeIcon = (ImageView) header.findViewById(R.id.like_icon);
		likeCountView = (TextView) header.findViewById(R.id.like_count);


		// The reply count, join button, price, list and back button are part of the activity
		// layout itself, so they are found with the activity's findViewById.
		replyCountView = (TextView) findViewById(R.id.detail_reply_count);
		joinButton = (TextView) findViewById(R.id.join_button);
		priceView = (TextView) findViewById(R.id.price);

		commentList = (ListView) findViewById(R.id.comment_list);


		ImageView backView = (ImageView) findViewById(R.id.detail_back);


		avatar.setOnClickListener(this);
		nickname.setOnClickListener(this);
		tribeName.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		joinButton.setOnClickListener(this);


		commentCountView.setOnClickListener(this);
		joinCountView.setOnClickListener(this);
		replyCountView.setOnClickListener(this);
		followButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		startAddress.setOnClickListener(this);
		endAddress.setOnClickListener(this);

	}


	/**
	 * Title, reply and like counts, like state and body text come from the TopicManager entry
	 * cached under the activity id. Times, addresses, price, join data and replies come from the
	 * activities argument.
	 */
	private void showActivities(Activities activities) {
		if (activities != null) {
			Article article = TopicManager.mTopicList.get(activities.getId());

			// The organiser never sees a join button.
			if (activities.getCreateUserId().equals(ConstantUtils.CUR_USER.getUid())) {
				joinButton.setVisibility(View.GONE);
			} else {
				joinButton.setVisibility(View.VISIBLE);

				// Pay status 1 offers a clickable sign-up, 2 shows awaiting payment and 4 shows
				// already registered, both not clickable. Any other value leaves the button's text
				// and clickability as they were.
				switch (activities.getPayStatus()) {
					case 1:
						joinButton.setText("报名参加");
						joinButton.setClickable(true);
						break;
					case 2:
						joinButton.setText("等待付款");
						joinButton.setClickable(false);
						break;
					case 4:
						joinButton.setText("已报名");
						joinButton.setClickable(false);
						break;
				}


			}


			// Cover path built from the activity id, e.g. id 42 gives BASE_URL +
			// "/act/cover/42.jpg".
			String coverUrl = UrlUtils.BASE_URL + "/act/cover/" + activities.getId()
					+ ".jpg";
			Glide.with(this)
					.load(coverUrl)
					.placeholder(R.drawable.cover_default).error(R.drawable.cover_default).into(coverImage);

			// The creator id fills both slots, e.g. 7 gives "/user/head/7/7_M.png". %d needs a
			// numeric id.
			String headUrl = String.format(
					UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
					activities.getCreateUserId(), activities.getCreateUserId());
			// Keying the cached bitmap on the user's signature makes Glide fetch the avatar again
			// once that signature value changes.
			Glide.with(this)
					.load(headUrl)
					.asBitmap()
					.signature(new StringSignature(UserManager.mUserList.get(activities.getCreateUserId()).getSignature()))
					.placeholder(R.drawable.default_avatar_male)
					.error(R.drawable.default_avatar_male)
					.into(avatar);

			// The tribe row is hidden when the tribe name is null or empty.
			if (activities.getTribeName() != null && !activities.getTribeName().equals("")) {
				tribeLayout.setVisibility(View.VISIBLE);
				tribeName.setText(activities.getTribeName());
			} else {
				tribeLayout.setVisibility(View.GONE);
			}
			title.setText(article.getTitle());
			nickname.setText(activities.getCreateUserNickName());
			String start = dateFormat.format(new Date(activities.getActStartTime()));
			startTime.setText(start);
			String end = dateFormat.format(new Date(activities.getActEndTime()));
			endTime.setText(end);
			startAddress.setText(activities.getStartAddress());
			endAddress.setText(activities.getEndAddress());
			replyCountView.setText("" + article.getReplyCount());
			likeCountView.setText("" + article.getLikeCount());
			priceView.setText(activities.getPrice() + "元/人");
			loadContentHtml(article.getContent());
			User user;

			// Looks the creator up through the article field's creator id in the UserManager
			// cache. The follow callbacks below are bound to this user.
			user =  UserManager.mUserList.get(this.article.getCreateUserId());

			// 已赞
			if (article.getIsLike() == 1) {
				likeIcon.setColorFilter(getResources().getColor(R.color.red));
			}

			// Hides the follow button on the viewer's own post. Otherwise the label and icon
			// reflect whether the cached user is already followed.
			if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid().equals(this.article.getCreateUserId())) {
				followButton.setVisibility(View.GONE);
			} else {
				friendService.setOnFollowCallBackListener(new FollowCallBackListener(this, user));
				friendService.setOnUnFollowCallBackListener(new UnFollowCallBackListener(this, user));
				followButton.setVisibility(View.VISIBLE);
				if (user.getIsFollow() == 1) {
					followButton.setText("取消关注");
					setButtonIcon(followButton, R.drawable.unfollow_white_icon);
				} else {
					followButton.setText("加关注");
					setButtonIcon(followButton, R.drawable.follow_icon);
				}

			}

			commentCountView.setText(String.format(getResources().getString(R.string.comment_count), "" + article.getReplyCount()));
			joinCountView.setText(String.format(getResources().getString(R.string.comment_count), "" + activities.getJoinCount()));
			// Replaces the comment list with the activity's replies and passes it to the adapter.
			comments = activities.getReplyList();
			commentAdapter.changeAdapter(comments);

			joinUsers = activities.getJoinUserList();

			showJoinMembers();

		}
	}

	/**
	 * Wraps the post body in a dark-background page whose Content-Security-Policy allows images,
	 * media, fonts and inline styles from any source and falls back to 'none' for everything else.
	 * JavaScript and the "imagelistner" bridge are enabled for the image script that
	 * injectImageScript runs later.
	 */
	private void loadContentHtml(String content) {
		String html = "<html>\n" +
				"<head>\n" +
				"\t<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">\n" +
				"\t<meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; " +
				"img-src * data:; media-src *; font-src * data:; style-src * 'unsafe-inline'\">\n" +
				"\t<title>123</title>\n" +
				"</head>\n" +
				"<body style='background:#333333; color:white; width:100%;'>\n" +
				content +
				"</body>\n" +
				"</html>";
		contentWeb.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		contentWeb.getSettings().setJavaScriptEnabled(true);
		contentWeb.addJavascriptInterface(new ActivitiesDetailJavascriptInterface(this, this),
				"imagelistner");
		contentWeb.setWebViewClient(new DetailWebViewClient(this, null));

	}

	/**
	 * Returns without touching the row when there are no members. Otherwise it rebuilds the row
	 * from scratch, so repeated renders do not stack avatars.
	 */
	private void showJoinMembers() {

		if (joinUsers == null || joinUsers.size() == 0) {
			return;
		}
		joinAvatarLayout.removeAllViews();
		for (int i = 0; i < joinUsers.size(); i++) {
			Member user = joinUsers.get(i);
			// Each avatar is 40dp square with 3dp margins on every side, so one slot takes 46dp of
			// row width.
			int avatarWidth = (int) ViewUtil.dip2px(this, 40);
			int margin = (int) ViewUtil.dip2px(this, 3);
			CircleImageView imageView = new CircleImageView(this);
			ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
					avatarWidth, avatarWidth);
			layoutParams.setMargins(margin, margin, margin, margin);
			imageView.setLayoutParams(layoutParams);
			// The small "_S" head image is used here, unlike the "_M" image of the organiser.
			String headUrl = String.format(
					UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_S.png",
					user.getUserId(), user.getUserId());
			Glide.with(this)
					.load(headUrl)
					.asBitmap()
					.signature(new StringSignature(UserManager.mUserList.get(user.getUserId()).getSignature()))
					.placeholder(R.drawable.user_big_default_icon)
					.error(R.drawable.user_big_default_icon)
					.into(imageView);

			imageView.setOnClickListener(new MemberClickListener(this, user));

			joinAvatarLayout.addView(imageView);

		}

	}

	/**
	 * Collects every img source except emoticon images and hands the list to the bridge's
	 * initImage. It stretches those images to full width and makes each click call openImage with
	 * the list, the clicked src and a counter. The counter is shared by all images and goes up
	 * after each click, so the first click passes 0 and the second passes 1, whichever images were
	 * tapped.
	 */
	private void injectImageScript() {
		contentWeb.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\"); " +
				"var srcs = [];\n" +
				"var index = 0;" +
				"for (var i = 0; i < objs.length; i++) {\n" +
				"    if(objs[i].src.indexOf('kindedit/plugins/emoticons/images') < 0) {" +
				"        srcs.push(objs[i].src);\n" +
				"    }" +
				"};" +
				"\twindow.imagelistner.initImage(srcs);\n" +
				"for(var i = 0; i < objs.length; i++) { " +
				"    if(objs[i].src.indexOf('kindedit/plugins/emoticons/images') < 0) {" +
				"        objs[i].style.width = '100%'; " +
				"        objs[i].onclick = function() { " +
				"            window.imagelistner.openImage(srcs,index,this.src); " +
				"             index++; " +
				"         }" +
				"      }" +
				"}" +
				"})()");
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.follow_button:
				// Follow state is read from the UserManager cache. A followed creator gets the
				// unfollow confirmation and any other creator is followed straight away.
				if (UserManager.mUserList.get(article.getCreateUserId()).getIsFollow() == 1) {
					friendService.showUnfollowDialog(article.getCreateUserId());
				} else {
					friendService.follow(article.getCreateUserId());
				}
				break;

			case R.id.avatar:
			case R.id.nickname:
				openUserInfo();
				break;

			case R.id.detail_back:
				finish();
				break;

			case R.id.tribe_name:
				openTribe();
				break;

			case R.id.start_address:
			case R.id.end_address:
				startActivity(new Intent(this, LookLocationActivity.class));
				break;

			case R.id.like_layout:
				// A like is sent only if the article is not yet liked. The count is read before
				// the request so the callback gets the value to add to.
				if (article != null && article.getIsLike() != 1) {
					int curCount = article.getLikeCount();
					LikeService likeService = new LikeService(this, article);
					likeService.likeArtcle();
					likeService.setOnLikeCallBackListener(new LikeCallBackListener(this, curCount));
				}
				break;

			case R.id.join_button:

				// A missing user or uid 0 counts as not logged in and goes to the login screen.
				if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0) {
					startActivity(new Intent(this, LoginActivity.class));
				} else {
					Intent intent = new Intent(this, JoinActivitiesActivity.class);
					intent.putExtra("activities", activities);
					startActivity(intent);
				}
				break;

			case R.id.detail_reply_count:
			case R.id.comment:
				openCommentActivity();
				break;

			case R.id.join_count:
				Intent intent = new Intent(this, ActivitiesJoinMemberActivity.class);
				intent.putExtra("article", article);
				startActivity(intent);
				break;
		}
	}

	private void openUserInfo() {
		// The member reaches UserInfoActivity through the global CUR_MEMBER rather than an intent
		// extra, so it must be set before startActivity.
		ConstantUtils.CUR_MEMBER = new Member();
		ConstantUtils.CUR_MEMBER.setIsFollow(article.getCreateUserIsFollow());
		ConstantUtils.CUR_MEMBER.setUserId(article.getCreateUserId());
		ConstantUtils.CUR_MEMBER.setNickName(article.getCreateUserNickName());

		startActivity(new Intent(this, UserInfoActivity.class));
	}

	private void openTribe() {
		// Builds the Tribe from the tribe fields carried on the article.
		Tribe tribe = new Tribe(article.getTribeId(),
				article.getTribeName(), article.getTribeIsJoin(),
				article.getTribeIntroduce(), article.getTribeMemberCount(),
				article.getTribeIsPrivate(), article.getTribeIsOwner(),
				article.getTribePostCount(), article.getTribeUpdateDate());
		Intent intent = new Intent(this, TribeDetailActivity.class);
		intent.putExtra("tribe", tribe);

		startActivity(intent);
	}


	private void openCommentActivity() {
		Intent intent = new Intent(this, ActivitiesCommentActivity.class);
		intent.putExtra("article", article);
		startActivity(intent);
	}


	private void setButtonIcon(Button button, int iconId) {
		Drawable nav_up = getResources().getDrawable(iconId);
		// setCompoundDrawables draws nothing until the drawable has bounds, so they are set from
		// its minimum size first.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		button.setCompoundDrawables(nav_up, null, null, null);
	}


	private void loadActivityDetail() {
		// The loading dialog stays up until handleMessage receives any message, success or
		// failure.
		loadingDialog.show();
		HttpUtils.post(UrlUtils.Activities.actDetails, new ActivityDetailCallBack(this),
				new BasicNameValuePair("actId", "" + article.getId()),
				new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
	}


	@Override
	public void onResume() {
		super.onResume();
		// Reports the page start and resume to Umeng analytics, paired with onPause.
		MobclickAgent.onPageStart("ActivitiesDetailActivity");
		MobclickAgent.onResume(this);

		// Re-renders on every resume once data is ready, so the screen is refreshed on return from
		// join, edit or comment screens.
		if (joined) {
			showActivities(activities);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivitiesDetailActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activities_detail, menu);

		MenuItem menuItem = menu.findItem(R.id.action_settings);
		// The settings menu, which holds the edit item, is hidden unless the viewer created the
		// article.
		if (!ConstantUtils.CUR_USER.getUid().equals(article.getCreateUserId())) {
			menuItem.setVisible(false);
		}

		editMenuItem = menuItem.getSubMenu().findItem(R.id.menu_edit);
		// The edit item is shown for an intent-supplied activity. For a loaded one handleMessage
		// shows it after the load.
		if (getIntent().hasExtra("activities")) {
			editMenuItem.setVisible(true);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.menu_share:
				shareService.showShare();

				break;

			case R.id.menu_invite:
				Intent intent = new Intent(this, InviteActivitiesMemberActivity.class);
				intent.putExtra("activities", activities);
				startActivity(intent);
				break;

			case R.id.menu_delete:
				new DeleteArticleService(this).showDelDiolog(article);
				break;

			case R.id.menu_edit:
				Intent editIntent = new Intent(this, EditActivitiesActivity.class);
				editIntent.putExtra("activities", activities);
				startActivity(editIntent);
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global article so that a later screen opened without extras does not reuse
		// this one.
		ConstantUtils.CUR_ARTICLE = null;
		if (mActivitiesDetailActivity == this) {
			mActivitiesDetailActivity = null;
		}
	}


	/**
	 * Returns its argument so a caller can assign and use the value in one expression.
	 */
	public static Activities setActivities(ActivitiesDetailActivity activity, Activities activities) {
		activity.activities = activities;
		return activities;
	}

	public static void handleClick(ActivitiesDetailActivity activity) {
		activity.openCommentActivity();
	}

	public static void setFollowBackground(ActivitiesDetailActivity activity, Button button, int iconId) {
		activity.setButtonIcon(button, iconId);
	}

	/**
	 * Setting true makes the next onResume render the activities.
	 */
	public static boolean setDataLoaded(ActivitiesDetailActivity activity, boolean joined) {
		activity.joined = joined;
		return joined;
	}

	public static Button getFollowButton(ActivitiesDetailActivity activity) {
		return activity.followButton;
	}

	public static void onPageLoadFinished(ActivitiesDetailActivity activity) {
		activity.injectImageScript();
	}

	public static Article getArticle(ActivitiesDetailActivity activity) {
		return activity.article;
	}

	public static ImageView getLikeImage(ActivitiesDetailActivity activity) {
		return activity.likeIcon;
	}

	public static TextView getLikeCountText(ActivitiesDetailActivity activity) {
		return activity.likeCountView;
	}

	public static Activities getActivities(ActivitiesDetailActivity activity) {
		return activity.activities;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The dialog is dismissed before the switch, so it closes for every message code.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
			case MSG_UPDATE:
				// Expects activities to be set already, e.g. through setActivities. Caching it
				// under its id is what lets showActivities find the entry it reads title and
				// counts from.
				article = activities;
				TopicManager.mTopicList.put(article.getId(), article);
				showActivities(activities);

				// A tribe name on the loaded post reveals the edit item. editMenuItem exists only
				// after onCreateOptionsMenu has run.
				if (article.getTribeName() != null && !article.getTribeName().equals("")) {
					editMenuItem.setVisible(true);
				}

				break;

			case MSG_ERROR:
				// For MSG_ERROR, obj is expected to be the error text to show.
				ToastUtil.showToast(this, (String) msg.obj);
				break;

			case -1:
				ToastUtil.showToast(this, R.string.common_error);
				break;

			default:
				break;
		}
		return false;
	}

}
