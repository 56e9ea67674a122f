/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's CommunityService. Community
 * posts with their comments and replies, likes / favourites / reports / shares of any content
 * (data_type 1 post, 2 comment, 3 article), the new-notice inbox these actions fill, and the
 * discussion topics ("subjects") with their comments, campaign tags and return screenshots, and
 * the discussion community built on them (coin topics, paid analysis, public discussion, with
 * comments grouped by day), all from the tables seeded by seed/community.json.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubs.backend.ArticleRoutes.WEB;
import static stubs.backend.ArticleRoutes.csv;
import static stubs.backend.ArticleRoutes.isSet;
import static stubs.backend.ArticleRoutes.now;
import static stubs.backend.ArticleRoutes.num;
import static stubs.backend.ArticleRoutes.row;
import static stubs.backend.ArticleRoutes.sorted;
import static stubs.backend.ArticleRoutes.strings;
import static stubs.backend.ArticleRoutes.txt;
import static stubs.backend.ArticleRoutes.user;

/**
 * Registers handlers on the given Backend that serve community content from the Store's in-memory
 * JSON tables, both reading those tables and changing rows in place (new posts, comments, reports,
 * likes, view and share counters). Posts, comments and articles are addressed by a data_type from
 * 1 to 3 that picks their table. Deleting a post also drops its likes, its favourites and its
 * comments, and deleting a comment also drops its replies, recursively. Likes and replies on
 * another user's content add rows to community_notices, which news_list marks read page by page.
 * Subject comments form threads through pid, and their lists filter by the request's time before
 * paging so that later pages keep their offsets.
 */
class CommunityRoutes {
    private static final String[] CONTENT_TABLES = {null, "posts", "community_comments", "articles"};
    private static final String[] CONTENT_NAMES = {null, "帖子", "评论", "文章"};

    void register(Backend b) {
        Store s = b.store;
        b.on("GET", "v1/Community/Comment/get_topic_tag_list", r -> Page.of(ArticleRoutes.tags(s, r.userId(), "community"), r));
        b.on("GET", "v1/Community/Comment/subject_list", r -> {
            String author = r.param("user_id", "");
            Long uid = r.userId();
            return Page.of(sorted(s.table("posts"), "ts").stream().filter(p -> author.isEmpty() || author.equals(txt(p, "user_id")))
                    .map(p -> post(s, p, uid)).collect(Collectors.toList()), r);
        });
        b.on("POST", "v1/Community/Comment/add_subject", r -> {
            long uid = r.requireUser();
            String text = r.param("message", "").trim(), tag = r.param("topic_tag_id", "");
            if (text.isEmpty()) throw new ApiError(1001, "请输入内容");
            if (!tag.isEmpty()) tag = txt(ArticleRoutes.tag(s, tag), "topic_tag_id");
            JsonObject p = row("id", s.nextId("posts", "id"), "user_id", uid, "topic_tag_id", tag, "title", r.param("title", "").trim());
            p.addProperty("content", text);
            p.add("img_list", strings(r.param("img_list")));
            p.addProperty("ts", now());
            p.addProperty("views", 0);
            p.addProperty("share_count", 0);
            p.addProperty("status", 1);
            s.table("posts").add(p);
            return post(s, p, uid);
        });
        b.on("GET", "v1/Community/Comment/set_rate", r -> mark(s, r, "content_likes"));
        b.on("GET", "v1/Community/Comment/set_favor", r -> mark(s, r, "content_favors"));
        b.on("POST", "v1/Community/Comment/delete_data", r -> {
            long uid = r.requireUser();
            int type = r.intParam("data_type", 0);
            JsonObject c = content(s, r.required("id"), type);
            if (type == 3) throw new ApiError(1003, "文章不能删除");
            if (num(c, "user_id") != uid) throw new ApiError(1003, "只能删除自己的" + CONTENT_NAMES[type]);
            removeContent(s, txt(c, "id"), type);
            return null;
        });
        b.on("POST", "v1/Community/Comment/add_report", r -> {
            long uid = r.requireUser();
            int type = r.intParam("data_type", 0);
            JsonObject c = content(s, r.required("id"), type);
            String reason = r.param("message", "").trim();
            if (reason.isEmpty()) throw new ApiError(1001, "请选择举报原因");
            JsonObject rep = row("id", s.nextId("community_reports", "id"), "user_id", uid, "content_id", txt(c, "id"), "data_type", type);
            rep.addProperty("message", reason);
            rep.addProperty("ts", now());
            s.table("community_reports").add(rep);
            return null;
        });
        b.on("GET", "v1/Community/Comment/share_back_data", r -> {
            JsonObject c = content(s, r.required("id"), r.intParam("data_type", 0));
            c.addProperty("share_count", String.valueOf(num(c, "share_count") + 1));
            return null;
        });
        b.on("POST", "v1/Community/Comment/add_reply", r -> {
            long uid = r.requireUser();
            int type = r.intParam("data_type", 0);
            JsonObject target = content(s, r.required("id"), type);
            String text = r.param("message", "").trim();
            JsonArray imgs = strings(r.param("img_list"));
            if (text.isEmpty() && imgs.size() == 0) throw new ApiError(1001, "请输入回复内容");
            if (text.length() > 1000) throw new ApiError(1001, "回复不能超过1000字");
            // a reply to a comment belongs to the comment's post / article
            JsonObject c = row("id", s.nextId("community_comments", "id"), "user_id", uid,
                    "content_id", type == 2 ? txt(target, "content_id") : txt(target, "id"),
                    "content_type", type == 2 ? num(target, "content_type") : type);
            c.addProperty("reply_comment_id", type == 2 ? txt(target, "id") : "");
            c.addProperty("reply_user_id", r.param("reply_id", ""));
            c.addProperty("message", text);
            c.add("img_list", imgs);
            c.addProperty("ts", now());
            c.addProperty("share_count", 0);
            s.table("community_comments").add(c);
            notice(s, num(target, "user_id"), uid, 3, type == 2 ? "回复了你的评论" : "评论了你的" + CONTENT_NAMES[type], target, type, text);
            return null;
        });
        b.on("GET", "v1/Community/Comment/get_index_config", r -> Page.list(s.table("index_tabs")));
        b.on("GET", "v1/Community/Comment/get_index_config_data", r -> {
            JsonObject tab = s.find("index_tabs", "index_type", r.required("index_type"));
            if (tab == null) throw new ApiError(1001, "栏目不存在");
            String source = txt(tab, "source"), tag = r.param("topic_tag_id", ""), coin = r.param("coin_id", "");
            boolean important = "1".equals(r.param("important"));
            Long uid = r.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : s.table("articles")) {
                boolean flash = num(a, "card") == ArticleRoutes.FLASH;
                if (!(source.equals("all") || source.equals("flash") && flash || source.equals("article") && !flash)) continue;
                if ((tag.isEmpty() || csv(txt(a, "topic_tag_ids")).contains(tag)) && (coin.isEmpty() || coin.equals(txt(a, "coin_id")))
                        && (!important || num(a, "important") == 1)) items.add(ArticleRoutes.news(s, a, uid));
            }
            if ((source.equals("all") || source.equals("post")) && coin.isEmpty() && !important) {
                for (JsonObject p : s.table("posts")) if (tag.isEmpty() || tag.equals(txt(p, "topic_tag_id"))) items.add(post(s, p, uid));
            }
            return Page.of(sorted(items, "ts"), r);
        });
        b.on("GET", "v1/Community/Comment/news_list", r -> {
            long uid = r.requireUser();
            List<JsonObject> mine = sorted(s.where("community_notices", "user_id", uid), "ts");
            Map<String, Object> page = Page.of(mine.stream().map(n -> noticeJson(s, n)).collect(Collectors.toList()), r);
            // what this page showed counts as read from now on
            int from = Math.min(r.intParam("page_refer", 0), mine.size());
            for (JsonObject n : mine.subList(from, Math.min(mine.size(), from + Page.SIZE))) n.addProperty("is_read", 1);
            return page;
        });
        b.on("POST", "v1/Community/Comment/news_count", r -> {
            long uid = r.requireUser();
            List<JsonObject> unread = sorted(s.where("community_notices", "user_id", uid), "ts").stream()
                    .filter(n -> num(n, "is_read") == 0).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            String[] keys = {null, "up_not_read_count", "follow_not_read_count", "reply_not_read_count"};
            for (int t = 1; t <= 3; t++) {
                final int type = t;
                o.addProperty(keys[t], unread.stream().filter(n -> num(n, "message_type") == type).count());
            }
            o.add("user_data", unread.isEmpty() ? null : user(s, txt(unread.get(0), "from_user_id"), uid));
            return o;
        });
        b.on("GET", "v1/Community/Comment/top_list", r -> Page.list(s.table("sticky_tops")));

