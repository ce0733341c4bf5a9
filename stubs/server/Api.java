// Stand-in backend (stubs/): the endpoints of the app's stand-in server. Each works on the
// in-memory Store and answers {"success","message","data"} with the app models' field names as keys.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Maps each route name to a handler that runs against the in-memory Store while holding the
 * store's lock. The constructor registers every route through on(), each tagged OPEN, GUEST or
 * AUTH. call() looks the name up, resolves the viewer from userId and token, runs the handler and
 * wraps either its result or a Fail message in the envelope. Handlers read parameters through
 * Call, throw Fail to answer an error, and set Call.message to change the success text. Results
 * are built by the view helpers (member, tribe, article, comment), and most lists are paged ten to
 * a page by page().
 */
final class Api {
    /**
     * OPEN routes never resolve a viewer, even when userId is sent. GUEST routes take a viewer
     * when userId is non-zero and run as a guest otherwise. AUTH routes refuse a request whose
     * userId is missing or 0.
     */
    private static final int OPEN = 0, GUEST = 1, AUTH = 2;
    /**
     * Rows per page in page(): page n holds items (n-1)*10 up to, but not including, n*10.
     */
    private static final int PAGE_SIZE = 10;

    interface Endpoint {
        Object call(Call c);
    }

    private record Route(int auth, Endpoint fn) {
    }

    static final class Fail extends RuntimeException {
        Fail(String message) {
            // Suppression and stack-trace writing are turned off, so Fail carries only its message
            // back to call() and no stack trace is filled in.
            super(message, null, false, false);
        }
    }

    /** One request: its params and files, the viewer (null for a guest), the store, the reply message. */
    static final class Call {
        final ApolloServer.Request req;
        final Store s;
        Store.User me;
        /**
         * Sent as the envelope message on success unless the handler replaces it.
         */
        String message = "操作成功";

        Call(ApolloServer.Request req, Store s) {
            this.req = req;
            this.s = s;
        }

        /**
         * A missing parameter and the literal text "null" both read as empty, so handlers test
         * isEmpty() rather than null; any other value is trimmed.
         */
        String str(String key) {
            String v = req.params.get(key);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        /**
         * A missing or unparsable id gives 0 (see toLong), and call() treats userId 0 as "no
         * viewer".
         */
        long id(String key) {
            return toLong(req.params.get(key));
        }

        /**
         * Falls back to def when the value is missing, empty or not an int. For example sex=abc
         * with def 1 gives 1.
         */
        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            // Clamps the page to at least 1, so page() never computes a negative start: page=0 and
            // page=-3 both give 1.
            return Math.max(1, num("page", 1));
        }

        long uid() {
            // Gives 0 for a guest. The view helpers use it for their isJoin, isOwner, isLike and
            // isShare checks.
            return me == null ? 0 : me.uid;
        }

        /**
         * Turns an id parameter into a user, or fails with the not-found message; tribe() and
         * article() follow the same pattern.
         */
        Store.User user(String key) {
            Store.User u = s.users.get(id(key));
            if (u == null) throw new Fail("用户不存在");
            return u;
        }

        Store.Tribe tribe(String key) {
            Store.Tribe t = s.tribes.get(id(key));
            if (t == null) throw new Fail("部落不存在");
            return t;
        }

        /**
         * Adds an ownership check on top of tribe(). Every route that calls this is AUTH, so uid()
         * is a real user here.
         */
        Store.Tribe ownTribe(String key) {
            Store.Tribe t = tribe(key);
            if (t.createUserId != uid()) throw new Fail("只有部落创建者可以这样做");
            return t;
        }

        /**
         * Topics (type 0) and activities (type 1) share one map. The type check stops a topic id
         * from being used on an activity route and the reverse, and the type also picks the
         * not-found text.
         */
        Store.Article article(String key, int type) {
            Store.Article a = s.articles.get(id(key));
            if (a == null || a.type != type) throw new Fail(type == 0 ? "话题不存在" : "活动不存在");
            return a;
        }

        Store.Article ownArticle(String key, int type) {
            Store.Article a = article(key, type);
            if (a.createUserId != uid()) throw new Fail("只有发布者可以这样做");
            return a;
        }
    }

    private final ApolloServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * serializeNulls keeps keys whose value is null in the JSON, such as data on failure or a
     * user's unset sex. disableHtmlEscaping leaves <, > and & as they are, which matters because
     * article content carries <br> markup.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /**
     * Each section method registers its routes with on(). The routes map would let a later
     * registration under the same name replace an earlier one.
     */
    Api(ApolloServer server) {
        this.server = server;
        user();
        tribe();
        topicAndActivities();
        others();
    }

    private void on(String name, int auth, Endpoint fn) {
        routes.put(name, new Route(auth, fn));
    }

    String call(String name, ApolloServer.Request req) {
        Route route = routes.get(name);
        // The dotted route name is echoed back as a path, for example User.login gives
        // /User/login.
        if (route == null) return envelope(false, "接口不存在：/" + name.replace('.', '/'), null);
        Store s = server.store();
        // Holding the store's monitor for lookup, auth check and handler makes requests that share
        // this store run one at a time.
        synchronized (s) {
            Call c = new Call(req, s);
            try {
                long uid = c.id("userId");
                // A non-zero userId with a wrong or missing token fails with RELOGIN, even on
                // GUEST routes, instead of falling back to a guest. A user whose token is null,
                // for example after User.exit, always fails here.
                if (route.auth != OPEN && uid != 0) {
                    Store.User u = s.users.get(uid);
                    if (u == null || u.token == null || !u.token.equals(c.str("token"))) throw new Fail(ApolloServer.RELOGIN);
                    c.me = u;
                } else if (route.auth == AUTH) {
                    throw new Fail("请先登录");
                }
                // The handler's return value becomes data. A Fail thrown part-way through ends the
                // request, but changes the handler already made to the store are not undone.
                Object data = route.fn.call(c);
                return envelope(true, c.message, data);
            } catch (Fail f) {
                return envelope(false, f.getMessage(), null);
            }
        }
    }

    private String envelope(boolean success, String message, Object data) {
        // success, message and data appear in that order because obj() builds a LinkedHashMap.
        return gson.toJson(obj("success", success, "message", message, "data", data));
    }

    // ---- User ----

