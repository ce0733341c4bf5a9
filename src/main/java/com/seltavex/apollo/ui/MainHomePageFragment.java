/*
 * Builds and runs the home feed screen: a list of articles with a header holding an image
 * carousel, a sort spinner, recommended tribes and recommended users. The article list is fetched
 * page by page from the server with the chosen sort order, and the result is handed to
 * HomeArticlesCallback. Listener and callback classes from outside receive this fragment and reach
 * its private state through the static accessors. Several of them report back through
 * handleMessage with the MSG_ codes. That method counts completion messages so that it can stop
 * the pull-to-refresh spinner.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.melnykov.fab.FloatingActionButton;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.PicPagerAdapter;
import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.common.view.AutoScrollViewPager;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.db.RecommendTribe;
import com.seltavex.apollo.db.RecommendTribeUser;
import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewUtil;
import com.seltavex.apollo.utils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.HomeRefreshListener;
import unnamed.HomeSortSelectedListener;
import unnamed.RecommendUserClickListener;
import unnamed.HomeFollowCallbackListener;
import unnamed.HomeUnfollowCallbackListener;
import unnamed.ShowUnfollowDialogClickListener;
import unnamed.FollowUserClickListener;
import unnamed.TribeClickListener;
import unnamed.UserClickListener;
import unnamed.SwipeRefreshTouchListener;
import unnamed.HomeArticlesCallback;
import unnamed.ArticleItemClickListener;
import unnamed.HomeAddClickListener;
import unnamed.HomeScrollDirectionListener;
import unnamed.HomePreScrollListener;
import unnamed.NoTribeDialogDismissClickListener;
import unnamed.ViewPagerDismissListener;
import unnamed.TribeListCallback;
import unnamed.FabClickListener;

public class MainHomePageFragment extends Fragment implements Handler.Callback {
	/**
	 * Message codes dispatched in handleMessage; every one of them also dismisses the loading
	 * dialog before its own case runs.
	 */
	public static final int MSG_REFRESH_DONE = 1;
	public static final int MSG_POST_TOPIC = 2;
	public static final int MSG_TOAST = 3;
	public static final int MSG_TOAST_RES = 4;

	public static final int MSG_CHANGE_ADAPTER = 100;

	// 热度，时间，精华排序
	private static final String[] SORT_LABELS = { "按热度排序", "按时间排序", "按精华排序" };
	private View rootView;

	/**
	 * Holds the articles shown by topicAdapter. setArticleList can swap in a new list, so the
	 * adapter is re-bound with whatever list this field holds when MSG_CHANGE_ADAPTER arrives.
	 */
	private List<Article> topicList = null;
	/**
	 * Sent as the "page" body parameter by loadTopics; refresh resets it to 1 only when the
	 * spinner is already on its first entry.
	 */
	private int currentPage = 1;
	/**
	 * Only read and written through getPageCount and setPageCount.
	 */
	private int listPage = 1;
	private SwipeRefreshLayout swipeRefresh = null;
	private TopicListAdapter topicAdapter = null;
	private ListView listView = null;
	private MainActivity activity = null;
	private View footerView;
	/**
	 * Stored inverted relative to the accessors: setLoadFinished(f, false) sets this to true, and
	 * isLoadFinished then returns false.
	 */
	private boolean isLoadingMore;
	private MaterialDialog loadingDialog;

	// 排序的方式
	private String orderType = "";

	// 图片轮播
	private AutoScrollViewPager galleryPager;

	// 圆点指示器
	private CirclePageIndicator pageIndicator;

	/**
	 * Rebuilt from scratch on each fillRecommendTribes and fillRecommendUsers call, because both
	 * start with removeAllViews.
	 */
	private LinearLayout tribeContainer;
	private LinearLayout userContainer;

	private UserDao userDao;

	// 供监听器访问的静态方法
	public static MainActivity getHostActivity(MainHomePageFragment fragment) {
		return fragment.activity;
	}

	public static List<Article> getArticleList(MainHomePageFragment fragment) {
		return fragment.topicList;
	}

	public static void setArticleList(MainHomePageFragment fragment, List<Article> articles) {
		fragment.topicList = articles;
	}

	public static int getCurrentPage(MainHomePageFragment fragment) {
		return fragment.currentPage;
	}

	public static void setCurrentPage(MainHomePageFragment fragment, int page) {
		fragment.currentPage = page;
	}

	public static void increasePage(MainHomePageFragment fragment) {
		fragment.currentPage++;
	}

	public static int getPageCount(MainHomePageFragment fragment) {
		return fragment.listPage;
	}

	public static void setPageCount(MainHomePageFragment fragment, int pageCount) {
		fragment.listPage = pageCount;
	}

	/**
	 * Returns the negation of isLoadingMore, so it is true before any load-more has started.
	 */
	public static boolean isLoadFinished(MainHomePageFragment fragment) {
		return !fragment.isLoadingMore;
	}

	public static void setLoadFinished(MainHomePageFragment fragment, boolean finished) {
		fragment.isLoadingMore = !finished;
	}

	public static View getLoadingView(MainHomePageFragment fragment) {
		return fragment.footerView;
	}

	public static SwipeRefreshLayout getSwipeRefreshLayout(MainHomePageFragment fragment) {
		return fragment.swipeRefresh;
	}

	public static UserDao getUserDao(MainHomePageFragment fragment) {
		return fragment.userDao;
	}

	public static ListView getListView(MainHomePageFragment fragment) {
		return fragment.listView;
	}

	/**
	 * Posts a request for currentPage with the current orderType; it does not reset the page
	 * itself.
	 */
	public static void loadArticles(MainHomePageFragment fragment) {
		fragment.loadTopics();
	}

	public static void setSortField(MainHomePageFragment fragment, String orderType) {
		fragment.orderType = orderType;
	}

	public static void setTribeList(MainHomePageFragment fragment, List<Tribe> tribes) {
		fragment.joinedTribes = tribes;
	}

	/**
	 * Shows the loading dialog and asks the server for the user's tribes; MSG_POST_TOPIC later
	 * decides between the post screen and the no-tribe dialog.
	 */
	public static void handleAddClick(MainHomePageFragment fragment) {
		fragment.requestAboutTribe();
	}

	public static Spinner getActionButton(MainHomePageFragment fragment) {
		return fragment.orderSpinner;
	}

	public static void setButtonBackground(MainHomePageFragment fragment, Button button, int resId) {
		fragment.applyDrawable(button, resId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so inflation, view setup and the three net* requests run
		// only on the first call. Later calls return the same rootView, which onDestroyView has
		// detached from its old parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_home_page, container, false);
			activity = (MainActivity) getActivity();
			userDao = MyApplication.getDaoSession(getActivity()).getUserDao();

			loadingDialog = DialogUtil.getLoadingDialog(activity);
			initViews(rootView);

			activity.netGallery();
			activity.netRecommendTribe();
			activity.netRecommendUser();
		}
		return rootView;
	}

	private void initViews(View rootView) {
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.main_home_page_topic_swipe_refresh);
		listView = (ListView) rootView.findViewById(R.id.main_home_page_topic_listview);
		// The header is added before setAdapter, which older ListView versions require for header
		// views. initHeader also uses listView, so the lookup above must come first.
		initHeader();
		swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
		int offset = (int) ViewUtil.dip2px(activity, 64);
		// The refresh indicator travels from just below the action bar to 64dp further down, so it
		// is not hidden under the bar.
		swipeRefresh.setProgressViewOffset(false, activity.getActionBarSize(), activity.getActionBarSize() + offset);
		footerView = View.inflate(activity, R.layout.cw_footer, null);
		listView.addFooterView(footerView);
		// The footer stays in the list but hidden until load-more code makes it visible through
		// getLoadingView.
		footerView.setVisibility(View.GONE);
		footerView.setClickable(false);
		topicList = new ArrayList<Article>();
		topicAdapter = new TopicListAdapter(activity, topicList, false);
		listView.setAdapter(topicAdapter);
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		FloatingActionButton floatingButton = (FloatingActionButton) rootView
				.findViewById(R.id.main_home_page_fab);
		floatingButton.setOnClickListener(new HomeAddClickListener(this));
		// The button follows the list's scrolling, and the two listeners receive the scroll
		// events.
		floatingButton.attachToListView(listView, new HomeScrollDirectionListener(this),
				new HomePreScrollListener(this));
	}

	private void showNoTribeDialog() {
		MaterialDialog materialDialog = new MaterialDialog(activity);
		materialDialog.setTitle("提醒");
		materialDialog.setTitleColorByResId(R.color.cw_yellow);
		materialDialog.setMessage("您还未加入任何部落，快去加入您感兴趣的部落再来发帖吧！");
		materialDialog.setPositiveButton("确定", new NoTribeDialogDismissClickListener(this, materialDialog));
		materialDialog.setOnDismissListener(new ViewPagerDismissListener(this));
		// Touches outside the dialog are ignored, so it closes through its button or back
		// navigation.
		materialDialog.setCanceledOnTouchOutside(false);
		materialDialog.show();
	}

	private List<Tribe> joinedTribes;

	private void requestAboutTribe() {
		loadingDialog.show();
		// ConstantUtils.CUR_USER must be non-null here, since its token and uid are read directly.
		// The loading dialog shown above is dismissed by handleMessage on the next message of any
		// code.
		HttpUtils.post(UrlUtils.Tribe.getAboutTribeAction, new TribeListCallback(this),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
				new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""));
	}

	public void refresh() {
		// Starts a new round of completion counting; handleMessage stops the refresh spinner once
		// four MSG_REFRESH_DONE messages have arrived.
		refreshCount = 0;
		activity.initGallery();
		activity.initRecommendTribe();
		activity.initRecommendUser();
		// On the first sort entry the page resets to 1 and the list reloads. Otherwise this branch
		// only moves the spinner back to entry 0 and leaves currentPage unchanged.
		if (orderSpinner.getSelectedItemPosition() == 0) {
			currentPage = 1;
			loadTopics();
		} else
			orderSpinner.setSelection(0);
	}

	private Spinner orderSpinner;
	private TextView sortLabel;

	private void initHeader() {
		View headerView = View.inflate(activity, R.layout.hd_main_home_page, null);
		View flag = headerView.findViewById(R.id.hd_main_home_page_flag);
		@SuppressWarnings("deprecation")
		int flagHeight = (int) (ViewUtil.sp2px(activity, 14) + ViewUtil.dip2px(activity, 16) * 2);
		flag.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				flagHeight + activity.getActionBarSize()));
		galleryPager = (AutoScrollViewPager) headerView.findViewById(R.id.hd_main_home_page_gallery);
		pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.hd_main_home_page_indicator);
		orderSpinner = (Spinner) headerView.findViewById(R.id.hd_main_home_page_time_sort);
		sortLabel = (TextView) headerView.findViewById(R.id.hd_main_home_page_sort_label);
		initSlidingPlayView();
		tribeContainer = (LinearLayout) headerView.findViewById(R.id.hd_main_home_page_other_tribe);
		fillRecommendTribes();
		userContainer = (LinearLayout) headerView.findViewById(R.id.hd_main_home_page_tuijian_user);
		fillRecommendUsers();
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, SORT_LABELS);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sortLabel.setOnClickListener(new FabClickListener(this));
		orderSpinner.setAdapter(spinnerAdapter);
		orderSpinner.setOnItemSelectedListener(new HomeSortSelectedListener(this));
		// Passing false makes the header row not selectable, so tapping it does not reach
		// ArticleItemClickListener.
		listView.addHeaderView(headerView, null, false);
	}

	private void fillRecommendUsers() {
		userContainer.removeAllViews();
		// Every recommended user id must be present in UserManager.mUserList, because its follow
		// flag and signature are read without a null check.
		for (int i = 0; i < activity.mRecommendUserList.size(); i++) {
			RecommendUser recommendUser = activity.mRecommendUserList.get(i);
			final User dbUser = UserManager.mUserList.get(recommendUser.getUserId());
			View itemView = View.inflate(activity, R.layout.hd_main_home_page_recomend_user, null);

			// The user id fills both slots, so id 42 gives BASE_URL + "/user/head/42/42_M.png".
			String photoUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
					recommendUser.getUserId(), recommendUser.getUserId());
			CircleImageView imgView = (CircleImageView) itemView
					.findViewById(R.id.recomend_user_item_head_img);
			Glide.with(activity)
					.load(photoUrl)
					.asBitmap()
					.signature(
							new StringSignature(UserManager.mUserList.get(recommendUser.getUserId())
									.getSignature())).placeholder(R.drawable.user_ic_default)
					.error(R.drawable.user_ic_default).into(imgView);
			imgView.setOnClickListener(new RecommendUserClickListener(this, recommendUser, dbUser));
			TextView nameTv = (TextView) itemView.findViewById(R.id.recomend_user_item_nickname_tv);
			TextView signTv = (TextView) itemView.findViewById(R.id.recomend_user_item_sign_tv);
			final Button addBtn = (Button) itemView.findViewById(R.id.recomend_user_item_add_btn);
			// Each row gets its own FriendService, whose follow and unfollow callbacks hold that
			// row's button and user. A result therefore updates only the row it came from.
			final FriendService friendService = new FriendService(activity);
			friendService.setOnFollowCallBackListener(new HomeFollowCallbackListener(this, addBtn, dbUser,
					friendService, recommendUser));
			friendService.setOnUnFollowCallBackListener(new HomeUnfollowCallbackListener(this, addBtn, dbUser,
					friendService, recommendUser));
			// The current user never gets a follow button on their own card. Other users see
			// "取消关注" when isFollow is 1, and "加关注" for any other value.
			if (ConstantUtils.CUR_USER != null
					&& ConstantUtils.CUR_USER.getUid().equals(recommendUser.getUserId())) {
				addBtn.setVisibility(View.GONE);
			} else {
				addBtn.setVisibility(View.VISIBLE);
				if (dbUser.getIsFollow() == 1) {
					addBtn.setText("取消关注");
					applyDrawable(addBtn, R.drawable.community_ic_adduser_blue);
					addBtn.setOnClickListener(new ShowUnfollowDialogClickListener(this, friendService,
							recommendUser));
				} else {
					addBtn.setText("加关注");
					applyDrawable(addBtn, R.drawable.community_ic_adduser_red);
					addBtn.setOnClickListener(new FollowUserClickListener(this, friendService,
							recommendUser));
				}
			}

			nameTv.setText(recommendUser.getNickName());
			signTv.setText(recommendUser.getSign());
			userContainer.addView(itemView);
			// Dividers go only between items: three users give dividers after indexes 0 and 1 and
			// none after the last.
			if (i != activity.mRecommendUserList.size() - 1)
				userContainer.addView(createDivider());
		}
		// Sent even when the list is empty, so this call always counts once toward the four
		// completions handleMessage waits for.
		UIHandler.sendEmptyMessage(MSG_REFRESH_DONE, this);
	}

	private void applyDrawable(Button addBtn, int resId) {
		Drawable drawable = getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
		// set to its minimum size first. The icon is placed on the left.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		addBtn.setCompoundDrawables(drawable, null, null, null);
	}

	private void fillRecommendTribes() {
		tribeContainer.removeAllViews();
		for (int i = 0; i < activity.mRecommendTribeList.size(); i++) {
			RecommendTribe recommendTribe = activity.mRecommendTribeList.get(i);
			// This Tribe is built from the recommendation data and handed to the click listener.
			// The labels below come from TribeManager.mTribeMap instead, which must contain every
			// recommended tid.
			final Tribe tribe = new Tribe(recommendTribe.getTid(), recommendTribe.getName(),
					recommendTribe.getIsJoin(), recommendTribe.getIntroduce(),
					recommendTribe.getMemberCount(), recommendTribe.getIsPrivate(),
					recommendTribe.getIsOwner(), recommendTribe.getPostCount(), recommendTribe.getUpdateDate());
			View itemView = View.inflate(activity, R.layout.hd_main_home_page_recomend_tribe, null);
			itemView.setOnClickListener(new TribeClickListener(this, tribe));
			TextView name = (TextView) itemView
					.findViewById(R.id.hd_main_home_page_recomend_tribe_item_name);
			TextView introduce = (TextView) itemView
					.findViewById(R.id.hd_main_home_page_recomend_tribe_item_introduce);
			TextView memberCount = (TextView) itemView
					.findViewById(R.id.hd_main_home_page_recomend_tribe_item_member_count);
			Tribe dbTribe = TribeManager.mTribeMap.get(recommendTribe.getTid());
			name.setText(dbTribe.getName());
			introduce.setText(dbTribe.getIntroduce());
			memberCount.setText(dbTribe.getMemberCount() + " 个成员");
			String url = String
					.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", recommendTribe.getTid(),
							recommendTribe.getTid());
			Glide.with(activity).load(url).asBitmap().placeholder(R.drawable.loading_01)
					.error(R.drawable.loading_01)
					.into((ImageView) itemView.findViewById(R.id.item_tribe_head));
			LinearLayout headBar = (LinearLayout) itemView
					.findViewById(R.id.hd_main_home_page_recomend_tribe_item_head_bar);
			// Each member avatar is 28dp square with 3dp on every side, so each one takes 34dp of
			// the head bar.
			int size = (int) ViewUtil.dip2px(activity, 28);
			int margin = (int) ViewUtil.dip2px(activity, 3);
			for (int j = 0; j < recommendTribe.getJoinUserList().size(); j++) {
				RecommendTribeUser rtu = (RecommendTribeUser) recommendTribe.getJoinUserList().get(j);
				// The avatar's cache signature is read from this lookup, so each joined user id
				// must be present in UserManager.mUserList.
				User user = UserManager.mUserList.get(rtu.getUserId());
				CircleImageView image = new CircleImageView(activity);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				lp.setMargins(margin, margin, margin, margin);
				image.setLayoutParams(lp);
				// Uses the "_S" image for these small avatars, while the user cards use "_M".
				String photoUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_S.png",
						rtu.getUserId(), rtu.getUserId());
				Glide.with(activity).load(photoUrl).asBitmap()
						.signature(new StringSignature(user.getSignature())).placeholder(R.drawable.user_ic_default)
						.error(R.drawable.user_ic_default).into(image);

				image.setOnClickListener(new UserClickListener(this, user));

				headBar.addView(image);
			}

			tribeContainer.addView(itemView);
			if (i != activity.mRecommendTribeList.size() - 1)
				tribeContainer.addView(createDivider());
		}
		// Counts as one of the four completions, even when there are no tribes.
		UIHandler.sendEmptyMessage(MSG_REFRESH_DONE, this);
	}

	/** 初始化轮播控件 */
	@SuppressWarnings("deprecation")
	public void initSlidingPlayView() {
		// Nothing is set up when the activity has no gallery list yet. The pager then has no
		// adapter, auto-scroll and indicator, and the code here does not call this method again.
		if (activity.mGalleryList != null) {
			PicPagerAdapter adapter = new PicPagerAdapter(activity, activity.mGalleryList);
			galleryPager.setAdapter(adapter);
			galleryPager.setOnTouchListener(new SwipeRefreshTouchListener(this));
			galleryPager.startAutoScroll();
			// The carousel interval is 4000 milliseconds.
			galleryPager.setInterval(4000);
			pageIndicator.setViewPager(galleryPager);
		}
	}

	private View createDivider() {
		View divider = new View(activity);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ViewUtil
				.dip2px(activity, 2)));
		divider.setBackgroundColor(getResources().getColor(R.color.divider_bg));
		return divider;
	}

	private void loadTopics() {
		RequestParams params = new RequestParams();
		// userId and token are sent only for a logged-in user whose uid is non-zero. Page and
		// orderType are always sent, with orderType possibly empty.
		if (ConstantUtils.CUR_USER != null && ConstantUtils.CUR_USER.getUid() != 0) {
			params.addBodyParameter(new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""));
			params.addBodyParameter(new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
		}
		params.addBodyParameter(new BasicNameValuePair("page", currentPage + ""));
		params.addBodyParameter(new BasicNameValuePair("orderType", orderType));
		HttpUtils.post(UrlUtils.Recommend.topic, params, new HomeArticlesCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainHomePageFragment");
		if (topicAdapter != null && topicList != null) {
			// Removes articles whose ids appear in TopicManager.mDelTopic. The iterator's own
			// remove avoids a ConcurrentModificationException while the list is being walked.
			if (TopicManager.mDelTopic.size() != 0) {// 有已删除的动态就更新本页
				Iterator<Article> iterator = topicList.iterator();
				while (iterator.hasNext()) {// 拿出一个动态
					Article temp = iterator.next();
					if (TopicManager.mDelTopic.containsKey(temp.getId()))// 将删除的动态从列表里面移除
						iterator.remove();
				}
				// Rebinds only when deletions exist; the list is otherwise left as is on resume.
				topicAdapter.changeAdapter(topicList);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainHomePageFragment");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A View can have only one parent, so the cached rootView is detached here to let the next
		// onCreateView return it without an add failing.
		if (rootView != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	/**
	 * Reset by refresh and increased per MSG_REFRESH_DONE. The equality test means the spinner
	 * stops at exactly the fourth message and not again on later ones.
	 */
	private int refreshCount;

	public void updateRecommendTribe() {
		fillRecommendTribes();
	}

	public void updateRecommendUser() {
		fillRecommendUsers();
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case MSG_REFRESH_DONE:
			refreshCount++;
			// Before a refresh resets the counter, earlier fill calls may already have moved it
			// past 4, so it can skip this check until refresh sets it back to zero.
			if (refreshCount == 4) {
				swipeRefresh.setRefreshing(false);
			}
			break;
		case MSG_POST_TOPIC:
			// joinedTribes is filled through setTribeList. A null or empty list shows the reminder
			// dialog instead of opening the post screen.
			if (joinedTribes == null || joinedTribes.size() == 0) {
				showNoTribeDialog();
			} else {
				Intent intent = new Intent(activity, PostTopicActivity.class);
				// The list's runtime type must implement Serializable for this cast and extra to
				// work.
				intent.putExtra("tribeList", (Serializable) (joinedTribes));
				startActivity(intent);
			}
			break;
		case MSG_TOAST:
			ToastUtil.showToast(activity, (String) msg.obj);
			break;
		case MSG_TOAST_RES:
			ToastUtil.showToast(activity, R.string.NET_DEFINE_TOAST);
			break;
		case MSG_CHANGE_ADAPTER:
			topicAdapter.changeAdapter(topicList);
			break;
		}
		// Returning false tells the Handler that the message was not fully consumed, so its own
		// handleMessage also runs.
		return false;
	}

}