        // ---- discussion topics ("subjects") ----
        b.on("GET", "v1/Community/Info/Subject", r -> {
            JsonObject sub = subject(s, r.required("id"));
            sub.addProperty("views", num(sub, "views") + 1);
            return subjectJson(s, sub);
        });
        b.on("GET", "v1/Community/Info/CommentDetail", r -> {
            JsonObject c = comment(s, r.required("comment_id"));
            c.addProperty("browse", num(c, "browse") + 1);
            return commentJson(s, c, r.userId(), true);
        });
        b.on("GET", "v1/Community/Info/hot_list", r -> {
            List<JsonObject> hot = subjects(s, 2);
            hot.sort((x, y) -> Long.compare(comments(s, y).size(), comments(s, x).size()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : hot) {
                JsonObject coin = ArticleRoutes.coin(s, txt(sub, "coin_id"));
                JsonObject o = row("subject_id", txt(sub, "id"), "title", txt(sub, "summary"), "token_id", num(sub, "coin_id"));
                o.addProperty("symbol", txt(coin, "symbol"));
                o.addProperty("icon", txt(coin, "coin_icon"));
                o.addProperty("sort", out.size() + 1);
                o.addProperty("stars", Math.min(5, 1 + comments(s, sub).size() / 2));
                out.add(o);
            }
            return Page.list(out);
        });
        b.on("GET", "v1/Community/Info/Topics", r -> Page.of(byLastPost(s, subjects(s, 1)).stream().map(x -> topicJson(s, x)).collect(Collectors.toList()), r));
        b.on("GET", "v1/Community/Info/Topics_index", r -> Page.list(byLastPost(s, s.where("subjects", "banner", 1)).stream().map(x -> {
            JsonObject o = topicJson(s, x);
            o.addProperty("create_time", ArticleRoutes.time(x));
            o.addProperty("url", WEB + "subject/" + txt(x, "id"));
            o.addProperty("data_type", 4);
            o.addProperty("is_rates", 0);
            return o;
        }).collect(Collectors.toList())));
        b.on("GET", "v1/Community/Info/get_coin_list", r -> {
            String type = r.param("type", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : s.table("subjects")) {
                if (num(sub, "coin_id") > 0 && (type.isEmpty() || type.equals(txt(sub, "type")))) {
                    JsonObject o = row("id", txt(sub, "coin_id"), "symbol", txt(ArticleRoutes.coin(s, txt(sub, "coin_id")), "symbol"));
                    o.addProperty("subject_id", txt(sub, "id"));
                    out.add(o);
                }
            }
            return Page.list(out);
        });
        b.on("POST", "v1/Community/Info/Create", r -> {
            long uid = r.requireUser();
            JsonObject sub = subject(s, r.required("subject_id"));
            String text = r.param("message", "").trim(), idea = r.param("idea", "").trim(), replyId = r.param("reply_id", "");
            JsonArray imgs = strings(r.param("img_list"));
            if (text.isEmpty() && idea.isEmpty() && imgs.size() == 0) throw new ApiError(1001, "请输入评论内容");
            if (text.length() > 1000) throw new ApiError(1001, "评论不能超过1000字");
            JsonObject c;
            if (r.intParam("type", 1) == 2) { // an edit of the user's own comment, named by reply_id
                c = comment(s, replyId);
                if (num(c, "user_id") != uid) throw new ApiError(1003, "只能修改自己的评论");
            } else {
                if (!replyId.isEmpty() && !txt(comment(s, replyId), "subject_id").equals(txt(sub, "id"))) throw new ApiError(1001, "评论不存在");
                c = row("id", String.valueOf(s.nextId("subject_comments", "id")), "subject_id", txt(sub, "id"), "pid", replyId, "user_id", uid);
                c.addProperty("ts", now());
                s.table("subject_comments").add(c);
            }
            c.addProperty("message", text);
            c.add("img_list", imgs);
            c.addProperty("idea", idea);
            c.addProperty("point", r.param("point", ""));
            c.addProperty("coin_id", r.param("coin_id", txt(sub, "coin_id")));
            c.addProperty("is_top", r.param("is_top", "0"));
            c.addProperty("update_ts", now());
            return commentJson(s, c, uid, true);
        });
        b.on("POST", "v1/Community/Info/add_comment_coin", r -> {
            long uid = r.requireUser();
            JsonObject sub = subject(s, r.required("subject_id"));
            String text = r.param("message", "").trim(), tag = r.param("tag_id", "");
            if (text.isEmpty()) throw new ApiError(1001, "请输入评论内容");
            if (text.length() > 1000) throw new ApiError(1001, "评论不能超过1000字");
            if (!tag.isEmpty() && s.where("activity_tags", "subject_id", txt(sub, "id")).stream().noneMatch(t -> txt(t, "tag_id").equals(tag))) {
                throw new ApiError(1001, "标签不存在");
            }
            JsonObject c = row("id", String.valueOf(s.nextId("subject_comments", "id")), "subject_id", txt(sub, "id"), "pid", "", "user_id", uid);
            c.addProperty("message", text);
            c.add("img_list", strings(r.param("img_list")));
            c.addProperty("tag_id", tag);
            c.addProperty("ts", now());
            s.table("subject_comments").add(c);
            return null;
        });
        b.on("GET", "v1/Community/Info/get_tag_list", r -> {
            String id = txt(subject(s, r.required("subject_id")), "id");
            return Page.list(s.where("activity_tags", "subject_id", id).stream().map(t -> ArticleRoutes.pick(t, "tag_id", "title")).collect(Collectors.toList()));
        });
        b.on("GET", "v1/Community/Info/get_activity_subject_img", r -> {
            JsonObject sub = subject(s, r.required("subject_id"));
            if (!ArticleRoutes.has(sub.get("share_pictures"))) throw new ApiError(1001, "该话题没有分享图片");
            JsonObject o = sub.getAsJsonObject("share_pictures").deepCopy();
            o.addProperty("code_url", WEB + "subject/" + txt(sub, "id"));
            return o;
        });
        b.on("PUT", "v1/Community/Info/share_comment", r -> {
            JsonObject c = comment(s, r.required("comment_id"));
            c.addProperty("share_count", num(c, "share_count") + 1);
            return null;
        });
        b.on("POST", "v1/Community/Info/Delete", r -> {
            long uid = r.requireUser();
            JsonObject c = comment(s, r.required("comment_id"));
            if (num(c, "user_id") != uid) throw new ApiError(1003, "只能删除自己的评论");
            s.table("subject_comments").remove(c);
            s.table("subject_comment_likes").removeIf(l -> txt(l, "comment_id").equals(txt(c, "id")));
            return null;
        });
        b.on("POST", "v1/Community/Info/Like", r -> {
            long uid = r.requireUser();
            String id = txt(comment(s, r.required("comment_id")), "id");
            List<JsonObject> likes = s.table("subject_comment_likes");
            likes.removeIf(l -> num(l, "user_id") == uid && txt(l, "comment_id").equals(id));
            if (r.intParam("type", 0) == 1) likes.add(row("user_id", uid, "comment_id", id, "ts", now()));
            return null;
        });
        b.on("GET", "v1/Community/Info/get_return_img", r -> {
            long uid = r.requireUser();
            String id = txt(subject(s, r.required("subject_id")), "id");
            return Page.of(sorted(s.where("screenshots", "user_id", uid), "ts").stream().filter(x -> txt(x, "subject_id").equals(id))
                    .map(x -> ArticleRoutes.pick(x, "img", "status", "msg")).collect(Collectors.toList()), r);
        });
        b.on("POST", "v1/Community/Info/add_return_img", r -> {
            long uid = r.requireUser();
            String id = txt(subject(s, r.required("subject_id")), "id"), img = r.param("img", "");
            if (img.isEmpty()) throw new ApiError(1001, "请上传截图");
            JsonObject x = row("id", s.nextId("screenshots", "id"), "user_id", uid, "subject_id", id, "img", img);
            x.addProperty("status", 0);
            x.addProperty("msg", "审核中");
            x.addProperty("ts", now());
            s.table("screenshots").add(x);
            return null;
        });
        b.on("GET", "v1/Community/Info/Comments", r -> {
            JsonObject sub = subject(s, r.required("subject_id"));
            Long uid = reader(s, r, sub);
            List<JsonObject> rows = bySort(s, before(r, comments(s, sub)), r.param("sort", txt(sub, "orders")));
            return Page.of(rows.stream().map(c -> commentJson(s, c, uid, true)).collect(Collectors.toList()), r);
        });
        b.on("GET", "v1/Community/Info/CommentReplies", r -> replies(s, r, false));
        b.on("GET", "v1/Community/Comment/search_subject", r -> {
            String k = r.param("keywords", "").trim().toLowerCase();
            if (k.isEmpty()) throw new ApiError(1001, "请输入搜索关键词");
            Long uid = r.userId();
            return Page.of(sorted(s.table("posts"), "ts").stream().filter(p -> (txt(p, "title") + "\n" + txt(p, "content")).toLowerCase().contains(k))
                    .map(p -> post(s, p, uid)).collect(Collectors.toList()), r);
        });

        // ---- the discussion community: coin topics (type 2), paid analysis (3), public discussion (4) ----
        b.on("GET", "v1/Community/Info/community_tabs", r -> {
            subject(s, r.required("topic_id"));
            return Page.list(s.table("subjects").stream().filter(x -> (num(x, "type") == 2 || num(x, "type") == 4) && num(x, "is_display") == 1)
                    .sorted(Comparator.comparingLong((JsonObject x) -> num(x, "type")).thenComparingLong(x -> num(x, "pos")))
                    .map(x -> row("subject_id", txt(x, "id"), "subject", num(x, "coin_id") > 0 ? symbol(s, x) : txt(x, "subject"), "subject_type", num(x, "type")))
                    .collect(Collectors.toList()));
        });
        b.on("GET", "v1/Community/Discuss/topic_detail", r -> {
            JsonObject sub = subject(s, r.required("topic_id"));
            sub.addProperty("views", num(sub, "views") + 1);
            JsonObject o = subjectJson(s, sub), coin = coinInfo(s, sub);
            o.add("coin", coin);
            o.addProperty("post_title", coin == null ? "发表观点" : "发表你对" + txt(coin, "symbol") + "的观点");
            return o;
        });
        b.on("GET", "v1/Community/Discuss/daily_comments", r -> daily(s, r, subject(s, r.required("topic_id")), ""));
        b.on("GET", "v1/Community/Discuss/public_daily_comments", r -> {
            String coin = r.param("coin_id", "-1");
            return daily(s, r, subject(s, r.required("topic_id")), coin.equals("-1") || coin.equals("0") ? "" : coin);
        });
        b.on("GET", "v1/Community/Discuss/comment_detail", r -> commentDetail(s, r, false));
        b.on("GET", "v1/Community/Discuss/comment_replies", r -> replies(s, r, false));
        b.on("GET", "v1/Community/Analysis/daily_comments", r -> daily(s, r, paidSubject(s, r.required("topic_id")), ""));
        b.on("GET", "v1/Community/Analysis/comment_detail", r -> commentDetail(s, r, true));
        b.on("GET", "v1/Community/Analysis/comment_replies", r -> replies(s, r, true));
        b.on("GET", "v1/Community/Analysis/introduce_share", r -> {
            List<JsonObject> paid = subjects(s, 3);
            if (paid.isEmpty()) throw new ApiError(1001, "付费分析话题不存在");
            JsonObject sub = paid.get(0);
            long analysts = s.table("users").stream().filter(UserRoutes::isAnalyst).count();
            return row("share_url", WEB + "pay_analysis/" + txt(sub, "id"), "title", txt(sub, "subject"),
                    "summary", txt(sub, "summary") + "，" + analysts + "位认证分析师每日更新", "icon", txt(sub, "share_img"));
        });
        b.on("GET", "v1/Community/Analysis/user_content", r -> {
            String author = txt(UserRoutes.user(s, r.required("user_id")), "user_id");
            long uid = paidReader(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(s.where("subject_comments", "user_id", author), "ts")) {
                JsonObject sub = s.find("subjects", "id", txt(c, "subject_id"));
                if (txt(c, "pid").isEmpty() && num(sub, "type") == 3) out.add(row("comment", discussComment(s, c, uid), "subject", subjectJson(s, sub)));
            }
            return Page.of(out, r);
        });
        b.on("GET", "v1/Community/Discuss/tab_topics", r -> {
            Long uid = r.userId();
            List<JsonObject> topics = subjects(s, 2);
            topics.sort((x, y) -> Long.compare(comments(s, y).size(), comments(s, x).size()));
            // the public discussion: its coins by number of comments
            List<JsonObject> pub = subjects(s, 4);
            List<JsonObject> pubComments = pub.isEmpty() ? new ArrayList<>() : comments(s, pub.get(0));
            Map<String, Long> perCoin = pubComments.stream().filter(c -> num(c, "coin_id") > 0)
                    .collect(Collectors.groupingBy(c -> txt(c, "coin_id"), LinkedHashMap::new, Collectors.counting()));
            JsonArray coins = new JsonArray();
            perCoin.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e ->
                    coins.add(row("id", e.getKey(), "symbol", txt(ArticleRoutes.coin(s, e.getKey()), "symbol"), "count", String.valueOf(e.getValue()))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : topics) {
                List<JsonObject> top = comments(s, sub).stream().filter(c -> txt(c, "pid").isEmpty()).collect(Collectors.toList());
                String icon = txt(ArticleRoutes.coin(s, txt(sub, "coin_id")), "coin_icon");
                JsonObject o = row("id", txt(sub, "id"), "title", txt(sub, "subject"), "img", icon);
                addPoints(o, top);
                o.add("lists", Store.array(top.stream().limit(3).map(c -> discussComment(s, c, uid)).collect(Collectors.toList())));
                o.add("subject_data", row("title", symbol(s, sub), "icon", icon, "subject_id", txt(sub, "id")));
                o.add("coins_comment", row("list", coins, "title", perCoin.size() + "个币种正在讨论", "count", String.valueOf(pubComments.size()),
                        "subject_id", pub.isEmpty() ? "" : txt(pub.get(0), "id")));
                out.add(o);
            }
            return Page.list(out);
        });
    }

