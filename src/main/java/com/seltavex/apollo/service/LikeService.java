/*
 * Sends a like for one topic or activity and, on success, updates the shared TopicManager entry
 * for it. The Article given to the constructor decides which item is liked and which entry is
 * changed. Results arrive through handleMessage, which calls the like listener only on success.
 */
package com.seltavex.apollo.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.http.RequestParams;

import unnamed.ArticleLikeRequestCallback;

/**
 * 处理点赞的业务逻辑
 * 
 */
public class LikeService implements Handler.Callback {
	private Context context;
	private Article article;

	public LikeService(Context context, Article article) {
		this.context = context;
		this.article = article;
	}

	/**
	 * 赞话题或活动
	 */
	public void likeArtcle() {
		// A null user or uid 0 goes to the login screen, and no request is made.
		if (ConstantUtils.CUR_USER == null
				|| ConstantUtils.CUR_USER.getUid() == 0) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		} else {
			// Type 0 posts topicId to the topic URL and type 1 posts actId to the activity URL;
			// both add the user's id and token.
			String url = "";
			RequestParams params = new RequestParams();
			// 赞的是分享话题
			if (article.getType() == 0) {
				url = UrlUtils.Topic.likeTopic;
				params.addBodyParameter("topicId", article.getId() + "");
			} else if (article.getType() == 1) {
				url = UrlUtils.Activities.likeAct;
				params.addBodyParameter("actId", article.getId() + "");
			}
			params.addBodyParameter("userId", ConstantUtils.CUR_USER.getUid()
					+ "");
			params.addBodyParameter("token", ConstantUtils.CUR_USER.getToken());
			HttpUtils.post(url, params, new ArticleLikeRequestCallback(LikeService.this));
		}
	}

	private final static int MSG_LIKE_SUCCESS = 1;
	private final static int MSG_LIKE_ERROR = 2;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LIKE_SUCCESS:
			// msg.obj holds the new like count as an Integer. The entry under the article's id
			// must already exist in mTopicList, and both its like flag and its count are set.
			int likeCount = (Integer) msg.obj;
			TopicManager.mTopicList.get(article.getId())
					.setIsLike(1);
			TopicManager.mTopicList.get(article.getId())
					.setLikeCount(likeCount);
			// likeListener must be set before the reply arrives; the error cases only show a toast
			// and never call it.
			likeListener.onCallBack(true);
			break;
		case MSG_LIKE_ERROR:
			ToastUtil.showToast(context, (String) msg.obj);
			break;
		// -1 is the network failure code and shows the generic error string.
		case -1:
			ToastUtil.showToast(context, R.string.net_error);
			break;
		}
		return false;
	}
	OnLikeCallBackListener likeListener;

	public void setOnLikeCallBackListener(
			OnLikeCallBackListener listener) {
		this.likeListener = listener;
	}

	public interface OnLikeCallBackListener {
		void onCallBack(boolean isLike);
	}

}