    private void user() {
        // The code is stored under the phone, replacing any earlier code, then printed and also
        // returned as data.
        on("User.getValidateCode", OPEN, c -> {
            String phone = c.str("userName");
            if (phone.isEmpty()) throw new Fail("请输入手机号");
            if (c.s.userByLogin(phone) != null) throw new Fail("该手机号已注册");
            return issueCode(c.s, phone);
        });
        // The already-registered check runs first, so a registered phone gets that message even
        // with a good code. An empty phone fails as a wrong code. The code is removed once used,
        // so it works only once.
        on("User.register", OPEN, c -> {
            String phone = c.str("userName");
            if (c.s.userByLogin(phone) != null) throw new Fail("该手机号已注册");
            if (phone.isEmpty() || !c.str("code").equals(c.s.codes.get(phone))) throw new Fail("验证码错误");
            c.s.codes.remove(phone);
            Store.User u = c.s.addUser(phone, c.str("userPassword"), c.str("nickName"));
            c.message = "注册成功";
            return loggedIn(u);
        });
        on("User.login", OPEN, c -> {
            // A user whose password is null, such as one created by thirdPartyLogin, cannot pass
            // this check.
            Store.User u = c.s.userByLogin(c.str("userName"));
            if (u == null || u.password == null || !u.password.equals(c.str("password"))) throw new Fail("账号或密码错误");
            c.message = "登录成功";
            return loggedIn(u);
        });
        // The first login with an unknown (type, openId) pair creates a user with no phone and no
        // password and stores the binding as {openId, nickName}. Later logins with the same pair
        // return that user. sex stays null when it is not sent, and a non-numeric sex becomes 1.
        on("User.thirdPartyLogin", OPEN, c -> {
            String type = c.str("type"), openId = c.str("openId");
            if (openId.isEmpty()) throw new Fail("授权失败");
            Store.User u = c.s.userByBinding(type, openId);
            if (u == null) {
                u = c.s.addUser(null, null, c.str("nickName"));
                u.sex = c.str("sex").isEmpty() ? null : c.num("sex", 1);
                u.bindings.put(type, new String[]{openId, c.str("nickName")});
            }
            return loggedIn(u);
        });
        on("User.uploadAppData", AUTH, c -> {
            c.me.deviceToken = c.str("deviceToken");
            return null;
        });
        // Clearing the token makes every later call from this user that sends a userId fail with
        // RELOGIN until the next login issues a new token.
        on("User.exit", AUTH, c -> {
            c.me.token = null;
            c.message = "已退出登录";
            return null;
        });
        // Keys are MOBILE when a mobile is bound, then each binding type mapped to the nickname
        // stored at bind time (b[1]).
        on("User.getThirdPartyData", AUTH, c -> {
            Map<String, String> m = new LinkedHashMap<>();
            if (c.me.mobile != null) m.put("MOBILE", c.me.mobile);
            c.me.bindings.forEach((type, b) -> m.put(type, b[1]));
            return m;
        });
        // An openId already bound to another user is refused. Binding a type again replaces this
        // user's earlier binding of that type.
        on("User.bindThirdPartyData", AUTH, c -> {
            Store.User owner = c.s.userByBinding(c.str("type"), c.str("openId"));
            if (owner != null && owner != c.me) throw new Fail("该账号已绑定其他用户");
            c.me.bindings.put(c.str("type"), new String[]{c.str("openId"), c.str("nickName")});
            c.message = "绑定成功";
            return null;
        });
        // This route is OPEN, so userId is taken as sent, with no token check. A mobile owned by
        // that same uid passes, so its owner can ask for a new code.
        on("User.checkMobile", OPEN, c -> {
            String mobile = c.str("mobile");
            Store.User owner = c.s.userByMobile(mobile);
            if (mobile.isEmpty()) throw new Fail("请输入手机号");
            if (owner != null && owner.uid != c.id("userId")) throw new Fail("该手机号已被其他账号使用");
            return issueCode(c.s, mobile);
        });
        // The code is consumed as in register. mobile and password are then set together from the
        // request.
        on("User.bindMobile", AUTH, c -> {
            String mobile = c.str("mobile");
            Store.User owner = c.s.userByMobile(mobile);
            if (owner != null && owner != c.me) throw new Fail("该手机号已被其他账号使用");
            if (mobile.isEmpty() || !c.str("code").equals(c.s.codes.get(mobile))) throw new Fail("验证码错误");
            c.s.codes.remove(mobile);
            c.me.mobile = mobile;
            c.me.password = c.str("password");
            c.message = "绑定成功";
            return null;
        });
        // Both lists are paged, ten per page, through page().
        on("User.getFollow", AUTH, c -> page(c.s.followsOf(c.me.uid), c.page(), u -> member(c, u)));
        on("User.getFans", AUTH, c -> page(c.s.fansOf(c.me.uid), c.page(), u -> member(c, u)));
        // The LinkedHashSet merges follows and fans without duplicates, follows first. A user who
        // is both appears once. The result is not paged.
        on("User.getFansAndFollow", AUTH, c -> {
            Set<Store.User> all = new LinkedHashSet<>(c.s.followsOf(c.me.uid));
            all.addAll(c.s.fansOf(c.me.uid));
            return map(new ArrayList<>(all), u -> member(c, u));
        });
        // Lists the caller's fans who are not yet members of the tribe. The tribe must exist but
        // need not belong to the caller.
        on("User.getFansNotInTribe", AUTH, c -> {
            Store.Tribe t = c.tribe("tribeId");
            return page(filter(c.s.fansOf(c.me.uid), u -> !t.members.contains(u.uid)), c.page(), u -> member(c, u));
        });
        on("User.getFansNotJoinAct", AUTH, c -> {
            Store.Article a = c.article("actId", 1);
            return page(filter(c.s.fansOf(c.me.uid), u -> !a.orders.containsKey(u.uid)), c.page(), u -> member(c, u));
        });
        // Stores the caller's sent position first, then measures from it. Every other user with a
        // stored latitude gets a distance in metres, nearest first. If the caller has no latitude
        // at all, the list is empty. The result is not paged.
        on("User.getNearbyPeople", AUTH, c -> {
            Store.User me = c.me;
            try {
                me.longitude = Double.valueOf(c.str("longitude"));
                me.latitude = Double.valueOf(c.str("latitude"));
                me.posCity = c.str("city");
                me.road = c.str("road");
                me.street = c.str("street");
            } catch (NumberFormatException unknown) {
                // keeps the last known position
            }
            List<Object[]> near = new ArrayList<>();
            for (Store.User u : c.s.users.values()) {
                if (u != me && u.latitude != null && me.latitude != null) {
                    near.add(new Object[]{u, distance(me.latitude, me.longitude, u.latitude, u.longitude)});
                }
            }
            near.sort(Comparator.comparingInt(o -> (Integer) o[1]));
            return map(near, o -> {
                Map<String, Object> m = member(c, (Store.User) o[0]);
                m.put("distance", o[1]);
                return m;
            });
        });
        // articlesBy keeps only articles the viewer may see, so a private tribe's posts reach only
        // its members.
        on("User.moreOtherUserTopic", GUEST, c -> page(articlesBy(c, c.id("infoUserId")), c.page(), a -> article(c, a, false)));
        on("User.moreOtherUserFollows", GUEST, c -> page(c.s.followsOf(c.id("infoUserId")), c.page(), u -> member(c, u)));
        on("User.moreOtherUserFans", GUEST, c -> page(c.s.fansOf(c.id("infoUserId")), c.page(), u -> member(c, u)));
        // type chooses created, joined or unpaid activities as in actsOf, and each row also
        // carries the profile user's own order status.
        on("User.moreOtherUserAct", GUEST, c -> {
            long info = c.user("infoUserId").uid;
            return page(actsOf(c.s, info, c.num("type", 0)), c.page(), a -> otherAct(c, a, info));
        });
        on("User.follow", AUTH, c -> {
            Store.User u = c.user("followUserId");
            if (u == c.me) throw new Fail("不能关注自己");
            c.s.follow(c.me.uid, u.uid);
            c.message = "关注成功";
            return null;
        });
        on("User.unFollow", AUTH, c -> {
            c.s.unFollow(c.me.uid, c.user("unFollowUserId").uid);
            c.message = "已取消关注";
            return null;
        });
        on("User.getMemberInfo", GUEST, c -> member(c, c.user("infoUserId")));
        // Each list is only page 1, ten items with total and pageCount, so the profile shows a
        // preview and the more* routes page further. A tribe the user created goes to createTribe
        // only, never also to joinTribe.
        on("User.getOtherUserInfo", GUEST, c -> {
            long info = c.user("infoUserId").uid;
            List<Store.Tribe> joined = new ArrayList<>(), created = new ArrayList<>();
            for (Store.Tribe t : c.s.tribes.values()) {
                if (t.createUserId == info) created.add(t);
                else if (t.members.contains(info)) joined.add(t);
            }
            return obj("act", page(actsOf(c.s, info, 0), 1, a -> otherAct(c, a, info)),
                    "joinTribe", page(joined, 1, t -> tribe(c, t)),
                    "createTribe", page(created, 1, t -> tribe(c, t)),
                    "topic", page(articlesBy(c, info), 1, a -> article(c, a, false)),
                    "follows", page(c.s.followsOf(info), 1, u -> member(c, u)),
                    "fans", page(c.s.fansOf(info), 1, u -> member(c, u)));
        });
        // Only parameters present in the request change anything. A present but empty nickName
        // fails, while province, city and sign may be set to empty. A present sex that is not a
        // number becomes 1. updateDate is bumped even when no field was sent.
        on("User.updateUserInfo", AUTH, c -> {
            Store.User u = c.me;
            if (c.req.params.containsKey("nickName")) {
                if (c.str("nickName").isEmpty()) throw new Fail("昵称不能为空");
                u.nickName = c.str("nickName");
            }
            if (c.req.params.containsKey("sex")) u.sex = c.num("sex", 1);
            if (c.req.params.containsKey("province")) u.province = c.str("province");
            if (c.req.params.containsKey("city")) u.city = c.str("city");
            if (c.req.params.containsKey("sign")) u.sign = c.str("sign");
            u.updateDate = System.currentTimeMillis();
            c.message = "保存成功";
            return null;
        });
        on("User.uploadUserHead", AUTH, c -> {
            byte[] img = file(c, "userHead");
            // The same bytes are stored under all three sizes. For example uid 7 gives
            // user/head/7/7_S.png, 7_M.png and 7_L.png.
            for (String size : new String[]{"S", "M", "L"}) {
                c.s.images.put("user/head/" + c.me.uid + "/" + c.me.uid + "_" + size + ".png", img);
            }
            c.me.updateDate = System.currentTimeMillis();
            c.message = "头像上传成功";
            return null;
        });
        on("User.editPwd", AUTH, c -> {
            if (!c.str("oldPassword").equals(c.me.password)) throw new Fail("原密码错误");
            if (c.str("newPassword").isEmpty()) throw new Fail("请输入新密码");
            c.me.password = c.str("newPassword");
            c.message = "密码修改成功";
            return null;
        });
        // Password reset is a chain of one-time tokens. findPwd stores a Reset and returns token
        // A. findPwdSendCode trades A for token B and a fresh code. findPwdCheckCode marks B
        // verified when the code matches. resetPwd needs a verified B and removes it.
        on("User.findPwd", OPEN, c -> {
            Store.User u = c.s.userByLogin(c.str("userName"));
            if (u == null) throw new Fail("该账号不存在");
            Store.Reset r = new Store.Reset();
            r.uid = u.uid;
            String token = Store.newToken();
            c.s.resets.put(token, r);
            return token;
        });
        on("User.findPwdSendCode", OPEN, c -> {
            // Removing the old token first means each token can ask for a code only once. A new
            // code also clears verified, so asking again needs a new check. The code is printed
            // for the mobile, or for the email when there is no mobile.
            Store.Reset r = c.s.resets.remove(c.str("token"));
            if (r == null) throw new Fail("请重新找回密码");
            Store.User u = c.s.users.get(r.uid);
            r.code = Store.newCode();
            r.verified = false;
            String to = u.mobile != null ? u.mobile : u.email;
            System.out.println("[apollo] password reset code for " + to + ": " + r.code);
            String token = Store.newToken();
            c.s.resets.put(token, r);
            c.message = "验证码已发送";
            return token;
        });
        on("User.findPwdCheckCode", OPEN, c -> {
            // The token is read with get rather than remove, so a wrong code can be retried and
            // resetPwd can use the same token.
            Store.Reset r = c.s.resets.get(c.str("token"));
            if (r == null) throw new Fail("请重新找回密码");
            if (r.code == null || !r.code.equals(c.str("code"))) throw new Fail("验证码错误");
            r.verified = true;
            return c.str("token");
        });
        on("User.resetPwd", OPEN, c -> {
            // The token must already be verified. It is removed only after the new password is
            // stored, so a failed attempt can be repeated with the same token.
            Store.Reset r = c.s.resets.get(c.str("token"));
            if (r == null) throw new Fail("请重新找回密码");
            if (!r.verified) throw new Fail("请先验证验证码");
            if (c.str("password").isEmpty()) throw new Fail("请输入新密码");
            c.s.users.get(r.uid).password = c.str("password");
            c.s.resets.remove(c.str("token"));
            c.message = "密码已重置，请登录";
            return null;
        });
    }