    // ---- community content: posts, their comments, articles ----

    static JsonObject find(Store s, String id, int type) {
        return type >= 1 && type <= 3 ? s.find(CONTENT_TABLES[type], "id", id) : null;
    }

    private static JsonObject content(Store s, String id, int type) throws ApiError {
        if (type < 1 || type > 3) throw new ApiError(1001, "内容类型错误");
        JsonObject c = find(s, id, type);
        if (c == null) throw new ApiError(1001, CONTENT_NAMES[type] + "不存在");
        return c;
    }

    static String urlOf(JsonObject c, int type) {
        return type == 3 ? ArticleRoutes.url(c) : WEB + (type == 1 ? "post/" : "comment/") + txt(c, "id");
    }

    /** Comments and replies on a post (1) or an article (3). */
    static int commentCount(Store s, String id, int type) {
        return (int) s.where("community_comments", "content_id", id).stream().filter(c -> num(c, "content_type") == type).count();
    }

    /** A post in the Post shape, which also reads as a News item of the post card (12). */
    static JsonObject post(Store s, JsonObject p, Long uid) {
        JsonObject o = p.deepCopy();
        String id = txt(p, "id");
        JsonObject u = user(s, txt(p, "user_id"), uid);
        JsonArray imgs = p.getAsJsonArray("img_list");
        o.addProperty("card", 12);
        o.addProperty("item_type", 0); // the feed's post card has no picture variants
        o.addProperty("data_type", 1);
        o.addProperty("create_time", ArticleRoutes.time(p));
        o.addProperty("publish_time", ArticleRoutes.time(p));
        o.addProperty("views", txt(p, "views"));
        o.addProperty("share_count", txt(p, "share_count"));
        o.addProperty("comments", commentCount(s, id, 1));
        o.addProperty("rates", ArticleRoutes.count(s, "content_likes", id, 1));
        o.addProperty("is_rates", isSet(s, "content_likes", uid, id, 1) ? 1 : 0);
        o.addProperty("is_like", isSet(s, "content_likes", uid, id, 1) ? 1 : 0);
        o.addProperty("is_favor", isSet(s, "content_favors", uid, id, 1) ? 1 : 0);
        o.addProperty("url", urlOf(p, 1));
        o.addProperty("reason_mark", txt(p, "reason_mark"));
        o.add("user_data", u);
        o.add("author", row("name", txt(u, "nickname"), "head_img", txt(u, "user_avatar"), "profile_url", WEB + "user/" + txt(p, "user_id")));
        JsonObject tag = s.find("topic_tags", "topic_tag_id", txt(p, "topic_tag_id"));
        o.add("topic_tag_data", tag == null ? null : ArticleRoutes.tagJson(s, tag, uid));
        if (!o.has("img_data_list")) {
            JsonArray infos = new JsonArray();
            for (int i = 0; i < imgs.size(); i++) infos.add(imageInfo(s, imgs.get(i).getAsString()));
            o.add("img_data_list", infos);
        }
        String title = txt(p, "title").isEmpty() ? txt(u, "nickname") + "的帖子" : txt(p, "title");
        o.add("share_info", ArticleRoutes.share(title, txt(p, "content"), urlOf(p, 1), ArticleRoutes.first(imgs)));
        // the highlighted review: the most liked top-level comment that has a like
        JsonObject best = null;
        int bestLikes = 0;
        for (JsonObject c : s.where("community_comments", "content_id", id)) {
            int likes = ArticleRoutes.count(s, "content_likes", txt(c, "id"), 2);
            if (num(c, "content_type") == 1 && txt(c, "reply_comment_id").isEmpty() && likes > bestLikes) {
                best = c;
                bestLikes = likes;
            }
        }
        o.addProperty("bright_reviews", best == null ? 0 : 1);
        if (best != null) {
            JsonObject br = ArticleRoutes.pick(best, "id", "user_id", "message", "img_list");
            br.addProperty("nickname", txt(user(s, txt(best, "user_id")), "nickname"));
            br.addProperty("rates", String.valueOf(bestLikes));
            br.addProperty("create_time", ArticleRoutes.time(best));
            br.addProperty("is_rate", isSet(s, "content_likes", uid, txt(best, "id"), 2) ? "1" : "0");
            o.add("bright_reviews_data", br);
        }
        return o;
    }

