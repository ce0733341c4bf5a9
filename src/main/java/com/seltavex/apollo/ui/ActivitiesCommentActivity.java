/*
 * Lists an article's comments page by page and lets a signed-in user post a top-level comment or a
 * reply to one. Scrolling, reply clicks, the send button and request results are handled by
 * separate listener and callback objects bound to this activity. The static get/set methods and
 * the loadCommentsFor and sendReplyFor hooks expose its private state and actions to them. Result
 * codes end in handleMessage, which first closes the loading dialog, sets loaded and hides the
 * list footer before acting on the code.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.CommentAdapter;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.CommentClickListener;
import unnamed.CommentPageCallBack;
import unnamed.CommentScrollListener;
import unnamed.ReplyClickListener;
import unnamed.ReplyRequestCallBack;

/**
 * 活动评论管理
 */
public class ActivitiesCommentActivity extends BaseActivity implements
		Handler.Callback {
	// 无数据错误
	public static final int MSG_LIST_ERROR = 500;
	// 提交评论后评论结果
	public static final int MSG_REPLY_SUCCESS = 100;
	// 提交评论后评论结果
	public static final int MSG_REPLY_ERROR = 200;

	/**
	 * Tells handleMessage to hand the current comments list to the adapter.
	 */
	public static final int MSG_LIST_REFRESH = 600;

	/**
	 * Shows a no-comments toast and steps the page back the same way an error does.
	 */
	public static final int MSG_LIST_EMPTY = 700;
	private ListView listView;
	private CommentAdapter adapter;
	private List<Comment> comments;
	private Article article;
	private EditText commentInput;
	private View footerView;
	// 当前页
	private int page = 1;
	// 上一次已经加载过了
	private boolean loaded = false;
	// 回复父评论ID
	private int parentId;
	// 回复位置
	private int replyIndex;
	private UserDao userDao;
	private int currentPosition;
	private AlertDialog loadingDialog;

	// 供外部监听器和回调访问的方法
	public static int setReplyIndex(ActivitiesCommentActivity activity, int replyIndex) {
		activity.replyIndex = replyIndex;
		return replyIndex;
	}

	public static EditText getCommentInput(ActivitiesCommentActivity activity) {
		return activity.commentInput;
	}

	public static List setComments(ActivitiesCommentActivity activity, List comments) {
		// Replaces the field only. The adapter gets it on MSG_LIST_REFRESH, and later replies are
		// added to whatever list is stored here.
		activity.comments = comments;
		return comments;
	}

	public static boolean setLoaded(ActivitiesCommentActivity activity, boolean loaded) {
		activity.loaded = loaded;
		return loaded;
	}

	public static int setParentId(ActivitiesCommentActivity activity, int parentId) {
		activity.parentId = parentId;
		return parentId;
	}

	public static ListView getListView(ActivitiesCommentActivity activity) {
		return activity.listView;
	}

	public static int getPage(ActivitiesCommentActivity activity) {
		return activity.page;
	}

	public static int setCurrentPosition(ActivitiesCommentActivity activity, int currentPosition) {
		activity.currentPosition = currentPosition;
		return currentPosition;
	}

	public static int getCurrentPosition(ActivitiesCommentActivity activity) {
		return activity.currentPosition;
	}

	public static int setPage(ActivitiesCommentActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static boolean isLoaded(ActivitiesCommentActivity activity) {
		return activity.loaded;
	}

	public static View getFooterView(ActivitiesCommentActivity activity) {
		return activity.footerView;
	}

	// 返回当前页后翻到下一页
	public static int nextPage(ActivitiesCommentActivity activity) {
		// With page at 2 this returns 2 and leaves page at 3.
		return activity.page++;
	}

	public static void loadCommentsFor(ActivitiesCommentActivity activity) {
		activity.loadComments();
	}

	public static void sendReplyFor(ActivitiesCommentActivity activity) {
		activity.submitReply();
	}

	public static UserDao getUserDao4(ActivitiesCommentActivity activity) {
		return activity.userDao;
	}

	public static List getComments(ActivitiesCommentActivity activity) {
		return activity.comments;
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		userDao = MyApplication.getDaoSession(this).getUserDao();

		View view = getLayoutInflater().inflate(R.layout.dialog_loading_none, null);

		loadingDialog = new AlertDialog.Builder(this).setView(view).create();
		// The transparent window background leaves only the inflated loading view visible, and
		// touches outside cannot close it.
		loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		loadingDialog.setCanceledOnTouchOutside(false);

		if (getIntent().hasExtra("article")) {
			article = (Article) getIntent().getSerializableExtra("article");
		} else {
			// Without an "article" extra the shared current article is used, so one of the two
			// must be set before this screen opens.
			article = ConstantUtils.CUR_ARTICLE;
		}
		initViews();
		// Shown before the first request, and dismissed by handleMessage whatever the result.
		loadingDialog.show();
		loadComments();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.id_lv_comment);
		commentInput = (EditText) findViewById(R.id.id_et_comment_input);
		ImageButton commentButton = (ImageButton) findViewById(R.id.id_ibtn_send);
		footerView = getLayoutInflater()
				.inflate(R.layout.base_lv_footer, null);
		// The footer is added before setAdapter, which older ListView versions require, and starts
		// hidden; handleMessage hides it again after each result.
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setClickable(false);
		comments = new ArrayList<>();
		adapter = new CommentAdapter(this, comments);
		adapter.setOnReplyClickListener(new ReplyClickListener(this));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CommentScrollListener(this));
		commentButton.setOnClickListener(new CommentClickListener(this));
	}

	/**
	 * 提交评论
	 * 
	 */
	private void submitReply() {
		// 判断用户是否登录
		if (ConstantUtils.CUR_USER == null
				|| ConstantUtils.CUR_USER.getUid() == 0) {
			// Reached when there is no current user or its id is 0; the login screen opens instead
			// of posting.
			startActivity(new Intent(ActivitiesCommentActivity.this,
					LoginActivity.class));
			return;
		}

		String content = commentInput.getText().toString().trim();
		// Whitespace-only input trims to empty and is rejected with a toast before any dialog or
		// request.
		if (content.equals("")) {
			ToastUtil.showToast(this, "评论不能为空");
			return;
		}
		loadingDialog.show();
		// parentId 0 posts a top-level comment. Any other value replies to that comment, whose
		// list position must already be in replyIndex for handleMessage.
		HttpUtils.post(UrlUtils.Activities.replyAct,
				new ReplyRequestCallBack(this),
				new BasicNameValuePair("actId", "" + article.getId()),
				new BasicNameValuePair("userId", ""
						+ ConstantUtils.CUR_USER.getUid()),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
				new BasicNameValuePair("parentId", "" + parentId),
				new BasicNameValuePair("content", content));
	}

	private void loadComments() {
		// page is read when the call is made, so nextPage or setPage must move it before this
		// runs.
		HttpUtils.post(UrlUtils.Activities.actReplyList,
				new CommentPageCallBack(this),
				new BasicNameValuePair("actId", "" + article.getId()),
				new BasicNameValuePair("page", "" + page));
	}

	@Override
	public boolean handleMessage(Message msg) {
		loadingDialog.dismiss();
		loaded = true;
		footerView.setVisibility(View.GONE);
		switch (msg.what) {
		case MSG_LIST_ERROR:
			ToastUtil.showToast(this, (String) msg.obj);
			// Undoes one page step after a failed load, e.g. 3 back to 2, and never goes below 1.
			if (page > 1) {
				page--;
			}
			break;
		case MSG_REPLY_SUCCESS:
			commentInput.setText("");
			// 最旧评论靠后和条目增加相一致
			Reply reply = (Reply) msg.obj;
			// parentId 0 means a top-level comment: the Reply's fields are copied into a new
			// Comment placed at index 0.
			if (parentId == 0) {
				// 添加到前面
				Comment comment = new Comment();
				comment.setId(reply.getId());
				comment.setContent(reply.getContent());
				comment.setFromUserId(reply.getFromUserId());
				comment.setFromUserNickName(reply.getFromUserNickName());
				comment.setCreateDate(reply.getCreateDate());
				comments.add(0, comment);
			} else {
				// 添加到子列表前面
				Comment comment = comments.get(replyIndex);
				List<Reply> childReply = comment.getChildReply();
				if (childReply == null) {
					childReply = new ArrayList<Reply>();
					comment.setChildReply(childReply);
				}
				childReply.add(0, reply);
			}
			adapter.changeAdapter(comments);
			// 修改文章评论总数
			Article temp = TopicManager.mTopicList.get(article.getId());
			// Keeps the shared topic cache in step: if it holds an entry for this article's id,
			// that entry's reply count goes up by one.
			if (temp != null) {
				temp.setReplyCount(temp.getReplyCount()+1);
			}
			break;
		case MSG_REPLY_ERROR:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case -1:
			ToastUtil.showToast(this, R.string.time_out);
			if (page > 1) {
				page--;
			}
			break;
		case MSG_LIST_REFRESH:
			adapter.changeAdapter(comments);
			break;
		case MSG_LIST_EMPTY:
			ToastUtil.showToast(this, "没有评论");
			if (page > 1) {
				page--;
			}
		default:
			break;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getLocalClassName()); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}
}
