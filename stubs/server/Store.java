// Stand-in backend (stubs/): the in-memory store of the app's stand-in server. Tests read and
// seed it through ApolloServer.store().
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    public static final class User {
        public long uid;
        public String mobile, email, password, nickName, province, city, sign, token, deviceToken;
        public Integer sex;
        public long createDate, lastLoginDate, updateDate;
        public Double longitude, latitude;
        public String posCity, road, street;
        /** third-party type ("QQ", "SinaWeibo", "Wechat") → {openId, nickName} */
        public final Map<String, String[]> bindings = new LinkedHashMap<>();
    }

    public static final class Tribe {
        public long tid, createUserId, createDate, updateDate;
        public String name, introduce;
        public int isPrivate;
        public final Set<Long> members = new LinkedHashSet<>();
        public final Set<Long> likers = new LinkedHashSet<>();
        public final Set<Long> sharers = new LinkedHashSet<>();
        /** applicant uid → application */
        public final Map<Long, Application> applications = new LinkedHashMap<>();
    }

    public static final class Application {
        public long uid, date;
        public int status; // 0 pending, 1 agreed, 2 refused
    }

    /** A topic (type 0) or an activity (type 1). */
    public static final class Article {
        public long id, tribeId, createUserId, createDate;
        public int type;
        public String title, content;
        public final Set<Long> likers = new LinkedHashSet<>();
        public final Set<Long> sharers = new LinkedHashSet<>();
        public int shareCount;
        public long actStartTime, actEndTime;
        public String startAddress, endAddress;
        public double price;
        public int payType, isSync;
        /** uid → order */
        public final Map<Long, Order> orders = new LinkedHashMap<>();
    }

    public static final class Order {
        public long actId, uid, createDate;
        public String realName, phoneNumber, idCard;
        public int peopleCount, status; // 2 awaiting payment, 4 joined
    }

    /** A comment (parentId 0) or a reply (parentId = the comment it stands under). */
    public static final class Comment {
        public int id, parentId;
        public long articleId, fromUserId, createDate;
        public String toUserNickName, content;
    }

    public static final class Notify {
        public long id, fromUserId, toUserId, pId, createDate;
        public int type, status; // type 1001 tribe invite, 2001 activity invite
        public String content, pName;
    }

    /** One copy of a private message: the sender's (type 2) or the recipient's (type 1). */
    public static final class Message {
        public long id, ownerId, otherId, createDate;
        public int type;
        public String content;
        public boolean delivered;
    }

    public static final class Gallery {
        public long id, targetId, updateDate;
        public int type; // 1000 image only, 2000 activity page, 3000 topic
    }

    public static final class Feedback {
        public String userId, content, contact;
        public long createDate;
    }

    /** A password reset in progress (User.findPwd...). */
    public static final class Reset {
        public long uid;
        public String code;
        public boolean verified;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** follower uid → followed uids */
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    public final Map<Long, Tribe> tribes = new LinkedHashMap<>();
    public final Map<Long, Article> articles = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final List<Notify> notifies = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Gallery> gallery = new ArrayList<>();
    public final List<String> cities = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** phone → last validation code issued for it */
    public final Map<String, String> codes = new HashMap<>();
    /** reset token → reset */
    public final Map<String, Reset> resets = new HashMap<>();
    /** image path (e.g. "tribe/icon/3/3_M.png") → uploaded bytes */
    public final Map<String, byte[]> images = new HashMap<>();

    private final Map<String, Long> seqs = new HashMap<>();
    private int commentSeq;

    public Store() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            Gallery g = new Gallery();
            g.id = nextId("gallery");
            g.type = 1000;
            g.updateDate = now;
            gallery.add(g);
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Store.class.getResourceAsStream("/server/cities.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.trim().isEmpty()) cities.add(line.trim());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long nextId(String kind) {
        long id = seqs.getOrDefault(kind, 0L) + 1;
        seqs.put(kind, id);
        return id;
    }

    public int nextCommentId() {
        return ++commentSeq;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String newCode() {
        return String.valueOf(100000 + (int) (Math.random() * 900000));
    }

    /** Creates an account (as User.register does, without the code check); a blank nickName gets a default. */
    public User addUser(String mobile, String password, String nickName) {
        User u = new User();
        u.uid = nextId("user");
        u.mobile = mobile;
        u.password = password;
        u.nickName = nickName == null || nickName.isEmpty() ? "用户" + u.uid : nickName;
        u.createDate = u.lastLoginDate = u.updateDate = System.currentTimeMillis();
        users.put(u.uid, u);
        return u;
    }

    public User userByLogin(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equals(u.mobile) || name.equals(u.email))) return u;
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    public User userByBinding(String type, String openId) {
        for (User u : users.values()) {
            String[] b = u.bindings.get(type);
            if (b != null && b[0].equals(openId)) return u;
        }
        return null;
    }

    public boolean isFollowing(long from, long to) {
        Set<Long> s = follows.get(from);
        return s != null && s.contains(to);
    }

    public void follow(long from, long to) {
        follows.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
    }

    public void unFollow(long from, long to) {
        Set<Long> s = follows.get(from);
        if (s != null) s.remove(to);
    }

    /** Users that uid follows, in the order followed. */
    public List<User> followsOf(long uid) {
        List<User> list = new ArrayList<>();
        for (long id : follows.getOrDefault(uid, Set.of())) list.add(users.get(id));
        return list;
    }

    /** Users following uid. */
    public List<User> fansOf(long uid) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (isFollowing(u.uid, uid)) list.add(u);
        }
        return list;
    }

    public Tribe addTribe(long ownerId, String name, String introduce, int isPrivate) {
        Tribe t = new Tribe();
        t.tid = nextId("tribe");
        t.createUserId = ownerId;
        t.name = name;
        t.introduce = introduce;
        t.isPrivate = isPrivate;
        t.createDate = t.updateDate = System.currentTimeMillis();
        t.members.add(ownerId);
        tribes.put(t.tid, t);
        return t;
    }

    public int postCount(Tribe t) {
        int n = 0;
        for (Article a : articles.values()) {
            if (a.tribeId == t.tid) n++;
        }
        return n;
    }

    public int replyCount(Article a) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.articleId == a.id) n++;
        }
        return n;
    }

    public int joinCount(Article a) {
        int n = 0;
        for (Order o : a.orders.values()) n += o.peopleCount;
        return n;
    }

    /** Comments (not replies) of an article, newest first. */
    public List<Comment> commentsOf(long articleId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.articleId == articleId && c.parentId == 0) list.add(0, c);
        }
        return list;
    }

    /** Replies under a comment, newest first. */
    public List<Comment> repliesOf(int commentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.parentId == commentId) list.add(0, c);
        }
        return list;
    }

    public void deleteArticle(Article a) {
        articles.remove(a.id);
        comments.values().removeIf(c -> c.articleId == a.id);
    }
}