    /** Size of an uploaded picture when its upload row knows it, else a square. */
    private static JsonObject imageInfo(Store s, String url) {
        JsonObject m = s.find("uploads", "url", url);
        int w = m == null || num(m, "width") <= 0 ? 800 : (int) num(m, "width");
        int h = m == null || num(m, "height") <= 0 ? w : (int) num(m, "height");
        int dot = url.lastIndexOf('.');
        JsonObject o = row("url", url, "width", w, "height", h);
        o.addProperty("suffix", dot < 0 ? "" : url.substring(dot + 1).toLowerCase());
        return o;
    }

    /** Likes / favourites of content: type 1 sets, 2 clears; a new like tells the author. */
    private static Object mark(Store s, Req r, String table) throws ApiError {
        long uid = r.requireUser();
        int type = r.intParam("data_type", 0);
        JsonObject c = content(s, r.required("id"), type);
        boolean added = ArticleRoutes.set(s, table, uid, txt(c, "id"), type, r.intParam("type", 0) == 1);
        if (added && table.equals("content_likes")) notice(s, num(c, "user_id"), uid, 1, "赞了你的" + CONTENT_NAMES[type], c, type, "");
        return null;
    }

    private static void removeContent(Store s, String id, int type) {
        s.table(CONTENT_TABLES[type]).removeIf(x -> txt(x, "id").equals(id));
        for (String t : new String[]{"content_likes", "content_favors"}) {
            s.table(t).removeIf(x -> txt(x, "id").equals(id) && num(x, "data_type") == type);
        }
        // a post takes its comments along, a comment its replies
        List<JsonObject> gone = s.table("community_comments").stream().filter(c -> type == 1
                ? txt(c, "content_id").equals(id) && num(c, "content_type") == 1 : txt(c, "reply_comment_id").equals(id)).collect(Collectors.toList());
        for (JsonObject c : gone) removeContent(s, txt(c, "id"), 2);
    }