    /**
     * Overwrites any earlier code for the same phone. The code is printed and also returned as
     * data.
     */
    private static String issueCode(Store s, String phone) {
        String code = Store.newCode();
        s.codes.put(phone, code);
        System.out.println("[apollo] validation code for " + phone + ": " + code);
        return code;
    }

    private static Map<String, Object> loggedIn(Store.User u) {
        // An existing token is reused, so a user logged in on two devices shares one token, and
        // User.exit on either ends both. lastLoginDate is set on every login.
        if (u.token == null) u.token = Store.newToken();
        u.lastLoginDate = System.currentTimeMillis();
        return obj("uid", u.uid, "token", u.token, "nickName", u.nickName, "sex", u.sex, "province", u.province,
                "city", u.city, "sign", u.sign, "mobile", u.mobile);
    }

    /**
     * Uses the haversine formula with an earth radius of 6,371,000 m and rounds to whole metres.
     * For example, two points one degree of latitude apart on the same longitude give h ≈
     * 7.615e-5, asin(√h) ≈ 0.0087266, and about 111195 m.
     */
    private static int distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static byte[] file(Call c, String part) {
        ApolloServer.Upload up = c.req.files.get(part);
        // An upload with no bytes counts as missing.
        if (up == null || up.bytes().length == 0) throw new Fail("没有收到图片");
        return up.bytes();
    }

    // ---- Tribe ----

