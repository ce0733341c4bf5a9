/*
 * Handles the guide list response. It parses the JSON into a result set, stores the guides on the
 * activity and fills the user, topic and tribe caches from them. It then posts MSG_LIST or
 * MSG_EMPTY to the activity through UIHandler. A server-reported failure and a network failure
 * both post message -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Guide;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.GuideActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Date;
import java.util.List;

public class GuideRequestCallback extends RequestCallBack<String> {
	private final GuideActivity activity;

	public GuideRequestCallback(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// GuideResultType supplies the full generic type ResultSet<List<Guide>>, which Gson needs
		// to build Guide objects inside the list.
		ResultSet<List<Guide>> resultSet = (ResultSet<List<Guide>>) GsonUtils.parse(responseInfo.result,
				new GuideResultType().getType());
		LogUtils.d(responseInfo.result);
		if (resultSet.isSuccess()) {

			activity.mListGuides = resultSet.getData();
			if (activity.mListGuides == null) {
				// A missing data list ends here, before any cache is touched.
				UIHandler.sendEmptyMessage(GuideActivity.MSG_EMPTY, activity);
				return;
			}

			for (Guide guide : activity.mListGuides) {
				UserManager.cacheUser(guide.getCreateUserId(),
						guide.getCreateUserNickName(),
						guide.getCreateUserIsFollow(),
						new Date().getTime(), activity.iRes);
			}

			UserManager.cacheUserWithArticleList(activity.mListGuides,
					activity.iRes);

			// Guides are keyed by id in the shared topic map, replacing any earlier entry with the
			// same id.
			for (Article article : activity.mListGuides) {
				TopicManager.mTopicList.put(article.getId(), article);
			}

			for (Article article : activity.mListGuides) {
				// Type 1 articles without a tribe name are skipped; all others, including those of
				// any other type, have their tribe fields cached.
				if (article.getType().equals(1) && article.getTribeName() == null) {
					continue;
				}
				TribeManager.cacheTribe(article.getTribeId(),
						article.getTribeName(),
						article.getTribeIsJoin(),
						article.getTribeIntroduce(),
						article.getTribeMemberCount(),
						article.getTribeIsPrivate(),
						article.getTribeIsOwner(),
						article.getTribePostCount(),
						article.getTribeUpdateDate());
			}

			if (activity.mListGuides == null
					|| activity.mListGuides.size() == 0) {
				UIHandler.sendEmptyMessage(GuideActivity.MSG_EMPTY, activity);
			} else {
				UIHandler.sendEmptyMessage(GuideActivity.MSG_LIST, activity);
			}
		} else {
			Message msg = new Message();
			msg.obj = resultSet.getMessage();
			msg.what = 300;
			UIHandler.sendEmptyMessage(-1, activity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		UIHandler.sendEmptyMessage(-1, activity);
	}
}