    // ---- notices ----

    private static void notice(Store s, long to, long from, int messageType, String action, JsonObject target, int type, String reply) {
        if (to == from || to <= 0) return;
        JsonObject n = row("id", s.nextId("community_notices", "id"), "user_id", to, "from_user_id", from, "message_type", messageType);
        n.addProperty("action_type", action);
        n.addProperty("content", text(target));
        n.addProperty("content_url", urlOf(target, type));
        n.addProperty("content_reply", reply);
        n.addProperty("content_reply_url", reply.isEmpty() ? "" : urlOf(target, type));
        n.addProperty("is_read", 0);
        n.addProperty("ts", now());
        s.table("community_notices").add(n);
    }

    private static String text(JsonObject c) {
        for (String k : new String[]{"title", "content", "message"}) if (!txt(c, k).isEmpty()) return txt(c, k);
        return "";
    }

    private static JsonObject noticeJson(Store s, JsonObject n) {
        JsonObject o = ArticleRoutes.pick(n, "message_type", "is_read", "action_type", "reason_message", "content", "content_url", "content_reply", "content_reply_url");
        o.addProperty("time", ArticleRoutes.time(n));
        o.add("user", user(s, txt(n, "from_user_id"), num(n, "user_id")));
        return o;
    }

    // ---- subjects and their comments ----