    private void tribe() {
        on("Tribe.getAllTribe", GUEST, c -> {
            List<Store.Tribe> all = new ArrayList<>(c.s.tribes.values());
            // createDate orders by tid, highest first. memberCount orders by member count, largest
            // first. Any other value, including a missing orderType, orders by updateDate and then
            // tid; reversed() flips the whole chain, so both are descending.
            switch (c.str("orderType")) {
                case "createDate" -> all.sort(Comparator.comparingLong((Store.Tribe t) -> t.tid).reversed());
                case "memberCount" -> all.sort(Comparator.comparingInt((Store.Tribe t) -> t.members.size()).reversed());
                default -> all.sort(Comparator.comparingLong((Store.Tribe t) -> t.updateDate).thenComparingLong(t -> t.tid).reversed());
            }
            return page(all, c.page(), t -> tribe(c, t));
        });
        // Lists the tribes the caller created. getJoinTribeAction lists tribes the caller is a
        // member of but did not create. getAboutTribeAction lists every tribe whose member set
        // holds the caller.
        on("Tribe.getMyTribeAction", AUTH, c -> map(filter(c.s.tribes.values(), t -> t.createUserId == c.me.uid), t -> tribe(c, t)));
        on("Tribe.getJoinTribeAction", AUTH, c -> map(filter(c.s.tribes.values(),
                t -> t.createUserId != c.me.uid && t.members.contains(c.me.uid)), t -> tribe(c, t)));
        on("Tribe.getAboutTribeAction", AUTH, c -> map(filter(c.s.tribes.values(), t -> t.members.contains(c.me.uid)), t -> tribe(c, t)));
        // createTribe needs a non-empty icon upload. createTribeWithDefaultIcon stores no icon
        // image.
        on("Tribe.createTribe", AUTH, c -> createTribe(c, file(c, "icon")));
        on("Tribe.createTribeWithDefaultIcon", AUTH, c -> createTribe(c, null));
        // name must be non-empty. introduce is replaced even by an empty value. isPrivate keeps
        // its old value when it is missing or not a number.
        on("Tribe.updateTribe", AUTH, c -> {
            Store.Tribe t = c.ownTribe("tid");
            if (c.str("name").isEmpty()) throw new Fail("部落名称不能为空");
            t.name = c.str("name");
            t.introduce = c.str("introduce");
            t.isPrivate = c.num("isPrivate", t.isPrivate);
            t.updateDate = System.currentTimeMillis();
            c.message = "部落信息已修改";
            return null;
        });
        on("Tribe.updateTribeIcon", AUTH, c -> {
            Store.Tribe t = c.ownTribe("tribeId");
            saveIcon(c.s, t, file(c, "icon"));
            t.updateDate = System.currentTimeMillis();
            c.message = "部落图标已修改";
            return tribe(c, t);
        });
        on("Tribe.getTribeInfo", GUEST, c -> tribe(c, c.tribe("tribeId")));
        on("Tribe.getTopic", GUEST, c -> {
            Store.Tribe t = c.tribe("tribeId");
            // A private tribe gives non-members and guests an empty list rather than a failure,
            // unlike getTribeJoinUser.
            List<Store.Article> list = t.isPrivate == 1 && !t.members.contains(c.uid()) ? List.of()
                    : newest(filter(c.s.articles.values(), a -> a.tribeId == t.tid));
            return page(list, c.page(), a -> article(c, a, false));
        });
        on("Tribe.likeTribe", AUTH, c -> {
            Store.Tribe t = c.tribe("tribeId");
            t.likers.add(c.me.uid);
            c.message = "点赞成功";
            // The data is the like count after this like.
            return t.likers.size();
        });
        on("Tribe.joinTribe", AUTH, c -> {
            Store.Tribe t = c.tribe("tribeId");
            if (t.members.contains(c.me.uid)) throw new Fail("你已经是该部落的成员");
            // A private tribe gets an application instead of a membership. A pending application
            // (status 0) is left as it is. A missing or decided one is replaced by a new one with
            // the current date. The returned member count does not change in this case.
            if (t.isPrivate == 1) {
                Store.Application old = t.applications.get(c.me.uid);
                if (old == null || old.status != 0) {
                    Store.Application app = new Store.Application();
                    app.uid = c.me.uid;
                    app.date = System.currentTimeMillis();
                    t.applications.remove(c.me.uid);
                    t.applications.put(c.me.uid, app);
                }
                c.message = "申请已提交，等待审核";
            } else {
                t.members.add(c.me.uid);
                c.message = "加入成功";
            }
            return t.members.size();
        });
        on("Tribe.exitTribe", AUTH, c -> {
            Store.Tribe t = c.tribe("tribeId");
            // The creator cannot leave. Anyone else who is not a member fails, because remove
            // returned false.
            if (t.createUserId == c.me.uid) throw new Fail("部落创建者不能退出部落");
            if (!t.members.remove(c.me.uid)) throw new Fail("你不是该部落的成员");
            c.message = "已退出部落";
            return null;
        });
        on("Tribe.shareTribe", AUTH, c -> {
            c.tribe("tribeId").sharers.add(c.me.uid);
            return null;
        });
        on("Tribe.getTribeJoinUser", GUEST, c -> {
            Store.Tribe t = c.tribe("tribeId");
            // Unlike getTopic, listing a private tribe's members fails for anyone outside it.
            if (t.isPrivate == 1 && !t.members.contains(c.uid())) throw new Fail("私密部落的成员只对成员可见");
            return page(users(c.s, t.members), c.page(), u -> member(c, u));
        });
        // Only the tribe's creator may read the list. Applications are newest first, and each row
        // is a member view plus its status: 1 after allowUserJoin, 2 after refuseUserJoin.
        on("Tribe.getTribeExamineUser", AUTH, c -> {
            List<Store.Application> apps = new ArrayList<>(c.ownTribe("tribeId").applications.values());
            apps.sort(Comparator.comparingLong((Store.Application a) -> a.date).reversed());
            return page(apps, c.page(), a -> {
                Map<String, Object> m = member(c, c.s.users.get(a.uid));
                m.put("status", a.status);
                return m;
            });
        });
        on("Tribe.allowUserJoin", AUTH, c -> {
            Store.Tribe t = c.ownTribe("tribeId");
            // The application lookup runs first, so a uid without an application fails and is not
            // added.
            application(t, c.id("allowUserId")).status = 1;
            t.members.add(c.id("allowUserId"));
            c.message = "已同意";
            return null;
        });
        on("Tribe.refuseUserJoin", AUTH, c -> {
            // Only marks the application. joinTribe replaces any application that is not pending,
            // so a refused user can apply again.
            application(c.ownTribe("tribeId"), c.id("refuseUserId")).status = 2;
            c.message = "已拒绝";
            return null;
        });
        on("Tribe.removeUserJoin", AUTH, c -> {
            Store.Tribe t = c.ownTribe("tribeId");
            if (c.id("removeUserId") == t.createUserId) throw new Fail("不能移除部落创建者");
            if (!t.members.remove(c.id("removeUserId"))) throw new Fail("该用户不是部落成员");
            c.message = "已移出部落";
            return null;
        });
        // Any logged-in user can invite, not only the creator. Invitees who are already members
        // are skipped without error; each of the others gets a notify of type 1001, which
        // Notify.accept turns into membership.
        on("Tribe.inviteJoin", AUTH, c -> {
            Store.Tribe t = c.tribe("tribeId");
            for (Store.User u : invitees(c)) {
                if (!t.members.contains(u.uid)) notify(c, u, 1001, t.tid, t.name, "邀请你加入部落「" + t.name + "」");
            }
            c.message = "邀请成功";
            return null;
        });
        on("Tribe.moreFansUser", AUTH, c -> {
            Store.Tribe t = c.tribe("tribeId");
            // An empty keyWords matches every fan whose nickname is not null; see matches.
            return page(filter(c.s.fansOf(c.me.uid), u -> !t.members.contains(u.uid) && matches(u.nickName, c.str("keyWords"))),
                    c.page(), u -> member(c, u));
        });
    }

    private static Object createTribe(Call c, byte[] icon) {
        // All checks run before addTribe, so a failed request creates no tribe. isPrivate defaults
        // to 0.
        if (c.str("name").isEmpty()) throw new Fail("部落名称不能为空");
        Store.Tribe t = c.s.addTribe(c.me.uid, c.str("name"), c.str("introduce"), c.num("isPrivate", 0));
        if (icon != null) saveIcon(c.s, t, icon);
        c.message = "部落创建成功";
        return tribe(c, t);
    }

    private static void saveIcon(Store s, Store.Tribe t, byte[] icon) {
        // The same bytes are stored under the M and L keys. For example tid 12 gives
        // tribe/icon/12/12_M.png and tribe/icon/12/12_L.png.
        s.images.put("tribe/icon/" + t.tid + "/" + t.tid + "_M.png", icon);
        s.images.put("tribe/icon/" + t.tid + "/" + t.tid + "_L.png", icon);
    }

    private static Store.Application application(Store.Tribe t, long uid) {
        Store.Application a = t.applications.get(uid);
        if (a == null) throw new Fail("没有该用户的申请");
        return a;
    }

    /**
     * inviteIds is comma-separated. Unknown ids, unparsable ids and the caller's own id are
     * dropped. Duplicates stay, so "3,3" notifies user 3 twice. The request fails when nothing is
     * left.
     */
    private static List<Store.User> invitees(Call c) {
        List<Store.User> list = new ArrayList<>();
        for (String id : c.str("inviteIds").split(",")) {
            Store.User u = c.s.users.get(toLong(id));
            if (u != null && u != c.me) list.add(u);
        }
        if (list.isEmpty()) throw new Fail("请选择要邀请的人");
        return list;
    }

