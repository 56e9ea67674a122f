/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's UserService. It owns the
 * users table and user_follows (seed/user.json), with the user projections (settings, SimpleUser)
 * and the paid-analysis access rules that the other routes files may reuse.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Registers HTTP handlers on the Backend through b.on: each lambda reads its Req, looks up or
 * changes rows of the one shared Store, and returns a JSON object, a Page result, Raw bytes or
 * null; a bad or missing input is thrown as ApiError (mostly code 1001, or the not-logged-in code
 * through requireUser). Handlers change stored rows in place, such as browse_count,
 * notify_read_time, follows and alert switches, so later requests and tests see the change until
 * Store.reset. The helpers s, n and d read a field as text or number and give empty text or 0 for
 * a null row, a missing field or non-numeric text, so lookups chained through absent rows yield
 * blanks instead of failing. Coin amounts are priced through CoinRoutes.coinUsd and CoinRoutes.CNY
 * at the current unix second and at earlier times (local midnight in Asia/Shanghai, 24 hours back)
 * to derive the change figures.
 */
class UserRoutes {
    private static final String WEB = "https://m.hold.stub/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));
    private static final Pattern DATA_URL = Pattern.compile("data:image/([A-Za-z0-9.+-]+);base64,(.+)", Pattern.DOTALL);

