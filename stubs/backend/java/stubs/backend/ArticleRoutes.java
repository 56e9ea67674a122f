/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's ArticleService. Articles,
 * news flashes (topic tag 27), weibo items, topic tags and their follows, and the per-user reading,
 * favourite and push history, the hot rank and the feed of what the user follows, all from the
 * tables seeded by seed/article.json. The static helpers (users, coins, articles and tags in the
 * app's JSON shapes) are also used by CommunityRoutes.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class ArticleRoutes {
    static final String WEB = "https://m.hold.stub/";
    static final int FLASH = 2;
    static final int WEIBO = 99;

    void register(Backend b) {
        Store s = b.store;
        b.on("GET", "/v1/Article/Info/recommend_list", r -> {
            Set<String> coins = csv(r.param("coin_id_list"));
            return Page.of(news(s, r, a -> coins.isEmpty() || coins.contains(txt(a, "coin_id"))), r);
        });
        b.on("GET", "/v1/Article/Info/CoinFeed", r -> {
            String coin = r.required("coin_id");
            // the coin's and the exchange's news lists carry no weibo cards (CommonNewsTimelineAdapter)
            return Page.of(news(s, r, a -> coin.equals(txt(a, "coin_id")) && num(a, "card") != WEIBO), r);
        });
        b.on("GET", "/v1/Article/Info/ExchangeFeed", r -> {
            String ex = r.required("exchange_id");
            return Page.of(news(s, r, a -> ex.equals(txt(a, "exchange_id")) && num(a, "card") != WEIBO), r);
        });
        b.on("POST", "/v1/Article/Info/article_search", r -> {
            String k = r.param("keywords", "").trim().toLowerCase();
            if (k.isEmpty()) throw new ApiError(1001, "请输入搜索关键词");
            return Page.of(news(s, r, a -> (txt(a, "title") + "\n" + txt(a, "content")).toLowerCase().contains(k)), r);
        });
        b.on("GET", "/v1/Article/Info/user_article_list", r -> {
            String user = r.required("user_id");
            return Page.of(news(s, r, a -> user.equals(txt(a, "user_id"))), r);
        });
        b.on("GET", "/v1/Article/Info/article_detail", r -> {
            JsonObject a = click(s, r, article(s, r.required("id")));
            JsonObject d = pick(a, "id", "title", "summary", "source", "ori_url", "content", "article_type");
            d.addProperty("publish_time", time(a));
            d.addProperty("ori_published_time", num(a, "ts"));
            d.addProperty("author", author(s, a).get("name").getAsString());
            d.addProperty("share_summary", txt(a, "summary"));
            d.addProperty("share_thumb", first(a.getAsJsonArray("thumb")));
            List<JsonObject> tags = tagsOf(s, a, null);
            d.addProperty("article_hold_tag", tags.isEmpty() ? "" : txt(tags.get(0), "name"));
            d.addProperty("favor_status", isSet(s, "content_favors", r.userId(), txt(a, "id"), 3) ? 1 : 0);
            JsonObject o = detailBase(s, a, "article_detail", d);
            Set<String> tagIds = csv(txt(a, "topic_tag_ids"));
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject x : sorted(s.table("articles"), "ts")) {
                if (related.size() < 3 && x != a && csv(txt(x, "topic_tag_ids")).stream().anyMatch(tagIds::contains)) {
                    JsonObject rel = pick(x, "id", "title", "source", "thumb");
                    rel.addProperty("publish_time", time(x));
                    rel.addProperty("h5_url", url(x));
                    related.add(rel);
                }
            }
            o.add("article_list", Store.array(related));
            return o;
        });
        b.on("GET", "/v1/Article/Info/weibo_detail", r -> {
            JsonObject a = article(s, r.required("id"));
            if (num(a, "card") != WEIBO) throw new ApiError(1001, "微博不存在");
            click(s, r, a);
            JsonObject au = author(s, a), d = pick(a, "id", "content", "article_type");
            d.addProperty("author", txt(au, "name"));
            d.addProperty("avatar", txt(au, "head_img"));
            d.addProperty("personal_url", txt(au, "profile_url"));
            d.addProperty("weibo_create_time", time(a));
            d.addProperty("ori_published_time", num(a, "ts"));
            d.addProperty("share_summary", txt(a, "summary"));
            d.addProperty("share_thumb", first(a.getAsJsonArray("thumb")));
            d.addProperty("url", txt(a, "ori_url"));
            d.add("image_list", a.get("thumb"));
            return detailBase(s, a, "weibo_detail", d);
        });
        b.on("GET", "v1/Article/Info/get_topic_tag_article_list", r -> {
            JsonObject tag = tag(s, r.required("topic_tag_id"));
            String id = txt(tag, "topic_tag_id");
            boolean important = "1".equals(r.param("important"));
            Long uid = r.userId();
            List<JsonObject> items = news(s, r, a -> csv(txt(a, "topic_tag_ids")).contains(id) && (!important || num(a, "important") == 1));
            // posts of a community tag show on its page too (a flash-only filter leaves them out)
            if (!important) for (JsonObject p : s.where("posts", "topic_tag_id", id)) items.add(CommunityRoutes.post(s, p, uid));
            items = sorted(items, "ts");
            Map<String, Object> page = Page.of(items, r);
            JsonObject t = tagJson(s, tag, uid);
            for (String k : new String[]{"name", "description", "topic_tag_id", "is_follow"}) page.put(k, t.get(k));
            page.put("count", String.valueOf(items.size()));
            page.put("share_info", share(txt(tag, "name"), txt(tag, "description"), WEB + "topic_tag/" + id, ""));
            return page;
        });
        b.on("POST", "v1/Article/Info/follow_topic_tag", r -> {
            long uid = r.requireUser();
            String id = txt(tag(s, r.required("topic_tag_id")), "topic_tag_id");
            s.table("topic_tag_follows").removeIf(f -> num(f, "user_id") == uid && id.equals(txt(f, "topic_tag_id")));
            if (r.intParam("is_follow", 0) == 1) s.table("topic_tag_follows").add(row("user_id", uid, "topic_tag_id", id));
            return null;
        });
        b.on("GET", "/v1/Article/Info/get_news_list", r -> {
            List<JsonObject> all = flashes(s, r.param("important"));
            int from = indexOf(all, r.param("top_id")) + 1, size = r.intParam("page_size", 20);
            List<JsonObject> page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + (size > 0 ? size : 20)));
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject a : page) {
                JsonObject n = row("id", txt(a, "id"), "title", txt(a, "title"));
                n.addProperty("create_time", fmt(num(a, "ts"), "HH:mm"));
                n.addProperty("formate_source_name", txt(a, "source"));
                n.addProperty("content", txt(a, "content"));
                n.add("thumb_list", a.get("thumb"));
                n.addProperty("h5_url", url(a));
                n.add("coin_list", coinList(s, a));
                n.addProperty("sort_time", txt(a, "ts"));
                days.computeIfAbsent(fmt(num(a, "ts"), "yyyy-MM-dd"), k -> new JsonArray()).add(n);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, items) -> list.add(row("date", day, "list", items)));
            JsonObject o = row("list", list, "page_refer", page.isEmpty() ? r.param("top_id", "") : txt(page.get(page.size() - 1), "id"));
            o.add("share_info", share("快讯", "24小时快讯", WEB + "flash", ""));
            return o;
        });
        b.on("GET", "/v1/Article/Info/get_news_list_update", r -> {
            List<JsonObject> all = flashes(s, r.param("important"));
            String top = r.param("top_id", "");
            // the number of flashes newer than the one the app shows on top
            return row("update", top.isEmpty() ? all.size() : Math.max(0, indexOf(all, top)));
        });
        b.on("GET", "/v1/Article/Info/article_share_info_get", r -> {
            JsonObject a = article(s, r.required("id")), au = author(s, a);
            JsonObject o = pick(a, "title", "article_type");
            o.addProperty("share_id", "a" + txt(a, "id"));
            o.addProperty("share_url", url(a));
            // the QR picture made for the share link (POST /app/qrcode/), if one was; else the app draws its own
            JsonObject qr = s.find("qrcodes", "url", url(a));
            o.addProperty("qr_code_url", qr == null ? "" : txt(qr, "qrcode_url"));
            o.addProperty("article_id", txt(a, "id"));
            o.addProperty("share_summary", txt(a, "summary"));
            o.addProperty("share_content", txt(a, "content"));
            o.addProperty("imageUrl", first(a.getAsJsonArray("thumb")));
            o.addProperty("news_timestamp", num(a, "ts"));
            o.addProperty("share_wxapp_url", "pages/article?id=" + txt(a, "id"));
            o.addProperty("slogan", txt(a, "source"));
            JsonArray coins = coinList(s, a);
            if (coins.size() > 0) o.add("coin_list", coins.get(0));
            o.addProperty("is_important", txt(a, "important"));
            o.add("author", au);
            return o;
        });
        b.on("GET", "v1/Article/Info/get_subject_topic_tag_list", r -> Page.list(tags(s, r.userId(), "community")));
        b.on("GET", "v1/Article/Info/get_topic_tag_list", r -> Page.list(tags(s, r.userId(), "index")));
        for (String[] h : new String[][]{{"/v1/Article/History/click/", "article_clicks"},
                {"v1/Article/History/favor", "content_favors"}, {"/v1/Article/History/notice/", "article_notices"}}) {
            b.on("GET", h[0], r -> history(s, r, h[1]));
            b.on("DELETE", h[0], r -> {
                long uid = r.requireUser();
                Set<String> ids = csv(r.required("article_id"));
                s.table(h[1]).removeIf(x -> num(x, "user_id") == uid && ids.contains(txt(x, "id")));
                return null;
            });
        }
        b.on("GET", "/v1/Article/Info/hot_rank_list", r -> {
            List<JsonObject> rows = sorted(s.table("articles"), "ts");
            rows.removeIf(a -> num(a, "card") == WEIBO);
            rows.sort(Comparator.comparingLong((JsonObject a) -> hotness(s, a)).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : rows) {
                JsonObject n = news(s, a, r.userId());
                n.addProperty("card", 11);
                n.addProperty("label_name", out.size() < 3 ? "TOP" + (out.size() + 1) : "");
                n.addProperty("hot", hotness(s, a));
                out.add(n);
            }
            return Page.of(out, r);
        });
        b.on("GET", "/v1/Article/Info/follow_list", r -> {
            long uid = r.requireUser();
            String type = r.param("type", "all");
            if (!List.of("all", "token", "analysis", "theme").contains(type)) throw new ApiError(1001, "不支持的筛选类型 " + type);
            boolean all = type.equals("all"), theme = all || type.equals("theme"), token = all || type.equals("token"), people = all || type.equals("analysis");
            Set<String> tags = new LinkedHashSet<>(), coins = new LinkedHashSet<>(), users = new LinkedHashSet<>();
            for (JsonObject f : s.where("topic_tag_follows", "user_id", uid)) tags.add(txt(f, "topic_tag_id"));
            for (JsonObject f : s.where("follows", "user_id", uid)) coins.add(txt(s.find("pairs", "pair_id", txt(f, "pair_id")), "coin_id"));
            for (JsonObject f : s.where("user_follows", "user_id", uid)) users.add(txt(f, "follow_user_id"));
            List<JsonObject> items = news(s, r, a -> theme && csv(txt(a, "topic_tag_ids")).stream().anyMatch(tags::contains)
                    || token && coins.contains(txt(a, "coin_id")) || people && users.contains(txt(a, "user_id")));
            if (theme) for (JsonObject p : s.table("posts")) if (tags.contains(txt(p, "topic_tag_id"))) items.add(CommunityRoutes.post(s, p, uid));
            // what the followed users said in the free discussion topics (coin topics 2, public 4)
            if (people) {
                for (JsonObject c : s.table("subject_comments")) {
                    long subType = num(s.find("subjects", "id", txt(c, "subject_id")), "type");
                    if (users.contains(txt(c, "user_id")) && txt(c, "pid").isEmpty() && (subType == 2 || subType == 4)) items.add(CommunityRoutes.feedComment(s, c, uid));
                }
            }
            long before = r.intParam("time", 0);
            items.removeIf(x -> before > 0 && num(x, "ts") > before);
            return Page.of(sorted(items, "ts"), r);
        });
        b.on("GET", "v1/Article/History/get_favor_status", r ->
                row("status", isSet(s, "content_favors", r.userId(), txt(article(s, r.required("article_id")), "id"), 3) ? 1 : 0));
        b.on("GET", "v1/Article/History/set_favor", r -> {
            long uid = r.requireUser();
            set(s, "content_favors", uid, txt(article(s, r.required("article_id")), "id"), 3, r.intParam("status", 0) == 1);
            return null;
        });
    }

    // ---- articles ----

    static JsonObject article(Store s, String id) throws ApiError {
        JsonObject a = s.find("articles", "id", id);
        if (a == null) throw new ApiError(1001, "文章不存在");
        return a;
    }

    /** The matching articles, newest first, in the News shape. */
    private static List<JsonObject> news(Store s, Req r, Predicate<JsonObject> keep) {
        Long uid = r.userId();
        return sorted(s.table("articles"), "ts").stream().filter(keep).map(a -> news(s, a, uid)).collect(Collectors.toList());
    }

    static JsonObject news(Store s, JsonObject a, Long uid) {
        JsonObject n = a.deepCopy();
        String id = txt(a, "id");
        int pics = a.getAsJsonArray("thumb").size();
        // the feed's weibo card has no picture variants
        n.addProperty("item_type", num(a, "card") == WEIBO ? 0 : pics == 0 ? 4 : pics < 3 ? 5 : 6);
        n.addProperty("card", num(a, "card") == 1 && num(a, "coin_id") > 0 ? 9 : num(a, "card"));
        n.addProperty("publish_time", time(a));
        n.addProperty("publish_timestamp", num(a, "ts"));
        n.addProperty("create_time", time(a));
        n.addProperty("h5_url", url(a));
        n.addProperty("url", url(a));
        n.add("author", author(s, a));
        n.add("topic_tag_list", Store.array(tagsOf(s, a, uid)));
        JsonArray coins = coinList(s, a);
        if (coins.size() > 0) {
            JsonObject c = coins.get(0).getAsJsonObject();
            n.addProperty("coin_name", txt(c, "name"));
            n.addProperty("cht_name", txt(c, "coin_cht_name"));
            n.addProperty("coin_icon", txt(c, "coin_icon"));
            n.addProperty("pair_id", num(c, "pair_id"));
        }
        n.addProperty("data_type", 3);
        n.addProperty("comments", CommunityRoutes.commentCount(s, id, 3));
        n.addProperty("rates", count(s, "content_likes", id, 3));
        n.addProperty("is_rates", isSet(s, "content_likes", uid, id, 3) ? 1 : 0);
        n.addProperty("is_like", isSet(s, "content_likes", uid, id, 3) ? 1 : 0);
        n.addProperty("is_favor", isSet(s, "content_favors", uid, id, 3) ? 1 : 0);
        n.addProperty("share_summary", txt(a, "summary"));
        n.add("share_info", share(txt(a, "title"), txt(a, "summary"), url(a), first(a.getAsJsonArray("thumb"))));
        return n;
    }

    /** Hotness of an article for the hot rank: reads, likes, comments and shares. */
    private static long hotness(Store s, JsonObject a) {
        String id = txt(a, "id");
        return num(a, "click") + 10L * count(s, "content_likes", id, 3) + 20L * CommunityRoutes.commentCount(s, id, 3) + 5 * num(a, "share_count");
    }

    static String url(JsonObject a) {
        return WEB + "article/" + txt(a, "id");
    }

    private static JsonObject author(Store s, JsonObject a) {
        JsonObject u = user(s, txt(a, "user_id"));
        return row("name", txt(u, "nickname"), "head_img", txt(u, "user_avatar"), "profile_url", WEB + "user/" + txt(a, "user_id"));
    }

    /** Counts a read: the click number, and the reader's reading history (newest on top). */
    private static JsonObject click(Store s, Req r, JsonObject a) {
        a.addProperty("click", String.valueOf(num(a, "click") + 1));
        Long uid = r.userId();
        if (uid != null) set(s, "article_clicks", uid, txt(a, "id"), 3, true);
        return a;
    }

    private static JsonObject detailBase(Store s, JsonObject a, String key, JsonObject detail) {
        JsonArray names = new JsonArray();
        for (JsonObject t : tagsOf(s, a, null)) names.add(txt(t, "name"));
        JsonObject o = row(key, detail, "tag_list", names);
        o.add("coin_list", coinList(s, a));
        return o;
    }

    private static List<JsonObject> flashes(Store s, String important) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(s.table("articles"), "ts")) {
            if (num(a, "card") == FLASH && (!"1".equals(important) || num(a, "important") == 1)) out.add(a);
        }
        return out;
    }

    private static int indexOf(List<JsonObject> rows, String id) {
        for (int i = 0; i < rows.size(); i++) if (txt(rows.get(i), "id").equals(id)) return i;
        return -1;
    }

    /** Reading / favourite / push history of the signed-in user, one page grouped by day. */
    private static Object history(Store s, Req r, String table) throws ApiError {
        long uid = r.requireUser();
        long before = r.intParam("timestamp", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : sorted(s.where(table, "user_id", uid), "ts")) {
            if (before > 0 && num(h, "ts") > before) continue;
            JsonObject target = CommunityRoutes.find(s, txt(h, "id"), (int) num(h, "data_type"));
            if (target == null) continue;
            String title = target.has("title") && !txt(target, "title").isEmpty() ? txt(target, "title") : txt(target, "content") + txt(target, "message");
            JsonObject item = row("id", txt(h, "id"), "title", title, "url", CommunityRoutes.urlOf(target, (int) num(h, "data_type")));
            item.addProperty("data_type", num(h, "data_type"));
            item.addProperty("ts", num(h, "ts"));
            items.add(item);
        }
        Map<String, Object> page = Page.of(items, r);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (Object o : (List<?>) page.get("list")) {
            JsonObject item = (JsonObject) o;
            days.computeIfAbsent(fmt(num(item, "ts"), "yyyy-MM-dd"), k -> new JsonArray()).add(item);
        }
        List<JsonObject> groups = new ArrayList<>();
        days.forEach((day, list) -> groups.add(row("time", day, "list", list)));
        page.put("list", groups);
        return page;
    }

    // ---- topic tags ----

    static JsonObject tag(Store s, String id) throws ApiError {
        JsonObject t = s.find("topic_tags", "topic_tag_id", id);
        if (t == null) throw new ApiError(1001, "话题标签不存在");
        return t;
    }

    static JsonObject tagJson(Store s, JsonObject t, Long uid) {
        JsonObject o = pick(t, "topic_tag_id", "name", "description", "url", "content", "icon_type");
        o.addProperty("is_follow", uid != null && s.where("topic_tag_follows", "user_id", uid).stream()
                .anyMatch(f -> txt(f, "topic_tag_id").equals(txt(t, "topic_tag_id"))));
        return o;
    }

    /** The tags flagged for a place ("index" or "community"), in id order. */
    static List<JsonObject> tags(Store s, Long uid, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.table("topic_tags")) if (num(t, flag) == 1) out.add(tagJson(s, t, uid));
        return out;
    }

    private static List<JsonObject> tagsOf(Store s, JsonObject a, Long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : csv(txt(a, "topic_tag_ids"))) {
            JsonObject t = s.find("topic_tags", "topic_tag_id", id);
            if (t != null) out.add(tagJson(s, t, uid));
        }
        return out;
    }

    // ---- users and coins of the other seed files (a missing row still gives a usable answer) ----

    static JsonObject user(Store s, Object id) {
        return user(s, id, null);
    }

    /** A user in the app's SimpleUser shape (seed/user.json), is_follow as seen by the viewer. */
    static JsonObject user(Store s, Object id, Long viewer) {
        JsonObject u = s.find("users", "user_id", id);
        JsonObject o = row("user_id", String.valueOf(id), "nickname", u == null ? "用户" + id : any(u, "nickname", "name"));
        o.addProperty("user_avatar", u == null ? "" : any(u, "user_avatar", "avatar", "head_img"));
        o.addProperty("summary", u == null ? "" : any(u, "summary", "introduce"));
        o.addProperty("introduce", u == null ? "" : any(u, "introduce", "summary"));
        o.addProperty("identity", u == null ? "" : any(u, "identity"));
        o.addProperty("role", u == null ? "" : any(u, "role"));
        o.addProperty("type", u == null ? 0 : num(u, "type"));
        o.addProperty("is_follow", viewer != null && s.where("user_follows", "user_id", viewer).stream()
                .anyMatch(f -> txt(f, "follow_user_id").equals(String.valueOf(id))) ? 1 : 0);
        return o;
    }

    /** A coin in the ArticleCoin shape: the coin row of seed/coin.json plus the names the app reads. */
    static JsonObject coin(Store s, Object id) {
        JsonObject c = s.find("coins", "coin_id", id);
        if (c == null) c = s.find("coins", "id", id);
        JsonObject o = c == null ? new JsonObject() : c.deepCopy();
        o.addProperty("coin_id", Integer.parseInt(String.valueOf(id)));
        String symbol = c == null ? "" : any(c, "symbol", "name", "coin_name", "currency");
        o.addProperty("name", symbol);
        o.addProperty("symbol", symbol);
        o.addProperty("coin_icon", c == null ? "" : any(c, "coin_icon", "icon", "logo"));
        o.addProperty("price_usd", c == null ? "" : any(c, "price_usd", "base_usd"));
        JsonObject pair = s.find("pairs", "coin_id", id);
        if (pair != null) o.addProperty("pair_id", num(pair, "pair_id"));
        return o;
    }

    private static JsonArray coinList(Store s, JsonObject a) {
        JsonArray out = new JsonArray();
        if (num(a, "coin_id") > 0) out.add(coin(s, txt(a, "coin_id")));
        return out;
    }

    // ---- per-user marks (likes, favourites, history): rows {user_id, id, data_type, ts} ----

    static boolean isSet(Store s, String table, Long uid, String id, int type) {
        return uid != null && s.where(table, "user_id", uid).stream().anyMatch(x -> txt(x, "id").equals(id) && num(x, "data_type") == type);
    }

    /** Sets or clears a mark; setting again moves it to now. Returns whether it was newly set. */
    static boolean set(Store s, String table, long uid, String id, int type, boolean on) {
        boolean had = s.table(table).removeIf(x -> num(x, "user_id") == uid && txt(x, "id").equals(id) && num(x, "data_type") == type);
        if (on) {
            JsonObject m = row("user_id", uid, "id", id, "data_type", type);
            m.addProperty("ts", now());
            s.table(table).add(m);
        }
        return on && !had;
    }

    static int count(Store s, String table, String id, int type) {
        return (int) s.where(table, "id", id).stream().filter(x -> num(x, "data_type") == type).count();
    }

    // ---- small JSON helpers ----

    static String txt(JsonObject o, String key) {
        return o == null ? "" : Store.text(o.get(key));
    }

    static long num(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(txt(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String any(JsonObject o, String... keys) {
        for (String k : keys) if (!txt(o, k).isEmpty()) return txt(o, k);
        return "";
    }

    static String first(JsonArray a) {
        return a == null || a.size() == 0 ? "" : a.get(0).getAsString();
    }

    static Set<String> csv(String v) {
        Set<String> out = new LinkedHashSet<>();
        if (v != null) for (String p : v.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static JsonArray strings(String v) {
        JsonArray a = new JsonArray();
        csv(v).forEach(a::add);
        return a;
    }

    /** An object of key/value pairs. */
    static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    static JsonObject share(String title, String summary, String url, String img) {
        JsonObject o = row("title", title, "summary", summary, "circle_of_friends_title", title, "url", url);
        o.addProperty("img", img);
        o.addProperty("mini_img", img);
        o.addProperty("mini_program_path", "");
        return o;
    }

    /** Newest first by the numeric field (then by id). */
    static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JsonObject x) -> num(x, field)).thenComparingLong(x -> num(x, "id")).reversed());
        return out;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long ts, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.of("Asia/Shanghai")).format(Instant.ofEpochSecond(ts));
    }

    static String time(JsonObject o) {
        return fmt(num(o, "ts"), "yyyy-MM-dd HH:mm");
    }

    static boolean has(JsonElement e) {
        return e != null && !e.isJsonNull();
    }
}