    /**
     * The sender is the caller, so me must be set; every caller of this is an AUTH route. The id
     * comes from the store's "notify" counter.
     */
    private static void notify(Call c, Store.User to, int type, long pId, String pName, String content) {
        Store.Notify n = new Store.Notify();
        n.id = c.s.nextId("notify");
        n.type = type;
        n.fromUserId = c.me.uid;
        n.toUserId = to.uid;
        n.pId = pId;
        n.pName = pName;
        n.content = content;
        n.createDate = System.currentTimeMillis();
        c.s.notifies.add(n);
    }

    // ---- Topic and Activities ----

    private void topicAndActivities() {
        // Topic routes read the id from topicId, except replyTopic, which reads tribePostId.
        on("Topic.topicDetail", GUEST, c -> article(c, c.article("topicId", 0), true));
        on("Topic.topicReplyList", GUEST, c -> page(c.s.commentsOf(c.article("topicId", 0).id), c.page(), m -> comment(c, m)));
        on("Topic.replyTopic", AUTH, c -> reply(c, c.article("tribePostId", 0)));
        on("Topic.likeTopic", AUTH, c -> like(c, c.article("topicId", 0)));
        on("Topic.shareTopic", AUTH, c -> share(c, c.article("topicId", 0)));
        on("Topic.deleteTopic", AUTH, c -> {
            c.s.deleteArticle(c.ownArticle("topicId", 0));
            c.message = "删除成功";
            return null;
        });
        // file() runs before up.fileName(), so a missing upload fails with the no-image message.
        // The extension is kept when the name ends in a dot and 1 to 5 word characters, otherwise
        // .jpg is used. For example photo.PNG becomes <token>.png and photo becomes <token>.jpg.
        // The stored name is returned as data.
        on("Topic.uploadImage", AUTH, c -> {
            ApolloServer.Upload up = c.req.files.get("image");
            byte[] img = file(c, "image");
            String ext = up.fileName().matches(".*\\.\\w{1,5}") ? up.fileName().substring(up.fileName().lastIndexOf('.')) : ".jpg";
            String name = Store.newToken() + ext.toLowerCase();
            c.s.images.put("tribePost/image/" + name, img);
            return name;
        });
        on("Topic.createTopic", AUTH, c -> {
            Store.Tribe t = c.tribe("tribeId");
            // Only members may post in a tribe, and both checks run before newArticle stores
            // anything.
            if (!t.members.contains(c.me.uid)) throw new Fail("加入部落后才能发表话题");
            if (c.str("title").isEmpty()) throw new Fail("标题不能为空");
            Store.Article a = newArticle(c, 0, t.tid);
            a.content = c.str("content");
            c.message = "发表成功";
            return article(c, a, true);
        });

        on("Activities.getActList", GUEST, c -> {
            // Activities are listed newest first. With likeCount they are re-sorted by like count;
            // List.sort is stable, so activities with equal likes stay newest first.
            List<Store.Article> all = newest(filter(c.s.articles.values(), a -> a.type == 1));
            if (c.str("orderType").equals("likeCount")) all.sort(Comparator.comparingInt((Store.Article a) -> a.likers.size()).reversed());
            return page(all, c.page(), a -> article(c, a, false));
        });
        on("Activities.actDetails", GUEST, c -> article(c, c.article("actId", 1), true));
        // This route is OPEN, so even a logged-in caller gets fromUserIsFollow 0 in every row.
        on("Activities.actReplyList", OPEN, c -> page(c.s.commentsOf(c.article("actId", 1).id), c.page(), m -> comment(c, m)));
        on("Activities.replyAct", AUTH, c -> reply(c, c.article("actId", 1)));
        on("Activities.likeAct", AUTH, c -> like(c, c.article("actId", 1)));
        on("Activities.shareAct", AUTH, c -> share(c, c.article("actId", 1)));
        on("Activities.deleteAct", AUTH, c -> {
            c.s.deleteArticle(c.ownArticle("actId", 1));
            c.message = "删除成功";
            return null;
        });
        on("Activities.createAct", AUTH, c -> createAct(c, file(c, "pic")));
        on("Activities.createActDefaultPic", AUTH, c -> createAct(c, null));
        on("Activities.updateAct", AUTH, c -> {
            Store.Article a = c.ownArticle("actId", 1);
            if (c.str("title").isEmpty() || c.str("content").isEmpty()) throw new Fail("标题和内容不能为空");
            a.title = c.str("title");
            // the edit box holds the stored HTML; only new line breaks need turning into <br>
            a.content = c.str("content").replace("\r", "").replace("\n", "<br>");
            // isSync keeps its old value when it is missing or not a number.
            a.isSync = c.num("isSync", a.isSync);
            c.message = "修改成功";
            return null;
        });
        on("Activities.updateActImg", AUTH, c -> {
            Store.Article a = c.ownArticle("actId", 1);
            // The cover is always stored under the .jpg key, whatever the upload's format,
            // replacing any earlier cover.
            c.s.images.put("act/cover/" + a.id + ".jpg", file(c, "pic"));
            c.message = "封面已修改";
            return null;
        });
        // Orders are keyed by uid, so each user has at most one order per activity. peopleCount is
        // at least 1: a missing, 0 or negative value gives 1.
        on("Activities.joinAct", AUTH, c -> {
            Store.Article a = c.article("actId", 1);
            if (a.orders.containsKey(c.me.uid)) throw new Fail("你已经报名了该活动");
            Store.Order o = new Store.Order();
            o.actId = a.id;
            o.uid = c.me.uid;
            o.realName = c.str("realName");
            o.phoneNumber = c.str("phoneNumber");
            o.idCard = c.str("idCard");
            o.peopleCount = Math.max(1, c.num("peopleCount", 1));
            o.status = 4; // the app has no payment step
            o.createDate = System.currentTimeMillis();
            a.orders.put(o.uid, o);
            c.message = "报名成功";
            return null;
        });
        on("Activities.actOrderInfo", AUTH, c -> {
            Store.Article a = c.article("actId", 1);
            // the creator reads every order; anyone else, whom ActInfoActivity shows 票务信息, his own
            return map(filter(a.orders.values(), o -> a.createUserId == c.me.uid || o.uid == c.me.uid),
                    o -> obj("realName", o.realName, "telephone", o.phoneNumber));
        });
        on("Activities.actJoinList", GUEST, c -> page(users(c.s, c.article("actId", 1).orders.keySet()), c.page(), u -> member(c, u)));
        on("Activities.inviteJoin", AUTH, c -> {
            Store.Article a = c.article("actId", 1);
            for (Store.User u : invitees(c)) {
                // Invitees who already have an order are skipped; each of the others gets a notify
                // of type 2001.
                if (!a.orders.containsKey(u.uid)) notify(c, u, 2001, a.id, a.title, "邀请你参加活动「" + a.title + "」");
            }
            c.message = "邀请成功";
            return null;
        });
        on("Activities.moreFansUser", AUTH, c -> {
            Store.Article a = c.article("actId", 1);
            return page(filter(c.s.fansOf(c.me.uid), u -> !a.orders.containsKey(u.uid) && matches(u.nickName, c.str("keyWords"))),
                    c.page(), u -> member(c, u));
        });
    }

    /**
     * Puts the article into the store before the caller fills in content and the other fields.
     * Both callers run all of their Fail checks before calling this, so a failed request leaves no
     * half-filled article behind.
     */
    private static Store.Article newArticle(Call c, int type, long tribeId) {
        Store.Article a = new Store.Article();
        a.id = c.s.nextId("article");
        a.type = type;
        a.tribeId = tribeId;
        a.createUserId = c.me.uid;
        a.title = c.str("title");
        a.createDate = System.currentTimeMillis();
        c.s.articles.put(a.id, a);
        return a;
    }

