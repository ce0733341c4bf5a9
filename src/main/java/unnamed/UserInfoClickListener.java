/*
 * Opens UserInfoActivity for an article's author. The author's id, nickname and follow flag are
 * copied into a new Member, which replaces any previous value in the static
 * ConstantUtils.CUR_MEMBER. The intent itself carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.common.adapter.TopicListAdapter;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;

public class UserInfoClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final Article article;

    public UserInfoClickListener(TopicListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // A fresh Member is created on each click, so fields not copied here keep their defaults
        // rather than values from an earlier author.
        ConstantUtils.CUR_MEMBER = new Member();
        ConstantUtils.CUR_MEMBER.setIsFollow(article.getCreateUserIsFollow());
        ConstantUtils.CUR_MEMBER.setUserId(article.getCreateUserId());
        ConstantUtils.CUR_MEMBER.setNickName(article.getCreateUserNickName());
        Intent intent = new Intent(TopicListAdapter.getContext(adapter), UserInfoActivity.class);
        TopicListAdapter.getContext(adapter).startActivity(intent);
    }
}