    void register(Backend b) {
        Store st = b.store;
        b.on("GET", "/v1/Public/AppVersion/new_get_page_config", req -> Store.copy(first(st, "layout_config")));
        b.on("GET", "/v1/User/Info/Set", req -> settings(me(st, req)));
        b.on("PUT", "/v1/User/Info/Set", req -> updateSettings(st, me(st, req), req));
        b.on("GET", "v1/Mobile/exit_logon", req -> {
            st.logout(req.header("Token"));
            return null;
        });
        b.on("GET", "/v1/User/Info/user_home_page", req -> pageInfo(st, req));
        b.on("GET", "/v1/User/Info/fans_list", req -> followList(st, req, "follow_user_id", "user_id"));
        b.on("GET", "/v1/User/Info/follow_list", req -> followList(st, req, "user_id", "follow_user_id"));
        b.on("PUT", "/v1/User/Info/follow", req -> follow(st, req, true));
        b.on("DELETE", "/v1/User/Info/follow", req -> follow(st, req, false));
        b.on("GET", "v1/Community/Comment/user_data_list", req -> activity(st, user(st, req.required("user_id")), req));
        b.on("PUT", "/v1/Media/up", req -> upload(st, req));
        b.on("GET", "/upload/{file}", req -> {
            JsonObject row = st.find("uploads", "id", req.param("file").replace(".png", ""));
            if (row == null) throw new ApiError(1001, "图片不存在");
            return new Backend.Raw(Base64.getDecoder().decode(s(row, "data")));
        });
        b.on("GET", "v1/User/Info/configure", req -> notifySettings(me(st, req)));
        b.on("PUT", "v1/User/Info/configure", req -> {
            JsonObject u = me(st, req);
            boolean any = false;
            for (String k : new String[]{"reply_push", "up_push", "follow_push"}) {
                String v = req.param(k);
                if (v == null) continue;
                if (!v.equals("0") && !v.equals("1")) throw new ApiError(1001, k + " 只能是 0 或 1");
                u.addProperty(k, v);
                any = true;
            }
            if (!any) throw new ApiError(1001, "没有要修改的通知设置");
            return notifySettings(u);
        });
        b.on("GET", "v1/User/Message/list", req -> notifyList(st, req));
        b.on("GET", "/v2/user/push/switch", req -> {
            long uid = req.requireUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : watchedPairs(st, uid)) out.add(switchQuotation(st, uid, w));
            return Page.list(out);
        });
        b.on("GET", "/v2/user/push/switch/{pairId}", req -> {
            long uid = req.requireUser();
            JsonObject q = switchQuotation(st, uid, pair(st, req.param("pairId")));
            return obj("is_end", 1, "list", List.of(q), "alarm_doc", st.table("alarm_doc"));
        });
        b.on("PUT", "/v2/user/push/switch/{pairId}", req -> {
            long uid = req.requireUser();
            JsonObject pair = pair(st, req.param("pairId"));
            JsonObject row = switchRow(st, uid, s(pair, "pair_id"), true);
            for (String k : new String[]{"information", "remind"}) {
                String v = req.required(k);
                if (!v.equals("0") && !v.equals("1")) throw new ApiError(1001, k + " 只能是 0 或 1");
                row.addProperty(k, Integer.parseInt(v));
            }
            return null;
        });
        b.on("PUT", "/v2/user/asset/owner", req -> {
            long uid = req.requireUser();
            double invest;
            try {
                invest = Double.parseDouble(req.required("invest"));
            } catch (NumberFormatException e) {
                throw new ApiError(1001, "投资金额格式不正确");
            }
            if (invest < 0 || Double.isNaN(invest) || Double.isInfinite(invest)) throw new ApiError(1001, "投资金额不能为负数");
            JsonObject row = st.find("user_invest", "user_id", uid);
            if (row == null) st.table("user_invest").add(row = obj("user_id", uid));
            // entered in the user's display currency, kept in USD
            row.addProperty("invest", "USD".equals(s(user(st, uid), "display_currency_mark")) ? invest : invest / CoinRoutes.CNY);
            row.addProperty("last_update_time", now());
            return null;
        });
        b.on("GET", "/v1/user/bind/info", req -> {
            List<JsonObject> rows = st.where("asset_accounts", "user_id", req.requireUser());
            rows.sort(Comparator.comparingLong(r -> n(r, "key_id")));
            return Page.of(rows, req);
        });
        b.on("GET", "/v2/user/asset/owner", req -> userAssets(st, req.requireUser()));
        b.on("GET", "v2/user/coin/count", req -> {
            long uid = req.requireUser();
            return obj("user_favorite_count", watchedPairs(st, uid).size(), "user_coin_count", heldCoins(st, uid).size());
        });
        b.on("GET", "/v2/guide/tab", req -> guideRecommend(st, req));
        b.on("GET", "/v2/guide/coin_search", req -> guideSearch(st, req));
        b.on("GET", "v2/guide/coin/pairs", req -> guideSubPairs(st, req));
        b.on("GET", "/v1/User/Info/analysts_list", req -> {
            Long viewer = req.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : analystsByFans(st)) out.add(simpleUser(st, u, viewer));
            return Page.of(out, req);
        });
        b.on("GET", "/v1/User/Info/analysis_portal", req -> {
            List<JsonObject> paid = st.where("subjects", "type", 3);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : analystsByFans(st)) {
                if (list.size() == 5) break;
                JsonObject o = obj("text", "已发布" + analyses(st, s(u, "user_id")) + "条付费分析");
                o.add("user_data", simpleUser(st, u, req.userId()));
                list.add(o);
            }
            return obj("id", paid.isEmpty() ? "" : s(paid.get(0), "id"), "list", list);
        });
        b.on("GET", "/v1/User/Info/analysis_permission", req -> {
            JsonObject u = me(st, req);
            String id = s(u, "user_id");
            long buyers = st.table("users").stream().filter(UserRoutes::isMember).count();
            long invited = st.where("users", "inviter_id", id).size();
            return obj("title", isAnalyst(u) ? "认证分析师" : isMember(u) ? "付费分析会员" : "未开通付费分析",
                    "expire_time", isMember(u) ? time(n(u, "analysis_expire")) : "",
                    "invitation_reward", "每邀请1位好友注册，会员延长7天", "between", "已邀请" + invited + "位好友",
                    "gobal_buyer", "已有" + buyers + "位用户开通付费分析");
        });
    }

    // ---- paid analysis: analysts (role analyst) and members (is_analyst_pay until analysis_expire) ----

    static boolean isAnalyst(JsonObject u) {
        return "analyst".equals(s(u, "role"));
    }

    static boolean isMember(JsonObject u) {
        return n(u, "is_analyst_pay") == 1 && n(u, "analysis_expire") > Long.parseLong(now());
    }

    /** Whether the user may read paid analysis: an analyst or a member. */
    static boolean analysisAccess(Store st, long uid) {
        JsonObject u = st.find("users", "user_id", uid);
        return u != null && (isAnalyst(u) || isMember(u));
    }

    /** The user's analyses: top-level comments in the paid-analysis subjects (type 3). */
    private static long analyses(Store st, String uid) {
        return st.where("subject_comments", "user_id", uid).stream()
                .filter(c -> s(c, "pid").isEmpty() && n(st.find("subjects", "id", s(c, "subject_id")), "type") == 3).count();
    }

    private static List<JsonObject> analystsByFans(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.table("users")) if (isAnalyst(u)) out.add(u);
        out.sort(Comparator.comparingInt((JsonObject u) -> st.where("user_follows", "follow_user_id", s(u, "user_id")).size()).reversed()
                .thenComparingLong(u -> n(u, "user_id")));
        return out;
    }

    // ---- the users table and its projections ----

    static JsonObject user(Store st, Object id) throws ApiError {
        JsonObject u = id == null ? null : st.find("users", "user_id", id);
        if (u == null) throw new ApiError(1001, "用户不存在");
        return u;
    }

    static JsonObject me(Store st, Req req) throws ApiError {
        return user(st, req.requireUser());
    }

    /** A new users row with the defaults of a fresh account, and its default watchlist group "自选". */
    static JsonObject newUser(Store st, String nickname, String avatar) {
        long id = st.nextId("users", "user_id");
        String name = nickname == null || nickname.trim().isEmpty() ? "用户" + id : nickname.trim();
        if (st.find("users", "nickname", name) != null) name = name + id;
        JsonObject u = obj("user_id", id, "nickname", name, "avatar", avatar == null ? "" : avatar, "created", now());
        st.table("users").add(u);
        st.table("optional_groups").add(obj("id", String.valueOf(st.nextId("optional_groups", "id")), "userId", String.valueOf(id), "name", "自选", "sort", "0"));
        return u;
    }

    /** The UserSettings shape of a users row. */
    static JsonObject settings(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"user_id", "mobile", "nickname", "wx_nickname", "identity", "summary"}) o.addProperty(k, s(u, k));
        o.addProperty("avatar", avatar(u));
        o.addProperty("display_currency_mark", s(u, "display_currency_mark").isEmpty() ? "CNY" : s(u, "display_currency_mark"));
        o.addProperty("display_rf_color", u.has("display_rf_color") ? n(u, "display_rf_color") : 1);
        o.addProperty("app_login_type", u.has("app_login_type") ? n(u, "app_login_type") : 1);
        o.addProperty("is_bind_wx", s(u, "wx_openid").isEmpty() ? 0 : 1);
        o.addProperty("is_bind_mobile", s(u, "mobile").isEmpty() ? 0 : 1);
        o.addProperty("type", n(u, "type"));
        o.addProperty("share_nickname", s(u, "nickname"));
        o.add("power_list", obj("is_analyst_pay", isMember(u) ? 1 : 0));
        return o;
    }

    /** The SimpleUser shape of a users row, is_follow as seen by the viewer (may be null). */
    static JsonObject simpleUser(Store st, JsonObject u, Long viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"user_id", "nickname", "summary", "identity", "role"}) o.addProperty(k, s(u, k));
        o.addProperty("user_avatar", avatar(u));
        o.addProperty("type", n(u, "type"));
        o.addProperty("is_follow", isFollowing(st, viewer, s(u, "user_id")) ? 1 : 0);
        o.addProperty("introduce", s(u, "summary"));
        return o;
    }

    static String avatar(JsonObject u) {
        return s(u, "avatar").isEmpty() ? "http://127.0.0.1/avatar/default.png" : s(u, "avatar");
    }

    /** Whether the viewer follows the user (table user_follows: user_id follows follow_user_id). */
    static boolean isFollowing(Store st, Long viewer, Object target) {
        if (viewer == null) return false;
        for (JsonObject f : st.where("user_follows", "user_id", viewer)) if (s(f, "follow_user_id").equals(String.valueOf(target))) return true;
        return false;
    }

    private static Object updateSettings(Store st, JsonObject u, Req req) throws ApiError {
        String v;
        if ((v = req.param("nickname")) != null) {
            v = v.trim();
            if (v.isEmpty()) throw new ApiError(1001, "昵称不能为空");
            if (v.codePointCount(0, v.length()) > 16) throw new ApiError(1001, "昵称不能超过16个字");
            JsonObject other = st.find("users", "nickname", v);
            if (other != null && other != u) throw new ApiError(1001, "昵称已被使用");
            u.addProperty("nickname", v);
        } else if ((v = req.param("avatar")) != null) {
            if (v.trim().isEmpty()) throw new ApiError(1001, "头像地址不能为空");
            u.addProperty("avatar", v.trim());
        } else if ((v = req.param("summary")) != null) {
            if (v.codePointCount(0, v.length()) > 70) throw new ApiError(1001, "简介不能超过70个字");
            u.addProperty("summary", v);
        } else if ((v = req.param("display_currency")) != null) {
            if (st.find("currencies", "currency", v) == null) throw new ApiError(1001, "不支持的货币单位 " + v);
            u.addProperty("display_currency_mark", v);
        } else if ((v = req.param("display_rf_color")) != null) {
            if (!v.equals("1") && !v.equals("2")) throw new ApiError(1001, "涨跌颜色只能是 1 或 2");
            u.addProperty("display_rf_color", Integer.parseInt(v));
        } else {
            throw new ApiError(1001, "没有要修改的设置");
        }
        return settings(u);
    }

    private static Object pageInfo(Store st, Req req) throws ApiError {
        Long viewer = req.userId();
        JsonObject u = user(st, req.param("user_id", viewer == null ? null : String.valueOf(viewer)));
        String id = s(u, "user_id");
        if (!id.equals(String.valueOf(viewer))) u.addProperty("browse_count", n(u, "browse_count") + 1);
        JsonObject o = simpleUser(st, u, viewer);
        o.remove("role");
        o.remove("introduce");
        o.addProperty("user_up_count", likesReceived(st, id));
        o.addProperty("user_fans_count", st.where("user_follows", "follow_user_id", id).size());
        o.addProperty("user_follow_count", st.where("user_follows", "user_id", id).size());
        o.addProperty("user_browse_count", n(u, "browse_count"));
        return o;
    }

    /** Likes on the user's posts and comments (content_likes, data_type 1 / 2) and topic comments. */
    private static int likesReceived(Store st, String uid) {
        int count = 0;
        for (JsonObject l : st.table("content_likes")) {
            String table = n(l, "data_type") == 1 ? "posts" : n(l, "data_type") == 2 ? "community_comments" : null;
            if (table != null && s(st.find(table, "id", s(l, "id")), "user_id").equals(uid)) count++;
        }
        for (JsonObject l : st.table("subject_comment_likes")) {
            if (s(st.find("subject_comments", "id", s(l, "comment_id")), "user_id").equals(uid)) count++;
        }
        return count;
    }

    /** Fans (matched on follow_user_id, listing user_id) or follows (the other way), newest first. */
    private static Object followList(Store st, Req req, String match, String list) throws ApiError {
        Long viewer = req.userId();
        JsonObject u = user(st, req.param("user_id", viewer == null ? null : String.valueOf(viewer)));
        List<JsonObject> rows = st.where("user_follows", match, s(u, "user_id"));
        rows.sort(Comparator.comparingLong((JsonObject r) -> n(r, "time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows) {
            JsonObject other = st.find("users", "user_id", s(f, list));
            if (other != null) out.add(simpleUser(st, other, viewer));
        }
        return Page.of(out, req);
    }

    private static Object follow(Store st, Req req, boolean on) throws ApiError {
        long me = req.requireUser();
        long id = n(user(st, req.required("follow_user_id")), "user_id");
        if (id == me) throw new ApiError(1001, "不能关注自己");
        if (on && !isFollowing(st, me, id)) st.table("user_follows").add(obj("user_id", me, "follow_user_id", id, "time", now()));
        if (!on) st.table("user_follows").removeIf(f -> n(f, "user_id") == me && n(f, "follow_user_id") == id);
        return null;
    }

    /**
     * What the user did in the community, newest first: posts, comments on posts / articles and
     * topic comments, read from the community tables (seed/community.json).
     */
    private static Object activity(Store st, JsonObject u, Req req) {
        String uid = s(u, "user_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.where("posts", "user_id", uid)) {
            JsonObject tag = st.find("topic_tags", "topic_tag_id", s(p, "topic_tag_id"));
            rows.add(history(p, 1, "发布了帖子", s(p, "title").isEmpty() ? s(p, "content") : s(p, "title"), WEB + "post/" + s(p, "id"),
                    s(tag, "name"), "3", s(tag, "url"), "", ""));
        }
        for (JsonObject c : st.where("community_comments", "user_id", uid)) {
            boolean onArticle = n(c, "content_type") == 3;
            JsonObject target = st.find(onArticle ? "articles" : "posts", "id", s(c, "content_id"));
            String title = s(target, "title").isEmpty() ? s(target, "content") : s(target, "title");
            JsonObject h = history(c, 2, s(c, "reply_comment_id").isEmpty() ? "评论了" + (onArticle ? "文章" : "帖子") : "回复了评论",
                    s(c, "message"), WEB + "comment/" + s(c, "id"), title, "2", WEB + (onArticle ? "article/" : "post/") + s(c, "content_id"), "", "");
            h.addProperty("reply_type", s(c, "reply_comment_id").isEmpty() ? 0 : 1);
            rows.add(h);
        }
        for (JsonObject c : st.where("subject_comments", "user_id", uid)) {
            JsonObject sub = st.find("subjects", "id", s(c, "subject_id"));
            String idea = s(c, "idea");
            String icon = idea.contains("多") ? "多" : idea.contains("空") ? "空" : idea.isEmpty() ? "" : "中";
            JsonObject h = history(c, 4, s(c, "pid").isEmpty() ? "参与了话题" : "回复了评论", s(c, "message"), WEB + "comment/" + s(c, "id"),
                    s(sub, "subject"), "6", WEB + "subject/" + s(c, "subject_id"), icon, s(sub, "subject"));
            h.addProperty("reply_type", s(c, "pid").isEmpty() ? 0 : 1);
            rows.add(h);
        }
        long before = req.intParam("time", 0);
        rows.removeIf(h -> before > 0 && n(h, "ts") > before);
        rows.sort(Comparator.comparingLong((JsonObject h) -> n(h, "ts")).reversed());
        return Page.of(rows, req);
    }

    private static JsonObject history(JsonObject row, int type, String action, String content, String url, String bottom,
                                      String bottomIcon, String bottomUrl, String topIcon, String topTitle) {
        JsonObject h = obj("ts", n(row, "ts"), "time", time(n(row, "ts")), "data_type", type, "id", n(row, "id"), "action_type", action,
                "content", content, "content_url", url, "bottom", bottom, "bottom_icon", bottomIcon, "bottom_url", bottomUrl,
                "reply_type", 0, "top_icon", topIcon, "top_title", topTitle);
        h.add("img_list", row.has("img_list") ? row.get("img_list") : new JsonArray());
        return h;
    }

    private static Object upload(Store st, Req req) throws ApiError {
        long uid = req.requireUser();
        Matcher m = DATA_URL.matcher(req.required("image").trim());
        if (!m.matches()) throw new ApiError(1001, "图片格式不正确，需要 data:image/<格式>;base64,<数据>");
        byte[] bytes;
        try {
            // The app's Base64.DEFAULT breaks lines; a '+' that arrived unencoded reads as a space.
            bytes = Base64.getDecoder().decode(m.group(2).replaceAll("[\\r\\n]", "").replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new ApiError(1001, "图片数据不是有效的 base64");
        }
        if (bytes.length == 0) throw new ApiError(1001, "图片内容为空");
        long id = st.nextId("uploads", "id");
        String url = PublicRoutes.here(req) + "/upload/" + id + ".png";
        // the bytes are kept, served back at the url
        JsonObject row = obj("id", id, "user_id", uid, "type", req.param("type", ""), "format", m.group(1), "size", bytes.length, "url", url,
                "data", Base64.getEncoder().encodeToString(bytes));
        try { // the picture's size, for the posts that show it (CommunityRoutes reads uploads by url)
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) {
                row.addProperty("width", img.getWidth());
                row.addProperty("height", img.getHeight());
            }
        } catch (IOException ignored) {
            // not a picture ImageIO reads: stored without a size
        }
        st.table("uploads").add(row);
        return obj("virtual_path", url, "preview_path", url);
    }

    // ---- the inbox: likes (1), follows (2) and replies (3) on the user's topic comments ----

    private static JsonObject notifySettings(JsonObject u) {
        JsonObject o = obj("id", n(u, "user_id"), "user_id", s(u, "user_id"));
        for (String k : new String[]{"up_push", "follow_push", "reply_push"}) o.addProperty(k, s(u, k).isEmpty() ? "1" : s(u, k));
        return o;
    }

    /**
     * Computed from user_follows, subject_comments and subject_comment_likes up to the `timestamp`
     * of the first page, newest first. A message is new until the user's first page is fetched
     * after it.
     */
    private static Object notifyList(Store st, Req req) throws ApiError {
        long uid = req.requireUser();
        JsonObject u = user(st, uid);
        String me = String.valueOf(uid);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : st.where("user_follows", "follow_user_id", uid)) rows.add(message(st, uid, f, "user_id", n(f, "time"), 2, "关注了你", null, null));
        for (JsonObject c : st.table("subject_comments")) {
            JsonObject parent = s(c, "pid").isEmpty() ? null : st.find("subject_comments", "id", s(c, "pid"));
            if (parent != null && s(parent, "user_id").equals(me) && !s(c, "user_id").equals(me)) {
                rows.add(message(st, uid, c, "user_id", n(c, "ts"), 3, "回复了你的评论", comment(st, parent, uid), comment(st, c, uid)));
            }
        }
        for (JsonObject l : st.table("subject_comment_likes")) {
            JsonObject c = st.find("subject_comments", "id", s(l, "comment_id"));
            if (c == null || !s(c, "user_id").equals(me) || s(l, "user_id").equals(me)) continue;
            rows.add(message(st, uid, l, "user_id", n(l, "ts"), 1, "赞了你的评论", comment(st, c, uid), null));
        }
        long before = req.intParam("timestamp", 0);
        long readUpTo = n(u, "notify_read_time");
        rows.removeIf(m -> before > 0 && n(m, "ts") > before);
        rows.sort(Comparator.comparingLong((JsonObject m) -> n(m, "ts")).reversed());
        for (JsonObject m : rows) m.addProperty("is_read", n(m, "ts") <= readUpTo ? "1" : "0");
        if (req.intParam("page_refer", 0) == 0) u.addProperty("notify_read_time", before > 0 ? before : Long.parseLong(now()));
        return Page.of(rows, req);
    }

    private static JsonObject message(Store st, long uid, JsonObject row, String fromField, long ts, int type, String content,
                                      JsonObject comment, JsonObject reply) {
        JsonObject from = st.find("users", "user_id", s(row, fromField));
        JsonObject info = obj("content", content);
        info.add("comment", comment);
        info.add("reply_comment", reply);
        JsonObject o = obj("ts", ts, "create_time", time(ts), "type", type);
        o.add("user", from == null ? null : simpleUser(st, from, uid));
        o.add("info", info);
        return o;
    }

    /** A topic comment in the SubjectComment shape the inbox rows read. */
    private static JsonObject comment(Store st, JsonObject c, long viewer) {
        JsonObject o = obj("id", s(c, "id"), "pid", s(c, "pid"), "subject_id", s(c, "subject_id"), "message", s(c, "message"),
                "message_text", s(c, "message"), "create_time", time(n(c, "ts")), "rates", st.where("subject_comment_likes", "comment_id", s(c, "id")).size());
        o.add("img_list", c.has("img_list") ? c.get("img_list") : new JsonArray());
        // the kind of discussion the comment is in, which picks the screen a notice opens
        o.addProperty("subject_type", n(st.find("subjects", "id", s(c, "subject_id")), "type"));
        JsonObject author = st.find("users", "user_id", s(c, "user_id"));
        o.add("user", author == null ? null : simpleUser(st, author, viewer));
        return o;
    }

    // ---- coins the user watches or holds (tables of seed/coin.json: coins, pairs, exchanges, follows,
    // holdings), priced on CoinRoutes' price path so the amounts agree with the quotation screens ----

    private static JsonObject pair(Store st, String id) throws ApiError {
        JsonObject p = id == null ? null : st.find("pairs", "pair_id", id);
        if (p == null) throw new ApiError(1001, "交易对不存在");
        return p;
    }

    /** The pairs on the user's watchlist (coin follows rows carry pair_id), in the user's order. */
    private static List<JsonObject> watchedPairs(Store st, long uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : st.where("follows", "user_id", uid)) if (f.has("pair_id")) rows.add(f);
        rows.sort(Comparator.comparingLong(f -> n(f, "sort")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows) {
            JsonObject p = st.find("pairs", "pair_id", s(f, "pair_id"));
            if (p != null) out.add(p);
        }
        return out;
    }

    private static boolean watches(Store st, Long uid, String pairId) {
        if (uid == null) return false;
        for (JsonObject p : watchedPairs(st, uid)) if (s(p, "pair_id").equals(pairId)) return true;
        return false;
    }

    /** Amounts held (shown holdings, status not 0), by coin id. */
    private static Map<String, Double> heldCoins(Store st, long uid) {
        Map<String, Double> out = new TreeMap<>();
        for (JsonObject h : st.where("holdings", "user_id", uid)) {
            if (n(h, "status") != 0 && d(h, "amount") > 0) out.merge(s(h, "coin_id"), d(h, "amount"), Double::sum);
        }
        return out;
    }

    /** USD price of a coin at a time (0 for an unknown coin). */
    private static double usd(Store st, Object coinId, long t) {
        JsonObject c = st.find("coins", "coin_id", coinId);
        return c == null ? 0 : CoinRoutes.coinUsd(c, t);
    }

    private static JsonObject prices(double usd) {
        JsonObject cur = new JsonObject();
        for (String c : new String[]{"USD", "CNY"}) {
            String v = money(c.equals("CNY") ? usd * CoinRoutes.CNY : usd);
            cur.add(c, obj("name", c, "value", v, "display_value", v));
        }
        return obj("currency", cur);
    }

    /** A pair in the Quotation shape (coin, pair, pct_info), is_follow from the user's watchlist. */
    private static JsonObject quotation(Store st, JsonObject p, Long uid) {
        JsonObject c = st.find("coins", "coin_id", s(p, "coin_id"));
        JsonObject ex = st.find("exchanges", "id", s(p, "exchange"));
        int follow = watches(st, uid, s(p, "pair_id")) ? 1 : 0;
        long t = Long.parseLong(now());
        double usd = usd(st, s(p, "coin_id"), t), change = usd == 0 ? 0 : (usd / usd(st, s(p, "coin_id"), t - 86400) - 1) * 100;
        JsonObject price = prices(usd);
        JsonObject coin = obj("coin_id", n(c, "coin_id"), "coin_cht_name", s(c, "coin_cht_name"), "coin_en_name", s(c, "coin_en_name"),
                "pair_id", n(p, "pair_id"), "pair_name", s(p, "quote"), "symbol", s(c, "symbol"), "exchange", s(ex, "name"),
                "coin_icon", s(c, "coin_icon"), "currency", s(p, "quote"), "is_follow", follow, "price", price);
        JsonObject pair = obj("pair_id", n(p, "pair_id"), "coin_id", n(c, "coin_id"), "symbol", s(c, "symbol"), "base_name", s(c, "symbol"),
                "pair_name", s(p, "quote"), "has_ohlcv", n(p, "has_ohlcv"), "coin_icon", s(c, "coin_icon"), "is_follow", follow, "price", price,
                "exchange", obj("id", n(ex, "id"), "exchange_id", s(ex, "exchange_id"), "name", s(ex, "name"), "exchange_name", s(ex, "name"), "logo", s(ex, "logo")));
        return obj("coin", coin, "pair", pair, "pct_info", obj("desc", "24h涨跌幅", "pct", CoinRoutes.pct(change), "state", CoinRoutes.state(change)), "is_coin", 0,
                "search_hot", n(c, "search_hot"));
    }

    private static JsonObject switchRow(Store st, long uid, String pairId, boolean create) {
        for (JsonObject r : st.where("coin_switches", "user_id", uid)) if (s(r, "pair_id").equals(pairId)) return r;
        JsonObject r = obj("user_id", uid, "pair_id", Long.parseLong(pairId), "information", 1, "remind", 0);
        if (create) st.table("coin_switches").add(r);
        return r;
    }

    /** A pair in the Quotation shape with the user's two alert switches. */
    private static JsonObject switchQuotation(Store st, long uid, JsonObject pair) {
        JsonObject q = quotation(st, pair, uid);
        JsonObject sw = switchRow(st, uid, s(pair, "pair_id"), false);
        q.addProperty("information", n(sw, "information"));
        q.addProperty("remind", n(sw, "remind"));
        return q;
    }

    /**
     * Value of the holdings now, its change since midnight (Beijing time) and over 24 hours, and
     * the investment the user set (kept in USD) with the profit against it.
     */
    private static Object userAssets(Store st, long uid) {
        long t = Long.parseLong(now()), midnight = t - (t + 8 * 3600) % 86400;
        double total = 0, atMidnight = 0, dayAgo = 0;
        for (Map.Entry<String, Double> h : heldCoins(st, uid).entrySet()) {
            total += h.getValue() * usd(st, h.getKey(), t);
            atMidnight += h.getValue() * usd(st, h.getKey(), midnight);
            dayAgo += h.getValue() * usd(st, h.getKey(), t - 86400);
        }
        JsonObject inv = st.find("user_invest", "user_id", uid);
        double invest = d(inv, "invest");
        JsonObject assets = new JsonObject(), invests = new JsonObject();
        // the total also in BTC (MyAssetsViewHolder's BTC line)
        for (String c : new String[]{"USD", "CNY", "BTC"}) {
            double k = c.equals("CNY") ? CoinRoutes.CNY : c.equals("BTC") ? 1 / usd(st, "BTC", t) : 1;
            assets.add(c, change(c, total * k, total - atMidnight, atMidnight, total - dayAgo, dayAgo, k));
            // the investment's gain is one flat rf / rf_rate (InvestCurrency), not today / 24h
            invests.add(c, obj("name", c, "value", money(invest * k), "rf", rf(total - invest, money(Math.abs(total - invest) * k)),
                    "rf_rate", rf(total - invest, rate(total - invest, invest))));
        }
        JsonObject investJson = obj("currency", invests, "last_update_time", s(inv, "last_update_time"));
        return obj("total_asset", obj("currency", assets), "total_invest", investJson);
    }

    /** An amount with its change and change rate against a base, today and over 24 hours ({state, value}). */
    private static JsonObject change(String name, double value, double today, double todayBase, double day, double dayBase, double k) {
        return obj("name", name, "value", money(value),
                "rf", obj("today", rf(today, money(Math.abs(today) * k)), "24h", rf(day, money(Math.abs(day) * k))),
                "rf_rate", obj("today", rf(today, rate(today, todayBase)), "24h", rf(day, rate(day, dayBase))));
    }

    private static JsonObject rf(double diff, String value) {
        return obj("state", CoinRoutes.state(diff), "value", value);
    }

    private static String rate(double diff, double base) {
        return base == 0 ? "0.00" : money(Math.abs(diff) * 100 / Math.abs(base));
    }

    // ---- the new-user guide: recommended pairs and coin / pair search ----

    /** A coin (isCoin) or one of its pairs in the CoinPairNewUserGuideSearchItem shape. */
    private static JsonObject guideItem(Store st, JsonObject c, JsonObject p, Long uid, boolean isCoin) {
        JsonObject ex = p == null ? null : st.find("exchanges", "id", s(p, "exchange"));
        return obj("icon", s(c, "coin_icon"), "pair_id", s(p, "pair_id"), "coin_id", s(c, "coin_id"), "name", s(c, "coin_cht_name"),
                "en_name", s(c, "coin_en_name"), "coin_name", s(c, "symbol"), "pair_name", s(p, "quote"), "exchange_name", s(ex, "name"),
                "exchange_id", s(ex, "exchange_id"), "is_follow", p != null && watches(st, uid, s(p, "pair_id")) ? 1 : 0, "is_coin", isCoin ? 1 : 0);
    }

    /** The coin's pairs, the one with the largest share of its trade first. */
    private static List<JsonObject> pairsOf(Store st, Object coinId) {
        List<JsonObject> ps = st.where("pairs", "coin_id", coinId);
        ps.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "share")).reversed());
        return ps;
    }

    private static List<JsonObject> coinsByHot(Store st) {
        List<JsonObject> cs = new ArrayList<>(st.table("coins"));
        cs.sort(Comparator.comparingLong((JsonObject c) -> n(c, "search_hot")).reversed());
        return cs;
    }

    /** The main pair of each coin, hottest coin first, `limit` a page. */
    private static Object guideRecommend(Store st, Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coinsByHot(st)) {
            List<JsonObject> ps = pairsOf(st, s(c, "coin_id"));
            if (!ps.isEmpty()) out.add(guideItem(st, c, ps.get(0), req.userId(), false));
        }
        int limit = req.intParam("limit", 0);
        return Page.of(out, req, "page_refer", limit > 0 ? limit : Page.SIZE);
    }

    /** Coins whose symbol or names contain the key, hottest first, each with its first pairs. */
    private static Object guideSearch(Store st, Req req) throws ApiError {
        String key = req.param("search_key", "").trim().toLowerCase();
        if (key.isEmpty()) throw new ApiError(1001, "请输入搜索关键词");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : coinsByHot(st)) {
            String names = (s(c, "symbol") + " " + s(c, "coin_en_name") + " " + s(c, "coin_cht_name")).toLowerCase();
            if (!names.contains(key)) continue;
            List<JsonObject> ps = pairsOf(st, s(c, "coin_id"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : ps.subList(0, Math.min(3, ps.size()))) items.add(guideItem(st, c, p, req.userId(), false));
            Map<String, Object> pairs = Page.list(items);
            pairs.put("is_end", ps.size() <= 3 ? 1 : 0);
            JsonObject e = new JsonObject();
            e.add("coin", guideItem(st, c, ps.isEmpty() ? null : ps.get(0), req.userId(), true));
            e.add("pairs", Backend.GSON.toJsonTree(pairs));
            found.add(e);
        }
        JsonObject o = obj("resource", req.param("from", ""));
        o.add("search_result", Backend.GSON.toJsonTree(Page.of(found, req)));
        return o;
    }

    /** All pairs of one coin (coin_id, or the coin the key names), `limit` a page. */
    private static Object guideSubPairs(Store st, Req req) throws ApiError {
        String coinId = req.param("coin_id", "");
        JsonObject c = st.find("coins", "coin_id", coinId);
        if (c == null) c = st.find("coins", "symbol", req.param("search_key", "").toUpperCase());
        if (c == null) throw new ApiError(1001, "币种不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pairsOf(st, s(c, "coin_id"))) out.add(guideItem(st, c, p, req.userId(), false));
        int limit = req.intParam("limit", 0);
        return Page.of(out, req, "page_refer", limit > 0 ? limit : Page.SIZE);
    }

    // ---- small JSON helpers, shared with PublicRoutes ----

    static JsonObject first(Store st, String table) throws ApiError {
        if (st.table(table).isEmpty()) throw new ApiError(1001, table + " 不存在");
        return st.table(table).get(0);
    }

    static String s(JsonObject o, String k) {
        return o == null ? "" : Store.text(o.get(k));
    }

    static long n(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String time(long ts) {
        return ts <= 0 ? "" : TIME.format(Instant.ofEpochSecond(ts));
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : Backend.GSON.toJsonTree(v));
        }
        return o;
    }

    static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(Store.copy(r));
        return out;
    }
}