    private static Object createAct(Call c, byte[] cover) {
        // tid 0 means an activity outside any tribe, which isPublic treats as public. A non-zero
        // tid must name an existing tribe; c.tribe is called only for that check.
        long tid = c.id("tid");
        if (tid != 0) c.tribe("tid");
        if (c.str("title").isEmpty() || c.str("content").isEmpty()) throw new Fail("活动信息不完整");
        // Times and price are parsed before newArticle, so a bad value leaves no article behind.
        // An empty price means 0.
        long start = time(c.str("actStartTime")), end = time(c.str("actEndTime"));
        double price;
        try {
            price = c.str("price").isEmpty() ? 0 : Double.parseDouble(c.str("price"));
        } catch (NumberFormatException e) {
            throw new Fail("价格格式不正确");
        }
        Store.Article a = newArticle(c, 1, tid);
        // The content is escaped, then its line breaks become <br>. For example "a<b\r\nc" is
        // stored as "a&lt;b<br>c".
        a.content = escape(c.str("content")).replace("\r", "").replace("\n", "<br>");
        a.actStartTime = start;
        a.actEndTime = end;
        a.startAddress = c.str("startAddress");
        a.endAddress = c.str("endAddress");
        a.payType = c.num("payType", 0);
        a.price = price;
        a.isSync = c.num("isSync", 0);
        if (cover != null) c.s.images.put("act/cover/" + a.id + ".jpg", cover);
        c.message = "活动发布成功";
        return article(c, a, true);
    }

    /** Picker text ("yyyy-MM-dd HH:mm:ss", DateTimePickDialogUtil) to epoch ms. */
    private static long time(String text) {
        try {
            // SimpleDateFormat uses the JVM's default time zone. parse(String) reads from the
            // start of the text, so text that cannot be parsed there, an empty string included,
            // fails as ParseException and becomes Fail.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new Fail("时间格式不正确");
        }
    }

    /**
     * Replies are kept two levels deep. Replying to a reply attaches the new comment to that
     * reply's top-level parent, while toUserNickName names the author of the comment actually
     * answered. For example, answering top-level comment 5 gives parentId 5; answering comment 9,
     * whose parent is 5, also gives parentId 5, with 9's author as the addressee.
     */
    private static Object reply(Call c, Store.Article a) {
        if (c.str("content").isEmpty()) throw new Fail("内容不能为空");
        Store.Comment m = new Store.Comment();
        int parentId = (int) c.id("parentId");
        if (parentId != 0) {
            Store.Comment p = c.s.comments.get(parentId);
            // The parent must exist and belong to the same article.
            if (p == null || p.articleId != a.id) throw new Fail("评论不存在");
            m.parentId = p.parentId == 0 ? p.id : p.parentId;
            m.toUserNickName = c.s.users.get(p.fromUserId).nickName;
        }
        m.id = c.s.nextCommentId();
        m.articleId = a.id;
        m.fromUserId = c.me.uid;
        m.content = c.str("content");
        m.createDate = System.currentTimeMillis();
        c.s.comments.put(m.id, m);
        c.message = "评论成功";
        return replyView(c, m);
    }

    private static Object like(Call c, Store.Article a) {
        a.likers.add(c.me.uid);
        c.message = "点赞成功";
        // The data is the like count after this like.
        return a.likers.size();
    }

    private static Object share(Call c, Store.Article a) {
        a.sharers.add(c.me.uid);
        // shareCount rises on every call, repeat shares included, while sharers records who shared
        // so that article() can set isShare.
        a.shareCount++;
        return null;
    }

    // ---- Recommend, Message, Notify, Gallery, City, Feedback, Search, Guide ----

    private void others() {
        on("Recommend.topic", GUEST, c -> {
            // Keeps articles of public tribes and articles outside any tribe, newest first.
            // replyCount and likeCount re-sort stably, so ties stay newest first.
            List<Store.Article> all = newest(filter(c.s.articles.values(), a -> isPublic(c.s, a)));
            switch (c.str("orderType")) {
                case "replyCount" -> all.sort(Comparator.comparingInt((Store.Article a) -> c.s.replyCount(a)).reversed());
                case "likeCount" -> all.sort(Comparator.comparingInt((Store.Article a) -> a.likers.size()).reversed());
                default -> {
                }
            }
            return page(all, c.page(), a -> article(c, a, false));
        });
        on("Recommend.allTribe", GUEST, c -> {
            List<Store.Tribe> all = new ArrayList<>(c.s.tribes.values());
            // Takes the top ten tribes by member count, ties going to the higher tid. Each row
            // adds at most five members, in the member set's iteration order.
            all.sort(Comparator.comparingInt((Store.Tribe t) -> t.members.size()).thenComparingLong(t -> t.tid).reversed());
            return map(all.subList(0, Math.min(10, all.size())), t -> {
                Map<String, Object> m = tribeRow(c, t);
                m.put("updateDate", t.updateDate);
                m.put("joinUserList", map(users(c.s, t.members).subList(0, Math.min(5, t.members.size())),
                        u -> obj("userId", u.uid, "nickName", u.nickName, "isFollow", follows(c, u), "lastLoginDate", u.lastLoginDate)));
                return m;
            });
        });
        on("Recommend.getNewTribe", GUEST, c -> {
            List<Store.Tribe> all = new ArrayList<>(c.s.tribes.values());
            all.sort(Comparator.comparingLong((Store.Tribe t) -> t.tid).reversed());
            return map(all.subList(0, Math.min(6, all.size())), t -> {
                Map<String, Object> m = tribeRow(c, t);
                // In this view updateDate carries the creation date, and the real update time goes
                // into tribeUpdateDate.
                m.put("updateDate", t.createDate);
                m.put("tribeUpdateDate", t.updateDate);
                return m;
            });
        });
        on("Recommend.allUser", GUEST, c -> {
            // Excludes the caller, then takes the top ten by fan count, ties going to the higher
            // uid.
            List<Store.User> all = filter(c.s.users.values(), u -> u.uid != c.uid());
            all.sort(Comparator.comparingInt((Store.User u) -> c.s.fansOf(u.uid).size()).thenComparingLong(u -> u.uid).reversed());
            return map(all.subList(0, Math.min(10, all.size())), u -> obj("userId", u.uid, "nickName", u.nickName,
                    "isFollow", follows(c, u), "lastLoginDate", u.lastLoginDate, "sign", u.sign, "updateDate", u.updateDate));
        });

        on("Message.allUnReadMessage", AUTH, c -> {
            // Type 1 rows are the receiver's copies made by Message.send. Each is handed out once:
            // it is marked delivered as it is returned, so a second call gets only messages sent
            // since.
            List<Store.Message> list = filter(c.s.messages, m -> m.ownerId == c.me.uid && m.type == 1 && !m.delivered);
            list.forEach(m -> m.delivered = true);
            return map(list, m -> privateMessage(c, m, 0));
        });
        on("Message.send", AUTH, c -> {
            Store.User to = c.user("toUserId");
            if (c.str("content").isEmpty()) throw new Fail("内容不能为空");
            // Stores two copies. in is type 1, owned by the receiver and left undelivered for
            // their next allUnReadMessage. out is type 2, owned by the sender and already
            // delivered. Both share in's createDate. The reply shows the sender's copy with status
            // 1; unread rows get status 0.
            Store.Message in = message(c, to.uid, c.me.uid, 1);
            Store.Message out = message(c, c.me.uid, to.uid, 2);
            in.delivered = false;
            out.createDate = in.createDate;
            c.message = "发送成功";
            return privateMessage(c, out, 1);
        });

        on("Notify.allUnRead", AUTH, c -> {
            // latestCreateDate is the newest createDate the client already has. A missing or bad
            // value gives 0, and so every notify for the caller. Nothing is marked as read here.
            long after = toLong(c.req.params.get("latestCreateDate"));
            return map(filter(c.s.notifies, n -> n.toUserId == c.me.uid && n.createDate > after), n -> notifyView(c, n));
        });
        on("Notify.accept", AUTH, c -> {
            Store.Notify n = myNotify(c);
            // Only tribe invites (type 1001) can be accepted. Membership is added directly. The
            // status is 1000 when the caller is newly added and 1001 when add reports an existing
            // member.
            if (n.type != 1001) throw new Fail("该通知不能接受");
            Store.Tribe t = c.s.tribes.get(n.pId);
            if (t == null) throw new Fail("部落不存在");
            n.status = t.members.add(c.me.uid) ? 1000 : 1001;
            c.message = n.status == 1000 ? "已加入部落" : "您已加入过该部落";
            return n.status;
        });
        on("Notify.refuse", AUTH, c -> {
            Store.Notify n = myNotify(c);
            // Works for both invite types: the tribe is looked up only for 1001 and the article
            // only for 2001. The status is 2001 when the caller is already a member or has an
            // order, else 2000.
            Store.Tribe t = n.type == 1001 ? c.s.tribes.get(n.pId) : null;
            Store.Article a = n.type == 2001 ? c.s.articles.get(n.pId) : null;
            boolean already = t != null && t.members.contains(c.me.uid) || a != null && a.orders.containsKey(c.me.uid);
            n.status = already ? 2001 : 2000;
            c.message = "已拒绝";
            return n.status;
        });

        on("Gallery.all", OPEN, c -> {
            long after = toLong(c.req.params.get("latestUpdateDate"));
            // All or nothing: if any entry changed after latestUpdateDate the whole gallery is
            // sent, otherwise an empty list.
            boolean changed = c.s.gallery.stream().anyMatch(g -> g.updateDate > after);
            return changed ? map(c.s.gallery, g -> obj("id", g.id, "type", g.type, "targetId", g.targetId, "updateDate", g.updateDate))
                    : List.of();
        });
        on("City.all", OPEN, c -> map(c.s.cities, name -> obj("cityName", name)));
        on("Feedback.add", OPEN, c -> {
            if (c.str("content").isEmpty()) throw new Fail("请填写反馈内容");
            Store.Feedback f = new Store.Feedback();
            // userId is stored as the raw text sent, with no token check, since the route is OPEN.
            f.userId = c.str("userId");
            f.content = c.str("content");
            f.contact = c.str("contact");
            f.createDate = System.currentTimeMillis();
            c.s.feedback.add(f);
            c.message = "感谢您的反馈";
            return null;
        });

        // Search.all returns page 1 of each kind; the more* routes page one kind at a time.
        on("Search.all", GUEST, c -> obj("tribe", searchTribes(c, 1), "topic", searchArticles(c, 1), "user", searchUsers(c, 1)));
        on("Search.moreTribe", GUEST, c -> searchTribes(c, c.page()));
        on("Search.moreTopic", GUEST, c -> searchArticles(c, c.page()));
        on("Search.moreUser", GUEST, c -> searchUsers(c, c.page()));

        on("Guide.all", OPEN, c -> {
            // Returns the five most-liked public articles; the stable sort keeps ties newest
            // first.
            List<Store.Article> all = newest(filter(c.s.articles.values(), a -> isPublic(c.s, a)));
            all.sort(Comparator.comparingInt((Store.Article a) -> a.likers.size()).reversed());
            return map(all.subList(0, Math.min(5, all.size())), a -> article(c, a, false));
        });
    }

