/*
 * Confirms and carries out the deletion of a shared topic or an activity, chosen by the Article's
 * type. showDelDiolog stores the article and opens the confirm dialog, whose buttons are handled
 * by listener objects. sendDelete is a static entry that lets code outside the class run the
 * private request. Replies come back through handleMessage, which closes the loading dialog,
 * records a successful deletion and finishes the screens.
 */
package com.seltavex.apollo.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.ui.ActInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.http.RequestParams;

import me.drakeet.materialdialog.MaterialDialog;

import unnamed.ArticleDeleteCancelListener;
import unnamed.ArticleDeleteConfirmListener;
import unnamed.DeleteArticleCallback;

/**
 * 删除话题或活动
 * 
 */
public class DeleteArticleService implements Handler.Callback {

	private final static int MSG_DELETE_SUCCESS = 1;
	private final static int MSG_DELETE_ERROR = 2;
	private Context context;
	private AlertDialog dialog;
	private Article article;

	/**
	 * The context must be an Activity: the inflater comes from it, and a successful delete
	 * finishes it. The loading dialog gets a transparent window and does not close when the user
	 * touches outside it.
	 */
	public DeleteArticleService(Context context) {
		this.context = context;
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.circle_loading_dialog, null);
		dialog = new AlertDialog.Builder(context).setView(layout).create();
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(context.getResources().getColor(
						android.R.color.transparent)));
		dialog.setCanceledOnTouchOutside(false);
	}

	public void showDelDiolog(Article article) {
		this.article = article;
		String title = "提醒";
		String message = "";
		// Type 0 is a shared topic; every other type gets the activity wording.
		if (article.getType() == 0) {
			message = "确定删除该分享？";
		} else {
			message = "确定删除该活动？";
		}
		final MaterialDialog dialog = new MaterialDialog(context);

		dialog.setTitle(title).setTitleColorByResId(R.color.font_color)
				.setMessage(message);
		dialog.setNegativeButton("取消", new ArticleDeleteCancelListener(
				DeleteArticleService.this, dialog));
		dialog.setPositiveButton("确定", new ArticleDeleteConfirmListener(
				DeleteArticleService.this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static void sendDelete(DeleteArticleService service) {
		service.sendDeleteRequest();
	}

	/**
	 * Needs showDelDiolog to have set article first. Type 0 posts topicId to the topic URL and
	 * type 1 posts actId to the activity URL; both add the current user's id and token.
	 */
	private void sendDeleteRequest() {
		dialog.show();
		String url = "";
		RequestParams params = new RequestParams();
		if (article.getType() == 0) {
			url = UrlUtils.Topic.deleteTopic;
			params.addBodyParameter("topicId", article.getId() + "");
		} else if (article.getType() == 1) {
			url = UrlUtils.Activities.deleteAct;
			params.addBodyParameter("actId", article.getId() + "");
		}
		params.addBodyParameter("userId", ConstantUtils.CUR_USER.getUid() + "");
		params.addBodyParameter("token", ConstantUtils.CUR_USER.getToken());
		HttpUtils.post(url, params, new DeleteArticleCallback(
				DeleteArticleService.this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Runs for every message, including codes not listed below, so the loading dialog never
		// stays up after a reply.
		dialog.dismiss();
		switch (msg.what) {
		case MSG_DELETE_SUCCESS:
			ToastUtil.showToast(context, "删除成功");
			// 存入要删除的话题
			TopicManager.mDelTopic.put(article.getId(), article);

			// After the article is stored in the shared mDelTopic under its id, the static
			// ActInfoActivity instance is finished if one is open, and then the host Activity.
			if (ActInfoActivity.mActInfoActivity != null) {
				ActInfoActivity.mActInfoActivity.finish();
			}
			((Activity) context).finish();
			break;
		case MSG_DELETE_ERROR:
			ToastUtil.showToast(context, (String) msg.obj);
			break;
		// -1 marks a network failure and shows the generic error string instead of a server
		// message.
		case -1:
			ToastUtil.showToast(context, R.string.net_error);
			break;
		}
		return false;
	}

}
