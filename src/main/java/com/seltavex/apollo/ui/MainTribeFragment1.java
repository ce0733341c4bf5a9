/*
 * Shows the tribe screen: a header with the user's own tribes, the newest tribes and a sort
 * spinner sits above a paged list of all tribes, with pull-to-refresh and a floating create
 * button. onCreateView builds the view tree once and wires listener and callback objects from the
 * unnamed package, which reach the fragment's private state only through the static accessors at
 * the bottom. Requests go out through HttpUtils with those callbacks, and handleMessage turns
 * message codes into adapter updates, footer and visibility changes and page-counter corrections.
 * onResume decides on each visit whether to show the login button or fetch the user's tribes.
 */
package com.seltavex.apollo.ui;

import static com.seltavex.apollo.utils.ConstantUtils.CUR_MEMBER;
import static com.seltavex.apollo.utils.ConstantUtils.CUR_USER;

import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.MyGridView;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.AllTribeRefreshListener;
import unnamed.AllTribeFabScrollListener;
import unnamed.AllTribeFabPreScrollListener;
import unnamed.TribeDetailItemClickListener;
import unnamed.NewTribeItemClickListener;
import unnamed.TribeGridItemClickListener;
import unnamed.TribeSortSelectedListener;
import unnamed.TribePageRequestCallback;
import unnamed.TribeRefreshRequestCallback;
import unnamed.AllTribeListAdapter;
import unnamed.TribeIconAdapter;
import unnamed.TribeGridAdapter;

