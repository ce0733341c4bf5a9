/*
 * Shows the home screen's activity list page by page, with a sort spinner in a list header,
 * pull-to-refresh, a load-more footer and a floating button tied to list scrolling. The view is
 * built once and cached in rootView. Outside listener and callback classes receive this fragment
 * and read or change its page, pageCount, orderType, canLoadMore, footer and list through the
 * static accessors at the end. loadActivities posts the current page and orderType. handleMessage
 * receives the outcome as MSG_* codes, resets the refresh and footer state, and then shows the
 * page, clears the list or rolls the page back. onResume drops items listed in
 * TopicManager.mDelTopic.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.FabScrollListener;
import unnamed.FabPreScrollListener;
import unnamed.ColoredArrayAdapter;
import unnamed.SortSpinnerListener;
import unnamed.ActivitiesRefreshListener;
import unnamed.ActivitiesItemClickListener;
import unnamed.ActivitiesLoadCallback;
import unnamed.ActivitiesAdapter;

/**
 * 首页“活动”Fragment
 * 
 */
public class MainActivitiesFragment extends Fragment implements Handler.Callback {

	private static final int MSG_FAILED = 0x001;// 加载失败
	private static final int MSG_LOADED = 0x003;// 加载成功
	/** 提示错误信息 */
	private static final int MSG_ERROR_MESSAGE = 0x006;

	private MainActivity activity = null;

	/**
	 * Starts at 1; reloadFirstPage resets it to 1, nextPage moves it forward, and a failed load
	 * past the first page moves it back by one.
	 */
	private int page = 1;// 当前页数
	private int pageCount;// 总页数

	private View rootView;// 缓存Fragment view
	private ListView listView;
	private View footerView;// ListView的底部布局
	private List<Activities> activitiesList;// 活动列表

	private Spinner orderSpinner;
	/**
	 * handleMessage sets this back to true after every response; the scroll and load code reach it
	 * through canLoadMore and setCanLoadMore.
	 */
	private boolean canLoadMore = true;// 标记是否可以再加载
	private SwipeRefreshLayout refreshLayout;
	private FloatingActionButton fab;

	private ActivitiesAdapter adapter;
	/**
	 * Stays an empty string until setOrderType changes it, and is sent as the orderType form
	 * field.
	 */
	private String orderType = "";

	/**
	 * These are the spinner labels; reloadFirstPage treats position 0 as the default order.
	 */
	private static final String[] orderTypes = new String[] { "全部", "按热度排序", "按时间排序" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MainActivity) getActivity();
		// The view and all its listeners are set up only on the first call; later calls return the
		// cached view with its list and adapter as they were left.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_activities, container, false);
			initViews(rootView);