    private static JsonObject subject(Store s, String id) throws ApiError {
        JsonObject x = s.find("subjects", "id", id);
        if (x == null) throw new ApiError(1001, "话题不存在");
        return x;
    }

    private static List<JsonObject> subjects(Store s, int type) {
        return s.where("subjects", "type", type);
    }

    private static List<JsonObject> comments(Store s, JsonObject sub) {
        return sorted(s.where("subject_comments", "subject_id", txt(sub, "id")), "ts");
    }

    private static long lastPost(Store s, JsonObject sub) {
        List<JsonObject> c = comments(s, sub);
        return c.isEmpty() ? num(sub, "ts") : num(c.get(0), "ts");
    }

    private static List<JsonObject> byLastPost(Store s, List<JsonObject> subs) {
        List<JsonObject> out = new ArrayList<>(subs);
        out.sort((x, y) -> Long.compare(lastPost(s, y), lastPost(s, x)));
        return out;
    }

    private static JsonObject comment(Store s, String id) throws ApiError {
        JsonObject c = s.find("subject_comments", "id", id);
        if (c == null) throw new ApiError(1001, "评论不存在");
        return c;
    }

    private static JsonObject subjectJson(Store s, JsonObject sub) {
        JsonObject o = sub.deepCopy();
        List<JsonObject> cs = comments(s, sub);
        long last = lastPost(s, sub);
        o.addProperty("comments", String.valueOf(cs.size()));
        o.addProperty("comment_total", cs.size());
        Map<String, JsonObject> users = new LinkedHashMap<>();
        for (JsonObject c : cs) if (users.size() < 5) users.putIfAbsent(txt(c, "user_id"), user(s, txt(c, "user_id")));
        o.add("comment_users", Store.array(new ArrayList<>(users.values())));
        o.addProperty("last_post_uid", cs.isEmpty() ? "" : txt(cs.get(0), "user_id"));
        o.addProperty("create_time", ArticleRoutes.time(sub));
        o.addProperty("update_time", ArticleRoutes.fmt(last, "yyyy-MM-dd HH:mm"));
        o.addProperty("is_new", now() - last < 86400 ? 1 : 0);
        o.add("sponsor", user(s, txt(sub, "user_id")));
        String url = WEB + "subject/" + txt(sub, "id");
        o.addProperty("share_url", url);
        o.add("share_data", ArticleRoutes.share(txt(sub, "subject"), txt(sub, "summary"), url, txt(sub, "share_img")));
        return o;
    }

    /** A subject as a row of the topic list / banner (Topic, TopicBanner). */
    private static JsonObject topicJson(Store s, JsonObject sub) {
        List<JsonObject> cs = comments(s, sub);
        long last = lastPost(s, sub);
        JsonArray imgs = sub.has("img_list") ? sub.getAsJsonArray("img_list") : new JsonArray();
        JsonObject o = row("id", txt(sub, "id"), "subject", txt(sub, "subject"), "message", txt(sub, "summary"), "img_list", imgs);
        o.addProperty("last_post_time", ArticleRoutes.fmt(last, "yyyy-MM-dd HH:mm"));
        o.addProperty("is_new", now() - last < 86400 ? 1 : 0);
        o.addProperty("type", imgs.size() == 0 ? 1 : 2);
        o.addProperty("rates", cs.stream().mapToInt(c -> s.where("subject_comment_likes", "comment_id", txt(c, "id")).size()).sum());
        o.addProperty("comments", cs.size());
        o.addProperty("views", txt(sub, "views"));
        o.add("user", user(s, txt(sub, "user_id")));
        return o;
    }