    private static boolean isPublic(Store s, Store.Article a) {
        Store.Tribe t = s.tribes.get(a.tribeId);
        // An article whose tribeId finds no tribe, such as tribeId 0 for an activity outside any
        // tribe, counts as public.
        return t == null || t.isPrivate == 0;
    }

    /** Articles of a private tribe are for its members only. */
    private static boolean visible(Call c, Store.Article a) {
        // isPublic has already returned true when the tribe is missing, so the get in the second
        // half always finds a tribe.
        return isPublic(c.s, a) || c.s.tribes.get(a.tribeId).members.contains(c.uid());
    }

    private static Store.Message message(Call c, long owner, long other, int type) {
        Store.Message m = new Store.Message();
        m.id = c.s.nextId("message");
        m.ownerId = owner;
        m.otherId = other;
        m.type = type;
        m.content = c.str("content");
        m.createDate = System.currentTimeMillis();
        // Defaults to delivered; Message.send clears it on the receiver's copy only.
        m.delivered = true;
        c.s.messages.add(m);
        return m;
    }

    private static Map<String, Object> privateMessage(Call c, Store.Message m, int status) {
        // uid, nickName and isFollow describe the other party, not the owner of the copy.
        Store.User other = c.s.users.get(m.otherId);
        return obj("id", m.id, "uid", other.uid, "nickName", other.nickName, "isFollow", follows(c, other),
                "lastLoginDate", other.lastLoginDate, "content", m.content, "type", m.type, "status", status,
                "createDate", m.createDate);
    }

    private static Store.Notify myNotify(Call c) {
        // A notify that belongs to someone else reads as missing, the same as an unknown id.
        for (Store.Notify n : c.s.notifies) {
            if (n.id == c.id("notifyId") && n.toUserId == c.me.uid) return n;
        }
        throw new Fail("通知不存在");
    }

    private static Map<String, Object> notifyView(Call c, Store.Notify n) {
        Store.User from = c.s.users.get(n.fromUserId), to = c.s.users.get(n.toUserId);
        Map<String, Object> m = obj("id", n.id, "fromUserId", n.fromUserId, "toUserId", n.toUserId, "pId", n.pId,
                "type", n.type, "content", n.content, "createDate", n.createDate, "status", n.status,
                "fromUserName", from.nickName, "fromUserIsFollow", follows(c, from), "toUserName", to.nickName,
                "pName", n.pName);
        // A tribe invite whose tribe still exists gets a tribe object. An activity invite gets
        // only id and title, taken from the notify's own pId and pName. A tribe invite whose tribe
        // is gone gets neither.
        Store.Tribe t = n.type == 1001 ? c.s.tribes.get(n.pId) : null;
        if (t != null) {
            Map<String, Object> tribe = tribeRow(c, t);
            tribe.put("updateDate", t.updateDate);
            m.put("tribe", tribe);
        } else if (n.type == 2001) {
            m.put("act", obj("id", n.pId, "title", n.pName));
        }
        return m;
    }

    private static Object searchTribes(Call c, int page) {
        String k = c.str("keyWords");
        // Matches the name or the introduction.
        return page(filter(c.s.tribes.values(), t -> matches(t.name, k) || matches(t.introduce, k)), page, t -> tribe(c, t));
    }

    private static Object searchArticles(Call c, int page) {
        String k = c.str("keyWords");
        // Matches the stored content with its markup, so for example the keyword "br" matches
        // every article containing a line break.
        return page(newest(filter(c.s.articles.values(), a -> visible(c, a) && (matches(a.title, k) || matches(a.content, k)))),
                page, a -> article(c, a, false));
    }

    private static Object searchUsers(Call c, int page) {
        String k = c.str("keyWords");
        return page(filter(c.s.users.values(), u -> matches(u.nickName, k)), page, u -> member(c, u));
    }

    /**
     * Case-insensitive substring match. An empty keyword matches every non-null text, and a null
     * text never matches.
     */
    private static boolean matches(String text, String keyWords) {
        return text != null && text.toLowerCase().contains(keyWords.toLowerCase());
    }

    // ---- views: JSON objects keyed by the app models' field names ----

    private static int follows(Call c, Store.User u) {
        // Always 0 for a guest or on OPEN routes, where me is null.
        return c.me != null && c.s.isFollowing(c.me.uid, u.uid) ? 1 : 0;
    }