public class MainTribeFragment1 extends Fragment implements Handler.Callback,
		View.OnClickListener {

	private static final int MSG_LOAD_FAILED = 100;

	private static final int MSG_ALL_TRIBE_LOADED = 400;

	private static final int MSG_ALL_TRIBE_ERROR = 500;

	private static final int MSG_MY_TRIBE_LOADED = 600;

	private static final int MSG_TOAST = 700;

	private static final int MSG_EMPTY_SHOWN = 800;

	/**
	 * Labels for the sort spinner; position 0 is the default that resetAndLoadTribes returns to.
	 */
	private static final String[] orderLabels = { "全部", "按时间排序", "按热度排序" };

	private List<Tribe> myTribes;

	private TribeIconAdapter myTribeAdapter;

	private AllTribeListAdapter allTribeAdapter;

	private TribeGridAdapter newTribeAdapter;

	private SwipeRefreshLayout refreshLayout;

	private MyGridView newTribeGrid;

	private MyGridView myTribeGrid;

	private ListView allTribeListView;

	private TextView emptyTribeView;

	private View footerView;

	/**
	 * Read and written through canLoadMore and setCanLoadMore; handleMessage sets it to true after
	 * every all-tribes load, whether it succeeded or failed.
	 */
	private boolean loadingMore;

	private Spinner orderSpinner;

	private FloatingActionButton createTribeButton;

	private MainActivity mainActivity = null;

	private View rootView = null;

	private TextView viewMoreView;

	private List<Tribe> allTribes = null;

	/**
	 * Sent as the orderType parameter of each all-tribes request and changed only through
	 * setSortKey.
	 */
	private String orderType = "";

	/**
	 * 1-based page of the all-tribes list sent with each request; hideFabBeforeLoad moves it
	 * forward and handleMessage moves it back when a load fails.
	 */
	private int currentPage = 1;

	private int secondaryPage = 1;

	private Button loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Refreshed on every call, because getActivity and every callback read this cast activity.
		mainActivity = (MainActivity) getActivity();
		// The inflated tree is kept across view recreation, so setup, listeners, adapters and the
		// first new-tribe request run only once per fragment instance; onDestroyView detaches the
		// tree so it can be returned again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_tribe_fragment_2, null);
			// Fragment界面布局，初始化有关View
			initViews(rootView);
			// 获取新部落列表
			mainActivity.netNewTribe();
			// 为SwipeRefreshLayout设置刷新监听器。
			refreshLayout.setOnRefreshListener(new AllTribeRefreshListener(this));
			// The refresh indicator starts at the action bar's bottom edge and travels 64dp
			// further down, so it is not drawn behind the bar.
			int offset = (int) ViewUtil.dip2px(mainActivity, 64);
			refreshLayout.setProgressViewOffset(false,
					mainActivity.getActionBarSize(),
					mainActivity.getActionBarSize() + offset);

			// Both scroll listeners receive this fragment so they can reach its state while the
			// list scrolls.
			createTribeButton.attachToListView(allTribeListView,
					new AllTribeFabScrollListener(this),
					new AllTribeFabPreScrollListener(this));
			// 公共部落列表点击事件
			allTribeListView
					.setOnItemClickListener(new TribeDetailItemClickListener(
							this));
			// 新建部落点击事件
			newTribeGrid.setOnItemClickListener(new NewTribeItemClickListener(
					this));
			// 我的部落点击事件
			myTribeGrid
					.setOnItemClickListener(new TribeGridItemClickListener(this));
			// 下拉排序列表
			ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(
					mainActivity, android.R.layout.simple_spinner_item,
					orderLabels);
			adapterSpinner
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			orderSpinner.setAdapter(adapterSpinner);
			orderSpinner
					.setOnItemSelectedListener(new TribeSortSelectedListener(
							this));
			// handleMessage passes these fields back to the adapters, so a list replaced through
			// setTribes or setGridTribes is shown only after the matching message arrives.
			myTribes = new ArrayList<Tribe>();
			allTribes = new ArrayList<Tribe>();
			myTribeAdapter = new TribeIconAdapter(this, myTribes, mainActivity);
			allTribeAdapter = new AllTribeListAdapter(this, allTribes,
					mainActivity);
			// This adapter shares the activity's mNewTribeList; updateNewTribe and onResume push
			// that list into it again.
			newTribeAdapter = new TribeGridAdapter(this,
					mainActivity.mNewTribeList, mainActivity);
			allTribeListView.setAdapter(allTribeAdapter);
			newTribeGrid.setAdapter(newTribeAdapter);
			myTribeGrid.setAdapter(myTribeAdapter);
		}

		return rootView;
	}

	private void initViews(View v) {
		allTribeListView = (ListView) v.findViewById(R.id.my_list);
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_layout);
		createTribeButton = (FloatingActionButton) v
				.findViewById(R.id.btn_create_tribe);
		// Everything above the list rows (search area, my tribes, new tribes, sort spinner, login
		// button) lives in one header view, so it scrolls together with the list.
		View headeView = View.inflate(mainActivity, R.layout.list_head_tribe,
				null);
		View searchView = headeView.findViewById(R.id.search_view);
		// The search area is one 14sp text line plus 16dp above and below, plus the action bar
		// height; for example, 28 px of text and 32 px of padding on each side give 92 px plus the
		// bar.
		int searchHeight = (int) (ViewUtil.sp2px(mainActivity, 14) + 2 * ViewUtil
				.dip2px(mainActivity, 16));
		RelativeLayout.LayoutParams searchViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, searchHeight
						+ mainActivity.getActionBarSize());
		searchView.setLayoutParams(searchViewParams);
		emptyTribeView = (TextView) headeView.findViewById(R.id.empty_tribe);
		newTribeGrid = (MyGridView) headeView
				.findViewById(R.id.grid_new_tribe_list);
		myTribeGrid = (MyGridView) headeView
				.findViewById(R.id.grid_my_tribe_list);
		orderSpinner = (Spinner) headeView.findViewById(R.id.spin_priority);
		viewMoreView = (TextView) headeView.findViewById(R.id.view_more);
		viewMoreView.setOnClickListener(MainTribeFragment1.this);

		loginButton = (Button) headeView.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		allTribeListView.addHeaderView(headeView);
		headeView.setClickable(false);
		// The footer is added once and only toggled; handleMessage hides it after each load ends.
		footerView = View.inflate(mainActivity, R.layout.list_no_more, null);
		allTribeListView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setClickable(false);
		createTribeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			startActivity(new Intent(mainActivity, LoginActivity.class));
			break;
		case R.id.view_more:
			// The global CUR_MEMBER is overwritten with a copy of the logged-in user's id,
			// nickname, city and sign before UserInfoActivity is started with isLookTribe set to
			// true.
			CUR_MEMBER = new Member();
			CUR_MEMBER.setUserId(CUR_USER.getUid());
			CUR_MEMBER.setNickName(CUR_USER.getNickName());
			CUR_MEMBER.setCity(CUR_USER.getCity());
			CUR_MEMBER.setSign(CUR_USER.getSign());
			Intent intent = new Intent(mainActivity, UserInfoActivity.class);
			intent.putExtra("isLookTribe", true);
			startActivity(intent);
			break;
		case R.id.btn_create_tribe:
			// 跳转到创建部落页面前检测是否登录
			if (CUR_USER == null || CUR_USER.getUid() == 0) {
				startActivity(new Intent(mainActivity, LoginActivity.class));
			} else {
				startActivity(new Intent(mainActivity, CreateTribeActivity.class));
			}

			break;
		}
	}

	private void resetAndLoadTribes() {

		// When the spinner is already on position 0, the page is reset to 1 and fetched here.
		// Otherwise only the selection moves back to 0, and the spinner notifies
		// TribeSortSelectedListener of the change instead. The new-tribe list is requested in both
		// cases.
		if (orderSpinner.getSelectedItemPosition() == 0) {
			currentPage = 1;
			fetchAllTribes();
		} else {
			orderSpinner.setSelection(0);
		}
		mainActivity.netNewTribe();
	}

	@Override
	public boolean handleMessage(Message msg) {

		// Any message ends the pull-to-refresh animation, whichever request it answers.
		if (refreshLayout.isRefreshing()) {

			refreshLayout.setRefreshing(false);
		}

		switch (msg.what) {
		case MSG_TOAST:
			ToastUtil.showToast(mainActivity, (String) msg.obj);
			break;
		case MSG_ALL_TRIBE_LOADED:
			footerView.setVisibility(View.GONE);
			// A true value here means another page may be requested, which is what canLoadMore
			// reports.
			loadingMore = true;
			allTribeAdapter.setTribes(allTribes);
			break;
		case MSG_ALL_TRIBE_ERROR:
			// A failed page load undoes the step made before the request but never goes below 1: a
			// failure on page 3 leaves 2, and page 1 stays 1.
			if (currentPage > 1) {
				currentPage--;
			}
			footerView.setVisibility(View.GONE);
			loadingMore = true;
			ToastUtil.showToast(mainActivity, (String) msg.obj);
			break;
		case MSG_EMPTY_SHOWN:
			emptyTribeView.setVisibility(View.VISIBLE);
			viewMoreView.setVisibility(View.GONE);
			break;
		case MSG_MY_TRIBE_LOADED:
			myTribeAdapter.setTribes(myTribes);
			// With fewer than five tribes the view-more link is hidden; for example, 4 tribes hide
			// it and 5 show it.
			if (myTribes.size() < 5) {
				viewMoreView.setVisibility(View.GONE);
			} else {
				viewMoreView.setVisibility(View.VISIBLE);
			}
			emptyTribeView.setVisibility(View.GONE);
			break;
		case MSG_LOAD_FAILED:
			if (currentPage > 1) {
				currentPage--;
			}
			footerView.setVisibility(View.GONE);
			loadingMore = true;
			ToastUtil.showToast(mainActivity, R.string.net_err);
			break;

		case -1:
			ToastUtil.showToast(mainActivity, R.string.net_err);
			break;

		}

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	/**
	 * Posts one page request with the user id, token, current orderType and currentPage; CUR_USER
	 * must be non-null here, and TribePageRequestCallback receives the response.
	 */
	private void fetchAllTribes() {
		HttpUtils.post(UrlUtils.Tribe.getAllTribe,
				new TribePageRequestCallback(this), new BasicNameValuePair(
						"userId", CUR_USER.getUid() + ""), new BasicNameValuePair(
						"token", CUR_USER.getToken()), new BasicNameValuePair(
						"orderType", orderType), new BasicNameValuePair("page",
						currentPage + ""));
	}

	/**
	 * Pushes the activity's current mNewTribeList into the new-tribe grid.
	 */
	public void updateNewTribe() {
		newTribeAdapter.setTribes(mainActivity.mNewTribeList);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A View may have only one parent, so the cached root is removed from its container here;
		// without this, attaching it again after the next onCreateView would fail.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	/**
	 * Requests the logged-in user's tribes, with TribeRefreshRequestCallback receiving the reply;
	 * onResume calls it only for a user with a non-zero uid.
	 */
	public void getMyTribe() {
		HttpUtils.post(UrlUtils.Tribe.getMyTribeAction,
				new TribeRefreshRequestCallback(this), new BasicNameValuePair(
						"userId", CUR_USER.getUid() + ""), new BasicNameValuePair(
						"token", CUR_USER.getToken()));

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainTribeFragment1"); // 统计页面

		// Pushes both cached lists again so the rows reflect data that changed while the fragment
		// was not visible.
		if (allTribeAdapter != null && allTribes != null) {
			allTribeAdapter.setTribes(allTribes);
		}
		if (newTribeAdapter != null && mainActivity.mNewTribeList != null) {
			newTribeAdapter.setTribes(mainActivity.mNewTribeList);
		}
		// When logged out, the my-tribe grid is emptied and both its empty message and view-more
		// link are hidden, leaving only the login button.
		if (CUR_USER == null || CUR_USER.getUid() == 0) {
			myTribes.clear();
			myTribeAdapter.setTribes(myTribes);
			emptyTribeView.setVisibility(View.GONE);
			viewMoreView.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
		} else {
			loginButton.setVisibility(View.GONE);
			getMyTribe();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the onPageStart call in onResume under the same page name.
		MobclickAgent.onPageEnd("MainTribeFragment1");
	}

	/**
	 * These static accessors let the listener and callback classes in the unnamed package reach
	 * private fields and methods; each setter returns the value it stored.
	 */
	public static MainActivity getActivity(MainTribeFragment1 fragment) {
		return fragment.mainActivity;
	}

	public static List<Tribe> getTribes(MainTribeFragment1 fragment) {
		return fragment.allTribes;
	}

	public static List<Tribe> setTribes(MainTribeFragment1 fragment, List<Tribe> tribes) {
		return fragment.allTribes = tribes;
	}

	public static List<Tribe> getGridTribes(MainTribeFragment1 fragment) {
		return fragment.myTribes;
	}

	public static List<Tribe> setGridTribes(MainTribeFragment1 fragment, List<Tribe> tribes) {
		return fragment.myTribes = tribes;
	}

	public static int getCurrentPage(MainTribeFragment1 fragment) {
		return fragment.currentPage;
	}

	public static int setCurrentPage(MainTribeFragment1 fragment, int page) {
		return fragment.currentPage = page;
	}

	// secondaryPage holds the page count of the all-tribes list
	public static int getPageCount(MainTribeFragment1 fragment) {
		return fragment.secondaryPage;
	}

	public static int setPageCount(MainTribeFragment1 fragment, int pageCount) {
		return fragment.secondaryPage = pageCount;
	}

	public static ListView getListView(MainTribeFragment1 fragment) {
		return fragment.allTribeListView;
	}

	public static boolean canLoadMore(MainTribeFragment1 fragment) {
		return fragment.loadingMore;
	}

	public static boolean setCanLoadMore(MainTribeFragment1 fragment, boolean canLoadMore) {
		return fragment.loadingMore = canLoadMore;
	}

	/**
	 * Returns the list footer, not the create button.
	 */
	public static View getFab(MainTribeFragment1 fragment) {
		return fragment.footerView;
	}

	/**
	 * Steps to the next page; a failed load steps it back in handleMessage.
	 */
	public static int hideFabBeforeLoad(MainTribeFragment1 fragment) {
		// This is a post-increment, so the page before the step is returned: with currentPage 2,
		// the call returns 2 and leaves 3.
		return fragment.currentPage++;
	}

	public static void loadTribePage(MainTribeFragment1 fragment) {
		fragment.fetchAllTribes();
	}

	public static void reloadTribes(MainTribeFragment1 fragment) {
		fragment.resetAndLoadTribes();
	}

	/**
	 * Only stores the sort key and does not start a fetch by itself.
	 */
	public static String setSortKey(MainTribeFragment1 fragment, String orderType) {
		return fragment.orderType = orderType;
	}
}