    private static JsonObject paidSubject(Store s, String id) throws ApiError {
        JsonObject sub = subject(s, id);
        if (num(sub, "type") != 3) throw new ApiError(1001, "付费分析话题不存在");
        return sub;
    }

    /** The viewer; a paid-analysis subject (type 3) is read only with the paid-analysis access. */
    private static Long reader(Store s, Req r, JsonObject sub) throws ApiError {
        return num(sub, "type") == 3 ? Long.valueOf(paidReader(s, r)) : r.userId();
    }

    private static long paidReader(Store s, Req r) throws ApiError {
        long uid = r.requireUser();
        if (!UserRoutes.analysisAccess(s, uid)) throw new ApiError(1003, "开通付费分析会员后可查看");
        return uid;
    }

    /** Rows up to the request's `time` (the moment of its first page), so later pages keep their offsets. */
    private static List<JsonObject> before(Req r, List<JsonObject> rows) {
        long t = r.intParam("time", 0);
        return rows.stream().filter(c -> t <= 0 || num(c, "ts") <= t).collect(Collectors.toList());
    }

    private static int likes(Store s, JsonObject c) {
        return s.where("subject_comment_likes", "comment_id", txt(c, "id")).size();
    }

    /** Newest first; "hot" puts the most liked first. */
    private static List<JsonObject> bySort(Store s, List<JsonObject> rows, String sort) {
        List<JsonObject> out = sorted(rows, "ts");
        if ("hot".equals(sort)) out.sort(Comparator.comparingInt((JsonObject c) -> likes(s, c)).reversed());
        return out;
    }

