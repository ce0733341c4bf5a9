/*
 * Copies user details carried by articles, activities, tribes, private messages and members into
 * local storage and an in-memory map. Each overload pulls a user id, nickname, follow flag and
 * last-login time from its source and passes them to the five-argument cacheUser. That method
 * writes the User through the DAO first and then puts the same object in the static map. The list
 * variants loop over the single-item overloads.
 */
package com.seltavex.apollo.utils;

import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.Tribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserManager {

    /**
     * Shared static state keyed by uid; caching the same uid again replaces the earlier User, so
     * the map holds the latest write for each id.
     */
    public static Map<Long, User> mUserList = new HashMap<Long, User>();

    public static void cacheUser(Long uid, String nickName, Integer isFollow, Long lastLoginDate, final UserDao userDao) {
        // Each call makes a new random UUID string for the User, so caching the same uid twice
        // stores a different value in that field each time.
        User user = new User(uid, nickName, isFollow, lastLoginDate, UUID.randomUUID().toString()); // 本地缓存
        userDao.insertOrReplace(user);
        mUserList.put(user.getUid(), user);
    }

    public static <T extends Article> void cacheUser(T item, final UserDao userDao) {
        Long uid = item.getCreateUserId();
        String nickName = item.getCreateUserNickName();
        Integer isFollow = item.getCreateUserIsFollow();
        // Articles carry no login time for their author, so the current clock time in milliseconds
        // is stored instead.
        Long lastLoginDate = new Date().getTime();

        cacheUser(uid, nickName, isFollow, lastLoginDate, userDao);
    }

    public static <T extends Article> void cacheUserWithArticleList(List<T> list, final UserDao userDao) {
        for (Article a : list) {
            cacheUser(a, userDao);
        }
    }

    public static void cacheUserWithActivities(Activities activities, final UserDao userDao) {
        // Join users are cached first, then the creator, then each comment author and its child
        // replies. When one uid appears in several places, the last write wins: a creator who also
        // commented ends up with the comment's nickname and follow flag.
        for (Member m : activities.getJoinUserList()) {
            User user = new User(m.getUserId(), m.getNickName(), m.getIsFollow(), m.getLastLoginDate(), UUID.randomUUID().toString()); // 本地缓存
            userDao.insertOrReplace(user);
            mUserList.put(user.getUid(), user);
        }

        // Same steps as the five-argument cacheUser, written inline; the creator's login time is
        // taken as now.
        User user = new User(activities.getCreateUserId(), activities.getCreateUserNickName(), activities.getCreateUserIsFollow(), new Date().getTime(), UUID.randomUUID().toString()); // 本地缓存
        userDao.insertOrReplace(user);
        mUserList.put(user.getUid(), user);

        for (Comment comment : activities.getReplyList()) {
            cacheUser(comment.getFromUserId(),comment.getFromUserNickName(),comment.getFromUserIsFollow(),new Date().getTime(),userDao);

            for (Reply reply : comment.getChildReply()) {
                cacheUser( reply.getFromUserId(),  reply.getFromUserNickName(),  reply.getFromUserIsFollow(),  new Date().getTime(),  userDao);
            }
        }
    }

    public static void cacheUser(Tribe tribe, final UserDao userDao) {
        Long uid = tribe.getCreateUserId();
        String nickName = tribe.getCreateUserNickName();
        Integer isFollow = tribe.getCreateUserIsFollow();
        // Unlike articles, tribes supply the creator's own last-login date, so no clock time is
        // substituted here.
        Long lastLoginDate = tribe.getCreateUserLastLoginDate();

        cacheUser(uid, nickName, isFollow, lastLoginDate, userDao);
    }

    public static void cacheUserWithTribeList(List<Tribe> list, final UserDao userDao) {
        for (Tribe tribe : list) {
            cacheUser(tribe, userDao);
        }
    }

    public static void cacheUser(PrivateMessage message, final UserDao userDao) {
        Long uid = message.getUid();
        String nickName = message.getNickName();
        Integer isFollow = message.getIsFollow();
        Long lastLoginDate = message.getLastLoginDate();

        cacheUser(uid, nickName, isFollow, lastLoginDate, userDao);
    }

    public static void cacheUserWithPrivateMessageList(List<PrivateMessage> list, final UserDao userDao) {
        for (PrivateMessage message : list) {
            cacheUser(message, userDao);
        }
    }

    public static <T extends Member> void cacheUser(T member, final UserDao userDao) {
        Long uid = member.getUserId();
        String nickName = member.getNickName();
        Integer isFollow = member.getIsFollow();
        Long lastLoginDate = member.getLastLoginDate();

        cacheUser(uid, nickName, isFollow, lastLoginDate, userDao);
    }

    public static <T extends Member> void cacheUserWithMemberList(List<T> list, final UserDao userDao) {
        for (T member : list) {
            cacheUser(member, userDao);
        }
    }
}
