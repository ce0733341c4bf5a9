/*
 * Customizes the share parameters per platform when the one-key share library calls onShare,
 * choosing values by platform name and by what the share service currently holds. When
 * ShareService.articleMode reports true, the content comes from the current article, split by
 * article type 0 (topic) versus any other type (activity); otherwise it comes from the current
 * tribe. Each case builds text from a string resource formatted with the title or name, an image
 * URL under UrlUtils.BASE_URL, and a link from a ConstantUtils prefix joined with an id. All data
 * is read through static accessors on ShareService, so nothing is cached between calls.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.seltavex.apollo.R;
import com.seltavex.apollo.service.ShareService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.UrlUtils;

/**
 * Holds the share service only to read its mode, article, tribe and context during onShare.
 */
public class SharePlatformCustomizer implements ShareContentCustomizeCallback {
    final ShareService shareService;

    public SharePlatformCustomizer(ShareService shareService) {
        this.shareService = shareService;
    }

    /**
     * Mutates shareParams in place and returns nothing; each field re-reads the article or tribe
     * through the ShareService accessors rather than from a local copy.
     */
    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        // The switch is on platform.getName(), so each case label must match the platform name
        // exactly, including letter case.
        switch (platform.getName()) {
        case "QZone": { // QQ空间
            // Article mode reads article fields; the else branch reads the tribe instead, so only
            // the accessor for the active mode is used.
            if (ShareService.articleMode(shareService)) {
                shareParams.setTitle(ShareService.article(shareService).getTitle());
                // Type 0 shares a topic with the tribe's icon and the topic link; any other type
                // value is treated as an activity with its cover image and activity link.
                if (ShareService.article(shareService).getType() == 0) { // 话题
                    shareParams.setText(ShareService.context(shareService).getString(R.string.article_content, ShareService.article(shareService).getTitle()));
                    // Both format arguments are the same tribe id, so the id appears twice in the
                    // path; e.g. tribe id 7 yields BASE_URL + "/tribe/icon/7/7_M.png".
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.article(shareService).getTribeId(), ShareService.article(shareService).getTribeId()));
                    shareParams.setTitleUrl(ConstantUtils.TOPIC_URL + ShareService.article(shareService).getId());
                } else { // 活动
                    shareParams.setText(ShareService.context(shareService).getString(R.string.act_content, ShareService.article(shareService).getTitle()));
                    // The id is concatenated before formatting and no arguments are passed, so the
                    // path is built directly; e.g. id 42 yields BASE_URL + "/act/cover/42.jpg".
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/act/cover/" + ShareService.article(shareService).getId() + ".jpg"));
                    shareParams.setTitleUrl(ConstantUtils.ACT_URL + ShareService.article(shareService).getId());
                }
            } else {
                shareParams.setTitle(ShareService.tribe(shareService).getName());
                shareParams.setTitleUrl(UrlUtils.BASE_URL);
                shareParams.setText(ShareService.context(shareService).getString(R.string.tribe_content, ShareService.tribe(shareService).getName()));
                shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.tribe(shareService).getTid(), ShareService.tribe(shareService).getTid()));
                shareParams.setTitleUrl(ConstantUtils.TRIBE_URL + ShareService.tribe(shareService).getTid());
            }
            // Site name, site URL and comment text are set only for this platform, after either
            // branch, so they apply to article and tribe shares alike.
            shareParams.setSite(ShareService.context(shareService).getString(R.string.app_name));
            shareParams.setSiteUrl(UrlUtils.BASE_URL);
            shareParams.setComment("快乐分享");
            break;
        }
        // Fills the same title, text, image and title link as the QZone case, but without the site
        // name, site URL and comment.
        case "QQ": { // QQ
            if (ShareService.articleMode(shareService)) {
                shareParams.setTitle(ShareService.article(shareService).getTitle());
                if (ShareService.article(shareService).getType() == 0) { // 话题
                    shareParams.setText(ShareService.context(shareService).getString(R.string.article_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.article(shareService).getTribeId(), ShareService.article(shareService).getTribeId()));
                    shareParams.setTitleUrl(ConstantUtils.TOPIC_URL + ShareService.article(shareService).getId());
                } else { // 活动
                    shareParams.setText(ShareService.context(shareService).getString(R.string.act_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/act/cover/" + ShareService.article(shareService).getId() + ".jpg"));
                    shareParams.setTitleUrl(ConstantUtils.ACT_URL + ShareService.article(shareService).getId());
                }
            } else {
                shareParams.setTitle(ShareService.tribe(shareService).getName());
                shareParams.setText(ShareService.context(shareService).getString(R.string.tribe_content, ShareService.tribe(shareService).getName()));
                shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.tribe(shareService).getTid(), ShareService.tribe(shareService).getTid()));
                shareParams.setTitleUrl(ConstantUtils.TRIBE_URL + ShareService.tribe(shareService).getTid());
            }
            break;
        }
        // The WeChat-family cases pass the link through setUrl rather than setTitleUrl and set
        // share type 4 before filling the other fields.
        case "Wechat": { // 微信好友
            shareParams.setShareType(4);
            if (ShareService.articleMode(shareService)) {
                shareParams.setTitle(ShareService.article(shareService).getTitle());
                if (ShareService.article(shareService).getType() == 0) { // 话题
                    shareParams.setText(ShareService.context(shareService).getString(R.string.article_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.article(shareService).getTribeId(), ShareService.article(shareService).getTribeId()));
                    shareParams.setUrl(ConstantUtils.TOPIC_URL + ShareService.article(shareService).getId());
                } else { // 活动
                    shareParams.setText(ShareService.context(shareService).getString(R.string.act_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/act/cover/" + ShareService.article(shareService).getId() + ".jpg"));
                    shareParams.setUrl(ConstantUtils.ACT_URL + ShareService.article(shareService).getId());
                }
            } else {
                shareParams.setTitle(ShareService.tribe(shareService).getName());
                shareParams.setText(ShareService.context(shareService).getString(R.string.tribe_content, ShareService.tribe(shareService).getName()));
                shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.tribe(shareService).getTid(), ShareService.tribe(shareService).getTid()));
                shareParams.setUrl(ConstantUtils.TRIBE_URL + ShareService.tribe(shareService).getTid());
            }
            shareParams.setShareType(4);
            break;
        }
        // Fills the same fields from the same sources as the Wechat case, with share type 4 set
        // first and the link passed through setUrl.
        case "WechatFavorite": { // 微信收藏
            shareParams.setShareType(4);
            if (ShareService.articleMode(shareService)) {
                shareParams.setTitle(ShareService.article(shareService).getTitle());
                if (ShareService.article(shareService).getType() == 0) { // 话题
                    shareParams.setText(ShareService.context(shareService).getString(R.string.article_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.article(shareService).getTribeId(), ShareService.article(shareService).getTribeId()));
                    shareParams.setUrl(ConstantUtils.TOPIC_URL + ShareService.article(shareService).getId());
                } else { // 活动
                    shareParams.setText(ShareService.context(shareService).getString(R.string.act_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/act/cover/" + ShareService.article(shareService).getId() + ".jpg"));
                    shareParams.setUrl(ConstantUtils.ACT_URL + ShareService.article(shareService).getId());
                }
            } else {
                shareParams.setTitle(ShareService.tribe(shareService).getName());
                shareParams.setText(ShareService.context(shareService).getString(R.string.tribe_content, ShareService.tribe(shareService).getName()));
                shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.tribe(shareService).getTid(), ShareService.tribe(shareService).getTid()));
                shareParams.setUrl(ConstantUtils.TRIBE_URL + ShareService.tribe(shareService).getTid());
            }
            break;
        }
        // Uses the same field sources as the other WeChat-family cases, again with share type 4
        // and the link passed through setUrl.
        case "WechatMoments": { // 微信朋友圈
            shareParams.setShareType(4);
            if (ShareService.articleMode(shareService)) {
                shareParams.setTitle(ShareService.article(shareService).getTitle());
                if (ShareService.article(shareService).getType() == 0) { // 话题
                    shareParams.setText(ShareService.context(shareService).getString(R.string.article_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.article(shareService).getTribeId(), ShareService.article(shareService).getTribeId()));
                    shareParams.setUrl(ConstantUtils.TOPIC_URL + ShareService.article(shareService).getId());
                } else { // 活动
                    shareParams.setText(ShareService.context(shareService).getString(R.string.act_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/act/cover/" + ShareService.article(shareService).getId() + ".jpg"));
                    shareParams.setUrl(ConstantUtils.ACT_URL + ShareService.article(shareService).getId());
                }
            } else {
                shareParams.setTitle(ShareService.tribe(shareService).getName());
                shareParams.setText(ShareService.context(shareService).getString(R.string.tribe_content, ShareService.tribe(shareService).getName()));
                shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.tribe(shareService).getTid(), ShareService.tribe(shareService).getTid()));
                shareParams.setUrl(ConstantUtils.TRIBE_URL + ShareService.tribe(shareService).getTid());
            }
            break;
        }
        // Only text and image are set for this platform; no title or link setter is called in any
        // branch.
        case "SinaWeibo": { // 新浪微博
            if (ShareService.articleMode(shareService)) {
                // Topic shares here use the creator's user head image instead of the tribe icon,
                // unlike every other platform case in this switch.
                if (ShareService.article(shareService).getType() == 0) { // 话题
                    shareParams.setText(ShareService.context(shareService).getString(R.string.article_content, ShareService.article(shareService).getTitle()));
                    // Both format arguments are the creator's user id; e.g. creator id 15 yields
                    // BASE_URL + "/user/head/15/15_M.png".
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", ShareService.article(shareService).getCreateUserId(), ShareService.article(shareService).getCreateUserId()));
                } else { // 活动
                    shareParams.setText(ShareService.context(shareService).getString(R.string.act_content, ShareService.article(shareService).getTitle()));
                    shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/act/cover/" + ShareService.article(shareService).getId() + ".jpg"));
                }
            } else {
                shareParams.setText(ShareService.context(shareService).getString(R.string.tribe_content, ShareService.tribe(shareService).getName()));
                shareParams.setImageUrl(String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", ShareService.tribe(shareService).getTid(), ShareService.tribe(shareService).getTid()));
            }
            break;
        }
        // Platforms not named above reach here and keep whatever parameters the caller already
        // set.
        default: { // 其他
            break;
        }
        }
    }
}