    /** Every reply under a comment, replies to replies included, oldest first. */
    private static List<JsonObject> thread(Store s, JsonObject root) {
        List<JsonObject> all = sorted(s.where("subject_comments", "subject_id", txt(root, "subject_id")), "ts");
        Collections.reverse(all);
        Set<String> ids = new HashSet<>(List.of(txt(root, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all) {
            if (ids.contains(txt(c, "pid"))) {
                out.add(c);
                ids.add(txt(c, "id"));
            }
        }
        return out;
    }

    private static String symbol(Store s, JsonObject sub) {
        return txt(ArticleRoutes.coin(s, txt(sub, "coin_id")), "symbol");
    }

    /** The coin of a coin topic with its main pair (the largest share), or null. */
    private static JsonObject coinInfo(Store s, JsonObject sub) {
        if (num(sub, "coin_id") <= 0) return null;
        JsonObject c = ArticleRoutes.coin(s, txt(sub, "coin_id"));
        JsonObject pair = s.where("pairs", "coin_id", txt(sub, "coin_id")).stream()
                .max(Comparator.comparingDouble(p -> Double.parseDouble("0" + txt(p, "share")))).orElse(null);
        JsonObject o = row("coin_id", num(sub, "coin_id"), "pair_id", num(pair, "pair_id"), "symbol", txt(c, "symbol"));
        o.addProperty("exchange", txt(s.find("exchanges", "id", txt(pair, "exchange")), "name"));
        o.addProperty("pair_name", txt(pair, "quote"));
        o.addProperty("icon", txt(c, "coin_icon"));
        return o;
    }

    /** Counts of the long (1), middle (2) and short (3) points. */
    private static void addPoints(JsonObject o, List<JsonObject> comments) {
        String[] keys = {"long", "middle", "short"};
        for (int p = 0; p < 3; p++) {
            String point = String.valueOf(p + 1);
            o.addProperty(keys[p], comments.stream().filter(c -> point.equals(txt(c, "point"))).count());
        }
    }

    /** A page of a subject's top-level comments, newest first, grouped by day with the day's points. */
    private static Object daily(Store s, Req r, JsonObject sub, String coin) throws ApiError {
        Long uid = reader(s, r, sub);
        List<JsonObject> all = before(r, comments(s, sub)).stream()
                .filter(c -> txt(c, "pid").isEmpty() && (coin.isEmpty() || coin.equals(txt(c, "coin_id")))).collect(Collectors.toList());
        Map<String, Object> page = Page.of(all, r);
        Map<Long, JsonObject> days = new LinkedHashMap<>();
        for (Object x : (List<?>) page.get("list")) {
            JsonObject c = (JsonObject) x;
            long day = day(num(c, "ts"));
            JsonObject g = days.get(day);
            if (g == null) {
                JsonObject info = row("time", ArticleRoutes.fmt(day, "MM月dd日"), "post_time", day);
                addPoints(info, all.stream().filter(y -> day(num(y, "ts")) == day).collect(Collectors.toList()));
                days.put(day, g = row("daily_list", info, "list", new JsonArray()));
            }
            g.getAsJsonArray("list").add(discussComment(s, c, uid));
        }
        page.put("list", new ArrayList<>(days.values()));
        return page;
    }

    /** Start of the day (Beijing time). */
    private static long day(long ts) {
        return ts - (ts + 8 * 3600) % 86400;
    }

    private static Object commentDetail(Store s, Req r, boolean paid) throws ApiError {
        JsonObject c = comment(s, r.required("comment_id"));
        JsonObject sub = paid ? paidSubject(s, txt(c, "subject_id")) : subject(s, txt(c, "subject_id"));
        Long uid = reader(s, r, sub);
        c.addProperty("browse", num(c, "browse") + 1);
        return commentJson(s, c, uid, true);
    }

    /** A page of the replies under a comment; a reply to a reply quotes the one it answers. */
    private static Object replies(Store s, Req r, boolean paid) throws ApiError {
        JsonObject root = comment(s, r.required("comment_id"));
        JsonObject sub = paid ? paidSubject(s, txt(root, "subject_id")) : subject(s, txt(root, "subject_id"));
        Long uid = reader(s, r, sub);
        List<JsonObject> rows = bySort(s, before(r, thread(s, root)), r.param("sort", txt(sub, "orders")));
        return Page.of(rows.stream().map(c -> {
            boolean direct = txt(c, "pid").equals(txt(root, "id"));
            JsonObject o = commentJson(s, c, uid, !direct);
            if (direct) o.addProperty("type", c.getAsJsonArray("img_list").size() > 0 ? 2 : 1);
            o.addProperty("reply_num", thread(s, c).size());
            return o;
        }).collect(Collectors.toList()), r);
    }

    /** A top-level comment as the discussion lists show it: with its first two replies as lines of text. */
    static JsonObject discussComment(Store s, JsonObject c, Long uid) {
        JsonObject o = commentJson(s, c, uid, false);
        List<JsonObject> replies = thread(s, c);
        JsonArray lines = new JsonArray();
        for (JsonObject x : replies.subList(0, Math.min(2, replies.size()))) {
            lines.add(html(txt(user(s, txt(x, "user_id")), "nickname")) + "：" + html(txt(x, "message")));
        }
        o.add("reply_comment", lines);
        o.addProperty("reply_num", replies.size());
        // passed unless the row says otherwise (-1 under review, 2 refused, with its reason)
        if (!c.has("review_status")) o.addProperty("review_status", 1);
        if (!c.has("reason")) o.addProperty("reason", "");
        return o;
    }

    /** A topic comment as a News item of the feed (the 分析宝 comment card). */
    static JsonObject feedComment(Store s, JsonObject c, Long uid) {
        JsonObject o = discussComment(s, c, uid);
        o.addProperty("card", 10);
        o.addProperty("item_type", 0);
        o.addProperty("subject", txt(s.find("subjects", "id", txt(c, "subject_id")), "subject"));
        o.addProperty("publish_time", ArticleRoutes.time(c));
        o.addProperty("publish_timestamp", num(c, "ts"));
        return o;
    }

    private static String html(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject commentJson(Store s, JsonObject c, Long uid, boolean withParent) {
        JsonObject o = c.deepCopy();
        String id = txt(c, "id");
        JsonObject sub = s.find("subjects", "id", txt(c, "subject_id"));
        List<JsonObject> likes = s.where("subject_comment_likes", "comment_id", id);
        boolean reply = !txt(c, "pid").isEmpty();
        boolean pics = c.getAsJsonArray("img_list").size() > 0;
        o.addProperty("type", (reply ? 3 : 1) + (pics ? 1 : 0));
        o.addProperty("subject_type", num(sub, "type"));
        o.addProperty("message_text", txt(c, "message"));
        o.addProperty("create_time", ArticleRoutes.time(c));
        o.addProperty("update_time", ArticleRoutes.fmt(Math.max(num(c, "ts"), num(c, "update_ts")), "yyyy-MM-dd HH:mm"));
        o.addProperty("rates", likes.size());
        o.addProperty("is_like", uid != null && likes.stream().anyMatch(l -> num(l, "user_id") == uid) ? 1 : 0);
        o.add("rate_lists", Store.array(likes.stream().limit(5).map(l -> user(s, txt(l, "user_id"))).collect(Collectors.toList())));
        if (!c.has("invisible")) o.addProperty("invisible", 1); // 0 while the comment is under review
        o.addProperty("status", "1");
        o.addProperty("is_delete", uid != null && num(c, "user_id") == uid ? 1 : 0);
        o.addProperty("is_good", likes.size() >= 3 ? 1 : 0);
        o.addProperty("comments", thread(s, c).size());
        o.addProperty("browse", num(c, "browse"));
        o.addProperty("reply_time", ArticleRoutes.time(c));
        o.addProperty("is_vest", 0);
        o.addProperty("point", txt(c, "point"));
        o.addProperty("idea", txt(c, "idea"));
        JsonObject coin = num(c, "coin_id") > 0 ? ArticleRoutes.coin(s, txt(c, "coin_id")) : null;
        o.addProperty("coin", coin == null ? "" : txt(coin, "symbol"));
        o.add("coin_data", coin == null ? null : row("id", num(c, "coin_id"), "symbol", txt(coin, "symbol"), "coin_icon", txt(coin, "coin_icon"),
                "pair_id", txt(coin, "pair_id")));
        o.add("user", user(s, txt(c, "user_id"), uid));
        JsonObject si = row("id", txt(sub, "id"), "title", txt(sub, "subject"), "orders", txt(sub, "orders"), "order", txt(sub, "orders"));
        si.addProperty("coin_id", num(sub, "coin_id"));
        o.add("subject", si);
        if (reply && withParent) {
            JsonObject parent = s.find("subject_comments", "id", txt(c, "pid"));
            // a deleted parent reads as id "0" with the delete flag, as the app expects
            o.add("reply_comment", parent != null ? commentJson(s, parent, uid, false)
                    : row("id", "0", "is_delete", 1, "message", "该评论已删除", "img_list", new JsonArray()));
        }
        return o;
    }
}