			// <<<<< ListView Adapter
			footerView = inflater.inflate(R.layout.list_more_footer, listView, false);
			footerView.setClickable(false);
			footerView.setVisibility(View.GONE);
			listView.addFooterView(footerView);
			fab.attachToListView(listView, new FabScrollListener(this), new FabPreScrollListener(this));
			ArrayAdapter<String> spinnerAdapter = new ColoredArrayAdapter(this, activity, android.R.layout.simple_spinner_item, orderTypes);
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			orderSpinner.setAdapter(spinnerAdapter);
			orderSpinner.setOnItemSelectedListener(new SortSpinnerListener(this));
			refreshLayout.setOnRefreshListener(new ActivitiesRefreshListener(this));
			// The first adapter wraps this list object; if setActivitiesList later swaps in
			// another list, handleMessage either rebuilds the adapter for page 1 or passes the new
			// list through setActivities.
			activitiesList = new ArrayList<Activities>();
			adapter = new ActivitiesAdapter(this, activitiesList, activity);
			listView.setAdapter(adapter);
			// <<<<< ListView Adapter
			// Item点击查看帖子详情
			listView.setOnItemClickListener(new ActivitiesItemClickListener(this));
		}

		return rootView;
	}

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.list);
		View headerView = View.inflate(activity, R.layout.list_header_spinner, null);
		View spinnerParent = headerView.findViewById(R.id.spinnerParent);
		// 头部高度：两倍16dp边距加14sp文字，再留出ActionBar的高度
		int spinnerHeath = (int) (ViewUtil.dip2px(activity, 16.0F) * 2.0F + ViewUtil.sp2px(activity, 14.0F));
		spinnerParent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, spinnerHeath + activity.getActionBarSize()));
		// The header is added with isSelectable false, so a tap on it does not reach the item
		// click listener.
		listView.addHeaderView(headerView, null, false);
		orderSpinner = (Spinner) headerView.findViewById(R.id.orderSpinner);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
		int dp64 = (int) ViewUtil.dip2px(activity, 64);
		// The refresh indicator starts at the action bar's height and is pulled down to 64dp below
		// that point.
		refreshLayout.setProgressViewOffset(false, activity.getActionBarSize(), dp64 + activity.getActionBarSize());
		fab = (FloatingActionButton) view.findViewById(R.id.fab);
	}

	/**
	 * 重新加载第一页数据<br/>
	 * 如果排序已选“全部”直接请求第一页数据；否则切换回“全部”
	 */
	private void reloadFirstPage() {
		// When another sort order is selected, nothing is loaded here; setSelection(0) changes the
		// selection, and the spinner's registered selection listener is notified of the change.
		if (orderSpinner.getSelectedItemPosition() == 0) {
			// 已选“全部”
			page = 1;
			loadActivities();
		} else {
			// 切换回“全部”
			orderSpinner.setSelection(0);
		}
	}

	/**
	 * 按当前页码和排序类型加载活动数据
	 */
	private void loadActivities() {
		// The uid and token come from ConstantUtils.CUR_USER, so a current user must be set before
		// any load.
		HttpUtils.post(UrlUtils.Activities.getActList, new ActivitiesLoadCallback(this), new BasicNameValuePair("page", page + ""), new BasicNameValuePair("orderType", orderType), new BasicNameValuePair(
				"userId", ConstantUtils.CUR_USER.getUid() + ""), new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every response ends the refresh animation, hides the footer and re-enables loading more,
		// before the message code is looked at.
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}

		footerView.setVisibility(View.GONE);
		canLoadMore = true;
		switch (msg.what) {
		case MSG_FAILED:
			// 加载失败
			ToastUtil.showToast(activity, R.string.network_request_fail_hint);
			// On page 1 a failure empties the list; past page 1 the counter goes back by one, so a
			// failed page 3 leaves page at 2, the last page shown.
			if (page == 1) {
				// 清空列表
				activitiesList.clear();
				adapter.setActivities(activitiesList);
			} else if (page > 1) {
				page--;
			}
			break;
		case MSG_LOADED:
			// 加载成功
			if (page == 1) {
				// The first page gets a new adapter over the current list, which may be a
				// different object since setActivitiesList; later pages only refresh the existing
				// adapter.
				adapter = new ActivitiesAdapter(this, activitiesList, activity);
				listView.setAdapter(adapter);
			} else {
				adapter.setActivities(activitiesList);
			}
			break;
		// This follows the same rollback as MSG_FAILED, but the toast text is the String carried
		// in msg.obj.
		case MSG_ERROR_MESSAGE:
			// 显示加载错误，回退到前一页
			ToastUtil.showToast(activity, (String) msg.obj);
			if (page == 1) {
				// 清空列表
				activitiesList.clear();
				adapter.setActivities(activitiesList);
			} else if (page > 1) {
				page--;
			}
			break;
		}
		return false;
	}

	@Override
	public void onDestroyView() {
		// A View can have only one parent, so the cached root is detached from its old container
		// before onCreateView hands it out again.
		super.onDestroyView();
		// 从父容器移除缓存的视图
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		 // umeng
	    MobclickAgent.onPageStart("MainActivitiesFragment");
		// This pruning runs only once the adapter and list exist and TopicManager.mDelTopic holds
		// at least one entry.
		if(adapter != null && activitiesList != null && TopicManager.mDelTopic.size() != 0){
			
			// Items whose id is a key in mDelTopic are removed through the iterator, which avoids
			// a ConcurrentModificationException while walking the list.
			Iterator<Activities> iter = activitiesList.iterator(); 
			while(iter.hasNext()){ 
				Article item = (Article) iter.next();
				if(TopicManager.mDelTopic.containsKey(item.getId())){
					iter.remove();
				}
			}
			adapter.setActivities(activitiesList);
		}
	}
	  @Override
	  public void onPause() {
		  super.onPause();
		  // umeng
	    MobclickAgent.onPageEnd("MainActivitiesFragment");  	     
	  }

	/**
	 * These static accessors take the fragment explicitly; each setter stores its value and
	 * returns it unchanged.
	 */
	public static int setPage(MainActivitiesFragment view, int page) {
		view.page = page;
		return page;
	}

	public static MainActivity getMainActivity(MainActivitiesFragment view) {
		return view.activity;
	}

	public static String setOrderType(MainActivitiesFragment view, String orderType) {
		view.orderType = orderType;
		return orderType;
	}

	public static List setActivitiesList(MainActivitiesFragment view, List activitiesList) {
		view.activitiesList = activitiesList;
		return activitiesList;
	}

	public static boolean setCanLoadMore(MainActivitiesFragment view, boolean canLoadMore) {
		view.canLoadMore = canLoadMore;
		return canLoadMore;
	}

	public static int setPageCount(MainActivitiesFragment view, int pageCount) {
		view.pageCount = pageCount;
		return pageCount;
	}

	public static ListView getListView(MainActivitiesFragment view) {
		return view.listView;
	}

	public static int getPage(MainActivitiesFragment view) {
		return view.page;
	}

	public static int getPageCount(MainActivitiesFragment view) {
		return view.pageCount;
	}

	public static boolean canLoadMore(MainActivitiesFragment view) {
		return view.canLoadMore;
	}

	public static View getFooterView(MainActivitiesFragment view) {
		return view.footerView;
	}

	/**
	 * Post-increment: it returns the current page and then advances it, so with page at 2 the
	 * caller gets 2 and page becomes 3.
	 */
	public static int nextPage(MainActivitiesFragment view) {
		return view.page++;
	}

	public static void loadActivitiesFor(MainActivitiesFragment view) {
		view.loadActivities();
	}

	public static void reloadFirstPageFor(MainActivitiesFragment view) {
		view.reloadFirstPage();
	}

	public static List<Activities> getActivitiesList(MainActivitiesFragment view) {
		return view.activitiesList;
	}

}