    private static Map<String, Object> member(Call c, Store.User u) {
        return obj("userId", u.uid, "nickName", u.nickName, "isFollow", follows(c, u), "lastLoginDate", u.lastLoginDate,
                "city", u.city, "sign", u.sign);
    }

    /** The fields shared by Tribe, RecommendTribe, NewTribe and NotifyTribe. */
    private static Map<String, Object> tribeRow(Call c, Store.Tribe t) {
        return obj("tid", t.tid, "name", t.name, "introduce", t.introduce, "isPrivate", t.isPrivate,
                "memberCount", t.members.size(), "postCount", c.s.postCount(t),
                "isJoin", t.members.contains(c.uid()) ? 1 : 0, "isOwner", t.createUserId == c.uid() ? 1 : 0);
    }

    /**
     * Adds the creator's fields and updateDate to the shared tribe row.
     */
    private static Map<String, Object> tribe(Call c, Store.Tribe t) {
        Store.User owner = c.s.users.get(t.createUserId);
        Map<String, Object> m = tribeRow(c, t);
        m.putAll(obj("createUserId", owner.uid, "createUserNickName", owner.nickName,
                "createUserIsFollow", follows(c, owner), "createUserLastLoginDate", owner.lastLoginDate,
                "updateDate", t.updateDate));
        return m;
    }

    /** An Article (Topic, Activities, Guide); full = detail content with comments (and joined users). */
    private static Map<String, Object> article(Call c, Store.Article a, boolean full) {
        Store.User u = c.s.users.get(a.createUserId);
        Map<String, Object> m = obj("id", a.id, "type", a.type, "title", a.title,
                "content", full ? a.content : excerpt(a.content), "createDate", a.createDate,
                "createUserId", u.uid, "createUserNickName", u.nickName, "createUserIsFollow", follows(c, u),
                "isLike", a.likers.contains(c.uid()) ? 1 : 0, "likeCount", a.likers.size(),
                "replyCount", c.s.replyCount(a), "isShare", a.sharers.contains(c.uid()) ? 1 : 0,
                "shareCount", a.shareCount);
        Store.Tribe t = c.s.tribes.get(a.tribeId);
        if (t != null) {
            m.putAll(obj("tribeId", t.tid, "tribeName", t.name, "tribeIntroduce", t.introduce,
                    "tribeIsJoin", t.members.contains(c.uid()) ? 1 : 0, "tribeMemberCount", t.members.size(),
                    "tribeIsPrivate", t.isPrivate, "tribeIsOwner", t.createUserId == c.uid() ? 1 : 0,
                    "tribePostCount", c.s.postCount(t), "tribeUpdateDate", t.updateDate));
        }
        if (a.type == 1) {
            Store.Order mine = a.orders.get(c.uid());
            m.putAll(obj("actStartTime", a.actStartTime, "actEndTime", a.actEndTime, "startAddress", a.startAddress,
                    "endAddress", a.endAddress, "price", a.price, "payType", a.payType,
                    "payStatus", mine == null ? 1 : mine.status, "isSync", a.isSync, "joinCount", c.s.joinCount(a)));
            if (full) m.put("joinUserList", map(users(c.s, a.orders.keySet()), x -> member(c, x)));
        }
        if (full) {
            List<Store.Comment> latest = c.s.commentsOf(a.id);
            // replyList holds the first five comments in commentsOf's order; Topic.topicReplyList
            // and Activities.actReplyList page the rest.
            m.put("replyList", map(latest.subList(0, Math.min(5, latest.size())), x -> comment(c, x)));
        }
        return m;
    }

    /** An activity in a profile list, with the profile user's own order state. */
    private static Map<String, Object> otherAct(Call c, Store.Article a, long info) {
        // Same row as article(), plus the order status of the profile user rather than the viewer,
        // again 1 when there is no order.
        Map<String, Object> m = article(c, a, false);
        Store.Order o = a.orders.get(info);
        m.put("otherPayStatus", o == null ? 1 : o.status);
        return m;
    }

    private static Map<String, Object> comment(Call c, Store.Comment m) {
        Store.User u = c.s.users.get(m.fromUserId);
        // childReply lists this comment's replies from repliesOf, each shown with replyView.
        return obj("id", m.id, "content", m.content, "fromUserId", u.uid, "fromUserNickName", u.nickName,
                "fromUserIsFollow", follows(c, u), "createDate", m.createDate,
                "childReply", map(c.s.repliesOf(m.id), r -> replyView(c, r)));
    }

    private static Map<String, Object> replyView(Call c, Store.Comment r) {
        Store.User u = c.s.users.get(r.fromUserId);
        return obj("id", r.id, "content", r.content, "fromUserId", u.uid, "fromUserNickName", u.nickName,
                "fromUserIsFollow", follows(c, u), "toUserNickName", r.toUserNickName, "createDate", r.createDate);
    }

    // ---- lists ----

    /** Articles (topics and activities) created by uid that the viewer may see, newest first. */
    private static List<Store.Article> articlesBy(Call c, long uid) {
        return newest(filter(c.s.articles.values(), a -> a.createUserId == uid && visible(c, a)));
    }

    /** A profile's activities: type 0 created or joined, 1 created, 2 joined, 3 awaiting payment. */
    private static List<Store.Article> actsOf(Store s, long uid, int type) {
        // Only activities (type 1) qualify. Joined means an order with status 4, which joinAct
        // always sets, and awaiting payment means status 2. Any type value other than 1, 2 or 3
        // acts as 0.
        return newest(filter(s.articles.values(), a -> {
            Store.Order o = a.orders.get(uid);
            boolean created = a.createUserId == uid;
            return a.type == 1 && switch (type) {
                case 1 -> created;
                case 2 -> o != null && o.status == 4;
                case 3 -> o != null && o.status == 2;
                default -> created || o != null;
            };
        }));
    }

    private static List<Store.Article> newest(List<Store.Article> list) {
        // Sorts in place by id, highest first. Callers pass fresh lists from filter, so the
        // store's own collections are never reordered.
        list.sort(Comparator.comparingLong((Store.Article a) -> a.id).reversed());
        return list;
    }

    private static List<Store.User> users(Store s, Set<Long> ids) {
        List<Store.User> list = new ArrayList<>();
        // Keeps the iteration order of the id set.
        for (long id : ids) list.add(s.users.get(id));
        return list;
    }

    /**
     * Always copies into a new list, so callers can sort or slice the result without touching the
     * store's collections.
     */
    private static <T> List<T> filter(Iterable<T> items, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T t : items) {
            if (keep.test(t)) list.add(t);
        }
        return list;
    }

    private static <T> List<Object> map(List<T> items, Function<T, Object> view) {
        List<Object> list = new ArrayList<>();
        for (T t : items) list.add(view.apply(t));
        return list;
    }

    private static <T> Map<String, Object> page(List<T> all, int page, Function<T, Object> view) {
        // Worked example: with 23 items, page 3 runs from 20 to 23, and pageCount is (23+9)/10 =
        // 3. Page 5 clamps both from and to at 23, so data is empty while the page count stays the
        // same. total is boxed as a long.
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), page * PAGE_SIZE);
        return obj("data", map(all.subList(from, to), view), "currentPage", page,
                "pageCount", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, "total", (long) all.size());
    }

    // ---- helpers ----

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /**
     * null, blank or non-numeric text gives 0, which callers treat as "none".
     */
    static long toLong(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String escape(String text) {
        // & is replaced first, so the entities added for <, > and " are not escaped again. For
        // example a<b&c becomes a&lt;b&amp;c.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Plain text of at most 300 chars, for list rows. */
    private static String excerpt(String html) {
        // <br> in any case and form becomes a newline, other tags are dropped, and a few entities
        // are decoded. &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
        String text = html == null ? "" : html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        return text.length() > 300 ? text.substring(0, 300) : text;
    }
}
