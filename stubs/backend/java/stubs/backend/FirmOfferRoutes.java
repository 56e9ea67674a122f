/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's FirmOfferService. Trader
 * accounts (fo_accounts), their open and closed positions, lead orders, copy trades and
 * subscriptions live in seed/firm_offer.json; funds, profits, win rates, prices and trade records
 * are computed from them and from the coin price paths of CoinRoutes. Seed times are given as
 * "*_ago" (hours; created_ago in days) and turned into times when the server starts.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.CoinRoutes.d;
import static stubs.backend.CoinRoutes.date;
import static stubs.backend.CoinRoutes.f;
import static stubs.backend.CoinRoutes.ids;
import static stubs.backend.CoinRoutes.is;
import static stubs.backend.CoinRoutes.n;
import static stubs.backend.CoinRoutes.now;
import static stubs.backend.CoinRoutes.num;
import static stubs.backend.CoinRoutes.o;
import static stubs.backend.CoinRoutes.order;
import static stubs.backend.CoinRoutes.p;
import static stubs.backend.CoinRoutes.pct;
import static stubs.backend.CoinRoutes.s;
import static stubs.backend.CoinRoutes.state;

class FirmOfferRoutes {
    private static final String TIPS = "跟单需先激活，请添加客服微信【hold_helper】获取跟单激活码";
    private Store st;

    void register(Backend b) {
        st = b.store;
        accounts(b);
        traders(b);
        following(b);
    }

    // ---------------------------------------------------------------- accounts and their numbers

    JsonObject account(Object id) throws ApiError {
        JsonObject a = id == null ? null : st.find("fo_accounts", "id", id);
        if (a == null || n(a, "is_delete") == 1) throw new ApiError(1001, "账户不存在");
        return a;
    }

    JsonObject own(long uid, Object id) throws ApiError {
        JsonObject a = account(id);
        if (!is(s(a, "user_id"), uid)) throw new ApiError(1003, "无权操作该账户");
        return a;
    }

    List<JsonObject> accountsOf(Object uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.where("fo_accounts", "user_id", uid)) if (n(a, "is_delete") != 1) out.add(a);
        return out;
    }

    /** Listed on the ranking: a trader account that is online and audited. */
    static boolean listed(JsonObject a) {
        return n(a, "is_delete") != 1 && "1".equals(s(a, "identity")) && "1".equals(s(a, "is_online")) && "1".equals(s(a, "audit_status"));
    }

    /** Nickname, avatar and type of the account's user: from the users table (seed/user.json), else as stored with the account. */
    JsonObject person(Object uid, JsonObject a) {
        JsonObject u = st.find("users", "user_id", uid);
        if (u == null) return o("nickname", s(a, "nickname"), "avatar", s(a, "avatar"), "type", type(a));
        return o("nickname", s(u, "nickname"), "avatar", u.has("avatar") ? s(u, "avatar") : s(a, "avatar"), "type", u.has("type") ? n(u, "type") : n(a, "type"));
    }

    int type(JsonObject a) {
        return n(person(s(a, "user_id"), a), "type");
    }

    JsonObject userJson(JsonObject a) {
        JsonObject who = person(s(a, "user_id"), a);
        return o("id", s(a, "user_id"), "avatar", s(who, "avatar"), "nickname", s(who, "nickname"), "summary", s(a, "summary"), "type", type(a));
    }

    JsonObject exConf(JsonObject a) {
        return st.find("fo_exchanges", "exchange_id", s(a, "exchange_id"));
    }

    JsonObject exchangeJson(JsonObject a) {
        JsonObject e = exConf(a);
        return o("exchange_id", s(e, "exchange_id"), "name", s(e, "name"), "logo", s(e, "logo"), "id", n(e, "exchange_ID"), "exchange_name", s(e, "name"));
    }

    /** The exchange's contract (contract_code, contract_val, currency), or null. */
    JsonObject contract(String exchangeId, String code) {
        JsonObject e = st.find("fo_exchanges", "exchange_id", exchangeId);
        if (e == null) return null;
        for (JsonElement std : e.getAsJsonArray("contract_code")) {
            for (JsonElement cyc : std.getAsJsonObject().getAsJsonArray("contracts_t")) {
                for (JsonElement c : cyc.getAsJsonObject().getAsJsonArray("contract_code")) {
                    if (is(s(c.getAsJsonObject(), "contract_code"), code)) return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    double price(String code, long t) {
        return CoinRoutes.usd(st, code.split("-")[0], t);
    }

    /** A position's numbers: {open, close, quantity in coins, pnl, margin, pnl %}; a closed one fills in parts (see fills). */
    double[] calc(JsonObject a, JsonObject r) {
        double val = d(contract(s(a, "exchange_id"), s(r, "contract_code")), "contract_val"), qty = d(r, "volume") * val, open, close;
        if (r.has("close_time")) {
            List<double[]> fs = fills(r);
            open = (fs.get(0)[1] * 0.6 + fs.get(1)[1] * 0.4);
            close = (fs.get(2)[1] + fs.get(3)[1]) / 2;
        } else {
            open = price(s(r, "contract_code"), (long) d(r, "open_time"));
            close = price(s(r, "contract_code"), now());
        }
        double pnl = (n(r, "side") == 1 ? 1 : -1) * qty * (close - open), margin = qty * open / Math.max(1, d(r, "leverage"));
        return new double[]{open, close, qty, pnl, margin, margin == 0 ? 0 : pnl / margin * 100};
    }

    /** The trades of a closed position: two opening fills (60% / 40%), two closing fills (50% each), as {time, price, volume, open 1 / close 0}. */
    List<double[]> fills(JsonObject r) {
        long t0 = (long) d(r, "open_time"), t1 = (long) d(r, "close_time"), gap = (t1 - t0) / 10;
        double v = d(r, "volume");
        String code = s(r, "contract_code");
        return Arrays.asList(new double[]{t0, price(code, t0), Math.round(v * 0.6), 1}, new double[]{t0 + gap, price(code, t0 + gap), v - Math.round(v * 0.6), 1},
                new double[]{t1 - gap, price(code, t1 - gap), Math.round(v / 2), 0}, new double[]{t1, price(code, t1), v - Math.round(v / 2), 0});
    }

    List<JsonObject> his(JsonObject a) {
        List<JsonObject> out = st.where("fo_his", "exchange_api_id", s(a, "id"));
        order(out, "desc", r -> d(r, "close_time"));
        return out;
    }

    /** Funds, profit, profit %, 30-day profit and %, win rate, 30-day win rate, max drawdown %, followers, popularity. */
    static class Stats {
        double funds, profit, pct, profit30, pct30, win, win30, drawdown;
        int followers, popularity;
    }

    Stats stats(JsonObject a) {
        Stats x = new Stats();
        double principal = d(a, "principal"), unreal = 0, realized = 0, month = now() - 30 * 86400L;
        int wins = 0, wins30 = 0, n30 = 0;
        List<JsonObject> hs = his(a);
        double equity = principal, peak = principal;
        for (int i = hs.size() - 1; i >= 0; i--) {
            double pnl = calc(a, hs.get(i))[3];
            realized += pnl;
            equity += pnl;
            peak = Math.max(peak, equity);
            x.drawdown = Math.max(x.drawdown, (peak - equity) / peak * 100);
            if (pnl > 0) wins++;
            if (d(hs.get(i), "close_time") >= month) {
                x.profit30 += pnl;
                n30++;
                if (pnl > 0) wins30++;
            }
        }
        for (JsonObject r : st.where("fo_positions", "exchange_api_id", s(a, "id"))) unreal += calc(a, r)[3];
        x.funds = principal + realized + unreal;
        x.profit = x.funds - principal;
        x.pct = x.profit / principal * 100;
        x.profit30 += unreal;
        x.pct30 = x.profit30 / Math.max(1, x.funds - x.profit30) * 100;
        x.win = hs.isEmpty() ? 0 : wins * 100.0 / hs.size();
        x.win30 = n30 == 0 ? 0 : wins30 * 100.0 / n30;
        for (JsonObject lo : st.where("fo_load_orders", "exchange_api_id", s(a, "id"))) x.followers += running(lo).size();
        x.popularity = n(a, "popularity") + st.where("fo_subs", "exchange_api_id", s(a, "id")).size() * 10 + x.followers * 20;
        return x;
    }

    JsonObject sub(Long uid, JsonObject a) {
        if (uid == null) return null;
        for (JsonObject x : st.where("fo_subs", "user_id", uid)) if (is(s(x, "exchange_api_id"), s(a, "id"))) return x;
        return null;
    }

    /** A ContractRankBean: one account as rankings and the trader page show it. */
    JsonObject rankJson(JsonObject a, Long uid) {
        Stats x = stats(a);
        JsonObject who = person(s(a, "user_id"), a), sub = sub(uid, a);
        return o("user_id", s(a, "user_id"), "avatar", s(who, "avatar"), "nickname", s(who, "nickname"), "exchange_api_id", s(a, "id"),
                "account_funds_t", f(x.funds, 2), "profit_t", f(x.profit, 2), "profit_t_pct", pct(x.pct), "profit_t_m", f(x.profit30, 2),
                "profit_t_pct_m", pct(x.pct30), "max_popularity", x.popularity, "exchange", exchangeJson(a), "summary", s(a, "summary"),
                "profit_status", state(x.profit), "profit_t_status", state(x.profit30), "is_follow", sub == null ? "0" : "1", "type", type(a),
                "exchange_ID", s(exConf(a), "exchange_ID"), "is_push", sub == null ? "0" : s(sub, "is_push"),
                "position_info_status", s(a, "position_info_status"), "api_state", s(a, "api_state"));
    }

    // ---------------------------------------------------------------- positions and operations

    String side(JsonObject r) {
        return n(r, "side") == 1 ? "多" : "空";
    }

    String contractName(JsonObject r) {
        return s(r, "contract_code") + " 永续";
    }

    /** May the viewer see the account's positions? Its owner always; others when position_info_status is "1". */
    boolean positionsVisible(JsonObject a, Long uid) {
        return "1".equals(s(a, "position_info_status")) || (uid != null && is(s(a, "user_id"), uid));
    }

    JsonObject positionJson(JsonObject a, JsonObject r, double scale) {
        double[] c = calc(a, r);
        double pnl = c[3] * scale, margin = c[4] * scale, lev = Math.max(1, d(r, "leverage"));
        int sideSign = n(r, "side") == 1 ? 1 : -1;
        JsonObject who = person(s(a, "user_id"), a);
        String code = s(r, "contract_code");
        return o("position_name", code.split("-")[0] + "永续", "empty_multiple", side(r) + " " + (int) lev + "X", "empty_multiple_state", n(r, "side") == 1 ? "1" : "2",
                "profit", f(pnl, 2), "contract_name", contractName(r), "profit_pct", pct(c[5]), "pair_name", code.replace('-', '/'),
                "last_price", p(c[1]), "burst_price", p(c[0] * (1 - sideSign * 0.9 / lev)), "avatar", s(who, "avatar"), "name", code.split("-")[0] + "永续",
                "random_str", s(a, "id") + "-" + s(r, "id"), "value", f(c[2] * scale * c[1], 2) + " USDT", "type", type(a),
                "volume", f(d(r, "volume") * scale, 0) + "张", "price_avg", p(c[0]), "profit_state", state(pnl), "position_margin", f(margin, 2),
                "nickname", s(who, "nickname"), "exchange_id", s(a, "exchange_id"), "exchange_name", s(exConf(a), "name"), "exchange_api_id", s(a, "id"));
    }

    /** A UserPositionBean: code 1 with the open positions, or code 2 when the trader hides them. */
    JsonObject positions(JsonObject a, Long uid, JsonObject copy) {
        boolean visible = copy != null || positionsVisible(a, uid);
        List<JsonObject> list = new ArrayList<>();
        if (visible) {
            for (JsonObject r : st.where("fo_positions", "exchange_api_id", s(a, "id"))) {
                if (copy == null) list.add(positionJson(a, r, 1));
                else if (is(s(r, "contract_code"), s(load(copy), "contract_code")) && d(r, "open_time") >= d(copy, "start_time"))
                    list.add(positionJson(a, r, num(s(copy, "orders_require"), 1)));
            }
        }
        return o("exchange_name", s(exConf(a), "name"), "exchange_api_id", s(a, "id"), "user", userJson(a), "code", visible ? 1 : 2,
                "msg", visible ? "" : "该交易员未公开持仓", "list", list);
    }

    /** Opening and closing of the account's positions as operation rows, newest first; since and scale serve copy trades. */
    List<JsonObject> operations(JsonObject a, long since, String code, double scale) {
        List<Object[]> ops = new ArrayList<>();
        for (JsonObject r : his(a)) for (double[] fl : fills(r)) ops.add(new Object[]{r, fl});
        for (JsonObject r : st.where("fo_positions", "exchange_api_id", s(a, "id"))) {
            long t = (long) d(r, "open_time");
            ops.add(new Object[]{r, new double[]{t, price(s(r, "contract_code"), t), d(r, "volume"), 1}});
        }
        List<JsonObject> out = new ArrayList<>();
        ops.sort((x, y) -> Double.compare(((double[]) y[1])[0], ((double[]) x[1])[0]));
        for (Object[] op : ops) {
            JsonObject r = (JsonObject) op[0];
            double[] fl = (double[]) op[1];
            if (fl[0] < since || (code != null && !is(s(r, "contract_code"), code))) continue;
            String act = (fl[3] == 1 ? "开" : "平") + side(r), color = n(r, "side") == 1 ? "#2bd0a8" : "#fa6854";
            out.add(o("html", "<font color=\"" + color + "\">" + act + "</font> " + contractName(r) + " " + f(fl[2] * scale, 0) + "张，成交均价 "
                    + p(fl[1]) + " USDT", "data_time", date((long) fl[0], "yyyy-MM-dd HH:mm")));
        }
        return out;
    }

    /** A FirmOfferAccessBean: one of the user's own connected accounts. */
    JsonObject accessJson(JsonObject a) {
        JsonObject e = exConf(a);
        return o("id", s(a, "id"), "exchange_name", s(e, "name"), "exchange_logo", s(e, "logo"), "exchange_ID", s(e, "exchange_ID"),
                "exchange_id", s(a, "exchange_id"), "is_online", s(a, "is_online"), "position_info_status", s(a, "position_info_status"),
                "operation_reminder_status", s(a, "operation_reminder_status"), "multiple_somersaults_status", s(a, "multiple_somersaults_status"),
                "statistical_range", s(a, "statistical_range"), "api_state", n(a, "api_state"), "assets_status", s(a, "assets_status"),
                "audit_status", s(a, "audit_status"), "audit_msg", s(a, "audit_msg"), "traders", "1".equals(s(a, "identity")) ? 1 : 0,
                "stop_winning", s(a, "stop_winning"), "sliding_point", s(a, "sliding_point"), "stop_loss", s(a, "stop_loss"));
    }

    // ---------------------------------------------------------------- the user's own accounts (接入)

    private void accounts(Backend b) {
        b.on("GET", "firm_offer/access", req -> {
            long uid = req.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : accountsOf(uid)) list.add(accessJson(a));
            JsonObject ex = new JsonObject();
            for (JsonObject e : st.table("fo_exchanges")) {
                ex.add(s(e, "exchange_id"), o("fixed_sheet", e.get("fixed_sheet"), "fixed_ratio", e.get("fixed_ratio"), "contract_code", e.get("contract_code")));
            }
            return o("list", list, "exchange", ex);
        });
        b.on("POST", "firm_offer/access", req -> {
            long uid = req.requireUser();
            String exchange = req.required("exchange_id"), identity = req.param("identity", ""), key = req.param("api_key", "").trim();
            if (st.find("fo_exchanges", "exchange_id", exchange) == null) throw new ApiError(1001, "暂不支持该交易所");
            if (!"1".equals(identity) && !"2".equals(identity)) throw new ApiError(1001, "请选择身份");
            if (key.isEmpty()) throw new ApiError(1001, "请填写API Key");
            if (req.param("secret_key", "").isEmpty()) throw new ApiError(1001, "请填写密钥");
            if ("okex".equals(exchange) && req.param("pass_phrase_key", "").isEmpty()) throw new ApiError(1001, "请填写PassPhrase");
            // The app shows a 9999 message in a dialog (FirmOfferAccessPresenter).
            for (JsonObject a : st.table("fo_accounts")) {
                if (n(a, "is_delete") != 1 && key.equals(s(a, "api_key"))) throw new ApiError(9999, "该API Key已接入，请勿重复接入");
            }
            String online = req.param("is_online", "1");
            JsonObject who = person(uid, accountsOf(uid).isEmpty() ? o("nickname", "用户" + uid) : accountsOf(uid).get(0));
            // The secret arrives RSA-encrypted and is stored as given.
            st.table("fo_accounts").add(o("id", String.valueOf(Math.max(st.nextId("fo_accounts", "id"), 101)), "user_id", uid,
                    "nickname", s(who, "nickname"), "avatar", s(who, "avatar"), "type", n(who, "type"),
                    "summary", "", "exchange_id", exchange, "identity", identity, "api_key", key, "secret_key", req.param("secret_key"),
                    "pass_phrase_key", req.param("pass_phrase_key", ""), "is_online", online,
                    "position_info_status", req.param("position_info_status", "1"), "operation_reminder_status", req.param("operation_reminder_status", "1"),
                    "multiple_somersaults_status", req.param("multiple_somersaults_status", "1"), "statistical_range", req.param("statistical_range", "1"),
                    "assets_status", req.param("assets_status", "1"), "audit_status", "1".equals(online) ? "2" : "0", "audit_msg", "", "api_state", 1,
                    "sliding_point", "1", "stop_loss", "30", "stop_winning", "60", "principal", 1000 + (key.hashCode() & 0x7fffffff) % 50000,
                    "popularity", 0, "deposit", "0", "created_time", now()));
            return null;
        });
        b.on("PUT", "firm_offer/access", req -> {
            JsonObject a = own(req.requireUser(), req.required("id"));
            if (req.param("is_delete") != null) {
                if (!"1".equals(req.param("is_delete"))) throw new ApiError(1001, "参数错误");
                a.addProperty("is_delete", 1);
                st.table("fo_subs").removeIf(x -> is(s(x, "exchange_api_id"), s(a, "id")));
                return null;
            }
            String online = req.param("is_online");
            // Going back online puts the account up for audit again (AccessPresenter mirrors this).
            if ("2".equals(s(a, "is_online")) && "1".equals(online)) a.addProperty("audit_status", "2");
            for (String k : new String[]{"position_info_status", "operation_reminder_status", "multiple_somersaults_status", "is_online", "assets_status"}) {
                String v = req.param(k);
                if (v == null || v.isEmpty()) continue;
                // The app sends 1 open / 2 followers / 3 closed for the switches, and "1" / "2" for is_online.
                if (!v.matches("is_online".equals(k) ? "[0-2]" : "[1-3]")) throw new ApiError(1001, "参数 " + k + " 错误");
                a.addProperty(k, v);
            }
            return null;
        });
        b.on("PUT", "firm_offer/stop/loss", req -> {
            JsonObject a = own(req.requireUser(), req.required("exchange_api_id"));
            for (String k : new String[]{"sliding_point", "stop_loss", "stop_winning"}) {
                String v = req.param(k, "");
                if (num(v, -1) < 0) throw new ApiError(1001, "请输入正确的" + ("sliding_point".equals(k) ? "滑点" : "stop_loss".equals(k) ? "止损" : "止盈"));
                a.addProperty(k, v);
            }
            return null;
        });
        b.on("GET", "firm_offer/user/notice", req -> {
            JsonObject row = st.find("fo_notice", "user_id", req.requireUser());
            return o("is_notice", row == null ? "1" : s(row, "is_notice"));
        });
        b.on("PUT", "firm_offer/user/notice", req -> {
            long uid = req.requireUser();
            String v = req.required("is_notice");
            if (!"0".equals(v) && !"1".equals(v)) throw new ApiError(1001, "参数 is_notice 错误");
            JsonObject row = st.find("fo_notice", "user_id", uid);
            if (row == null) st.table("fo_notice").add(row = o("user_id", uid));
            row.addProperty("is_notice", v);
            return null;
        });
    }

    // ---------------------------------------------------------------- traders: rankings, pages, subscriptions

    List<JsonObject> listedAccounts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.table("fo_accounts")) if (listed(a)) out.add(a);
        return out;
    }

    private void traders(Backend b) {
        b.on("GET", "firm_offer/documentary/rank", req -> {
            Long uid = req.userId();
            boolean month = "1".equals(req.param("day_30"));
            String key = req.param("key_word", "").trim().toLowerCase(), col = req.param("column", "");
            Map<JsonObject, Stats> stats = new LinkedHashMap<>();
            for (JsonObject a : listedAccounts()) {
                String text = (s(person(s(a, "user_id"), a), "nickname") + " " + s(a, "summary")).toLowerCase();
                if (key.isEmpty() || text.contains(key)) stats.put(a, stats(a));
            }
            List<JsonObject> rows = new ArrayList<>(stats.keySet());
            order(rows, req.param("sort_type", "desc"), a -> {
                Stats x = stats.get(a);
                switch (col) {
                    case "follow_order": return x.popularity;
                    case "total_profit_pct": return month ? x.pct30 : x.pct;
                    case "profit_t": return month ? x.profit30 : x.profit;
                    case "winning_probability": return month ? x.win30 : x.win;
                    default: return x.pct30 + x.popularity / 100.0;
                }
            });
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : rows) out.add(documentaryJson(a, stats.get(a), uid));
            return Page.of(out, req);
        });
        b.on("GET", "firm_offer/contract/rank", req -> {
            String col = req.param("column", "");
            Map<JsonObject, Stats> stats = new LinkedHashMap<>();
            for (JsonObject a : listedAccounts()) stats.put(a, stats(a));
            List<JsonObject> rows = new ArrayList<>(stats.keySet());
            order(rows, col.isEmpty() ? "desc" : req.param("sort_type", "desc"), a -> {
                Stats x = stats.get(a);
                switch (col) {
                    case "month_profit": return x.pct30;
                    case "total_profit": return x.profit;
                    case "max_capital": return x.funds;
                    case "max_popularity": return x.popularity;
                    default: return x.pct;
                }
            });
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : rows) out.add(rankJson(a, req.userId()));
            return Page.of(out, req);
        });
        b.on("GET", "firm_offer/user/info", req -> {
            Long uid = req.userId();
            List<JsonObject> mine = accountsOf(req.required("userid")), list = new ArrayList<>();
            if (mine.isEmpty()) throw new ApiError(1001, "该用户没有实盘账户");
            for (JsonObject a : mine) if (listed(a) || (uid != null && is(s(a, "user_id"), uid))) list.add(rankJson(a, uid));
            return o("user", userJson(mine.get(0)), "list", list);
        });
        b.on("GET", "firm_offer/account/assets", req -> {
            JsonObject a = account(req.required("exchange_api_id"));
            Stats x = stats(a);
            // assets_status "3": the trader hides the amounts from others.
            boolean hide = "3".equals(s(a, "assets_status")) && !is(s(a, "user_id"), req.userId());
            return o("retracement", f(x.drawdown, 2) + "%", "account_funds_t", hide ? "***" : f(x.funds, 2), "profit_t", hide ? "***" : f(x.profit, 2),
                    "profit_t_pct", pct(x.pct), "profit_t_m_order_by", hide ? "***" : f(x.profit30, 2), "profit_status", state(x.profit),
                    "winning_probability", f(x.win, 2) + "%", "deposit", s(a, "deposit"), "profit_t_pct_new", pct(x.pct30));
        });
        b.on("GET", "firm_offer/user/position", req -> {
            Long uid = req.userId();
            String follow = req.param("follow_id");
            if (follow == null || follow.isEmpty()) return positions(account(req.required("exchange_api_id")), uid, null);
            JsonObject copy = myCopy(req.requireUser(), follow);
            return positions(account(s(load(copy), "exchange_api_id")), uid, copy);
        });
        b.on("GET", "firm_offer/latest/operation", req -> Page.of(operations(account(req.required("exchange_api_id")), 0, null, 1), req));
        b.on("GET", "firm_offer/his/user/position", req -> {
            JsonObject a = account(req.required("exchange_api_id"));
            if (!positionsVisible(a, req.userId())) return o("code", 2, "msg", "该交易员未公开历史持仓", "list", new ArrayList<>(), "page_refer", "0");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : his(a)) {
                double[] c = calc(a, r);
                out.add(o("id", s(r, "id"), "data_time", date((long) d(r, "close_time"), "yyyy-MM-dd HH:mm"), "position_name", contractName(r),
                        "empty_multiple", side(r) + " " + n(r, "leverage") + "X", "empty_multiple_state", n(r, "side") == 1 ? "1" : "2",
                        "profit", f(c[3], 2), "profit_pct", pct(c[5]), "open_price_avg", p(c[0]), "close_price_avg", p(c[1])));
            }
            Map<String, Object> page = Page.of(out, req);
            page.put("code", 1);
            page.put("msg", "");
            return page;
        });
        b.on("GET", "firm_offer/his/user/details", req -> {
            JsonObject r = st.find("fo_his", "id", req.required("id"));
            if (r == null) throw new ApiError(1001, "历史仓位不存在");
            JsonObject a = account(s(r, "exchange_api_id")), who = person(s(a, "user_id"), a);
            if (!positionsVisible(a, req.userId())) throw new ApiError(1003, "该交易员未公开历史持仓");
            double[] c = calc(a, r);
            List<JsonObject> trades = new ArrayList<>();
            double turnover = 0;
            for (double[] fl : fills(r)) {
                turnover += fl[1] * fl[2] * c[2] / d(r, "volume");
                trades.add(o("trade_price", p(fl[1]), "trade_volume", f(fl[2], 0) + "张", "empty_multiple_state", n(r, "side") == 1 ? "1" : "2",
                        "open_close", (fl[3] == 1 ? "开" : "平") + side(r), "data_time", date((long) fl[0], "yyyy-MM-dd HH:mm")));
            }
            long hours = ((long) d(r, "close_time") - (long) d(r, "open_time")) / 3600;
            Map<String, Object> page = Page.of(trades, req, "page_index", Page.SIZE);
            return o("id", s(r, "id"), "position_name", contractName(r), "nickname", s(who, "nickname"), "avatar", s(who, "avatar"),
                    "day", hours / 24 + "天" + hours % 24 + "小时", "close_price_avg", p(c[1]), "open_price_avg", p(c[0]), "bond", f(c[4], 2),
                    "big_value", f(c[2] * c[0], 2), "empty_multiple", side(r) + " " + n(r, "leverage") + "X", "empty_multiple_state", n(r, "side") == 1 ? "1" : "2",
                    "type", type(a), "profit", f(c[3], 2), "profit_pct", pct(c[5]), "profit_pct_state", state(c[3]), "big_amount", f(d(r, "volume"), 0) + "张",
                    "big_turnover", f(turnover, 2), "fee", f(turnover * 0.0005, 2), "data_time", date((long) d(r, "close_time"), "yyyy-MM-dd HH:mm"),
                    "page_index", page.get("page_refer"), "list", page.get("list"));
        });
        b.on("GET", "firm_offer/user/share", req -> {
            JsonObject a = account(req.required("exchange_api_id")), who = person(s(a, "user_id"), a);
            Stats x = stats(a);
            return o("nickname", s(who, "nickname"), "avatar", s(who, "avatar"), "day", String.valueOf((now() - (long) d(a, "created_time")) / 86400),
                    "deposit", s(a, "deposit"), "winning_probability", f(x.win, 2) + "%", "profit_status", state(x.profit), "profit_t_pct_m", pct(x.pct30),
                    "profit_t_m_order_by", f(x.profit30, 2), "profit_t_pct", pct(x.pct), "profit_t", f(x.profit, 2), "account_funds_t", f(x.funds, 2),
                    "retracement", f(x.drawdown, 2) + "%", "type", type(a));
        });
        b.on("POST", "firm_offer/follow", req -> {
            long uid = req.requireUser();
            JsonObject a = account(req.required("exchange_api_id"));
            if (is(s(a, "user_id"), uid)) throw new ApiError(1001, "不能订阅自己的账户");
            if (sub(uid, a) != null) throw new ApiError(1001, "已订阅该账户");
            st.table("fo_subs").add(o("user_id", uid, "exchange_api_id", s(a, "id"), "is_push", "1"));
            return null;
        });
        b.on("DELETE", "firm_offer/follow", req -> {
            long uid = req.requireUser();
            JsonObject x = sub(uid, account(req.required("exchange_api_id")));
            if (x == null) throw new ApiError(1001, "未订阅该账户");
            st.table("fo_subs").remove(x);
            return null;
        });
        b.on("PUT", "firm_offer/follow", req -> {
            long uid = req.requireUser();
            JsonObject x = sub(uid, account(req.required("exchange_api_id")));
            if (x == null) throw new ApiError(1001, "未订阅该账户");
            String push = req.required("is_push");
            if (!"0".equals(push) && !"1".equals(push)) throw new ApiError(1001, "参数 is_push 错误");
            x.addProperty("is_push", push);
            return null;
        });
        b.on("GET", "firm_offer/sub", req -> {
            long uid = req.requireUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.where("fo_subs", "user_id", uid)) {
                JsonObject a = st.find("fo_accounts", "id", s(x, "exchange_api_id"));
                if (a != null && n(a, "is_delete") != 1) out.add(positions(a, uid, null));
            }
            return Page.of(out, req);
        });
        b.on("GET", "firm_offer/home/show", req -> {
            Long uid = req.userId();
            List<JsonObject> follows = new ArrayList<>(), offers = new ArrayList<>(), top = listedAccounts();
            if (uid != null) {
                for (JsonObject x : st.where("fo_subs", "user_id", uid)) {
                    JsonObject a = st.find("fo_accounts", "id", s(x, "exchange_api_id"));
                    if (a != null && n(a, "is_delete") != 1) follows.add(homeJson(a, true));
                }
            }
            order(top, "desc", a -> stats(a).pct);
            for (JsonObject a : top) {
                if (offers.size() < 5 && sub(uid, a) == null && (uid == null || !is(s(a, "user_id"), uid))) offers.add(homeJson(a, false));
            }
            return o("follow_list", follows, "firm_offer_list", offers);
        });
        b.on("GET", "firm_offer/load/list", req -> {
            JsonObject a = account(req.required("exchange_api_id"));
            Stats x = stats(a);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lo : st.where("fo_load_orders", "exchange_api_id", s(a, "id"))) {
                double access = 0, profit = 0;
                for (JsonObject c : running(lo)) {
                    double[] v = copyNumbers(c);
                    access += v[0];
                    profit += v[1];
                }
                out.add(o("load_id", s(lo, "id"), "follow_day", String.valueOf((now() - (long) d(lo, "created_time")) / 86400), "follow_count",
                        String.valueOf(running(lo).size()), "contract_code", s(lo, "contract_code"), "last_lead_capital", f(lastCapital(lo), 0),
                        "account_funds_t", f(x.funds, 2), "follow_access_t", f(access, 2), "profit", f(profit, 2), "profit_status", state(profit),
                        "profit_ptc", pct(access == 0 ? 0 : profit / access * 100), "winning_probability", f(x.win, 2) + "%", "exchange", exchangeJson(a),
                        "symbol", s(lo, "contract_code"), "type", typeText(lo), "load_sort", String.valueOf(loadSort(lo, req.userId())),
                        "sliding_point", s(a, "sliding_point"), "stop_loss", s(a, "stop_loss"), "stop_winning", s(a, "stop_winning")));
            }
            return Page.of(out, req);
        });
    }

    /** A DocumentaryBean: one account on the trader ranking, with its running lead orders. */
    JsonObject documentaryJson(JsonObject a, Stats x, Long uid) {
        JsonObject base = rankJson(a, uid);
        List<JsonObject> loads = new ArrayList<>();
        double access = 0;
        for (JsonObject lo : st.where("fo_load_orders", "exchange_api_id", s(a, "id"))) {
            for (JsonObject c : running(lo)) access += copyNumbers(c)[0];
            if (loads.size() < 3 && !"2".equals(s(lo, "orders_status"))) {
                loads.add(o("load_id", s(lo, "id"), "stop_loss", s(a, "stop_loss"), "stop_winning", s(a, "stop_winning"), "last_lead_capital", (int) lastCapital(lo),
                        "symbol", s(lo, "contract_code"), "type", typeText(lo), "sliding_point", s(a, "sliding_point"), "exchange", exchangeJson(a),
                        "load_sort", loadSort(lo, uid)));
            }
        }
        return o("user_id", s(base, "user_id"), "avatar", s(base, "avatar"), "nickname", s(base, "nickname"), "exchange_api_id", s(a, "id"),
                "account_funds_t", f(x.funds, 2), "profit_t", f(x.profit, 2), "profit_status", state(x.profit), "profit_t_pct_new", pct(x.pct),
                "profit_t_pct", pct(x.pct), "follow_day", String.valueOf((now() - (long) d(a, "created_time")) / 86400), "follow_count", String.valueOf(x.followers),
                "max_popularity", String.valueOf(x.popularity), "summary", s(a, "summary"), "winning_probability", f(x.win, 2) + "%",
                "winning_probability_30", f(x.win30, 2) + "%", "is_follow", s(base, "is_follow"), "deposit", s(a, "deposit"),
                "profit_total_30", f(x.profit30, 2), "profit_total_30_status", state(x.profit30), "profit_t_pct_30", pct(x.pct30),
                "profit_t_pct_30_status", state(x.pct30), "exchange", exchangeJson(a), "type", type(a), "load_order", loads,
                "follow_rank_sort", loads.isEmpty() ? "2" : "1", "follow_access_all", f(access, 2));
    }

    JsonObject homeJson(JsonObject a, boolean followed) {
        Stats x = stats(a);
        JsonObject who = person(s(a, "user_id"), a);
        return o("user_id", s(a, "user_id"), "avatar", s(who, "avatar"), "nickname", s(who, "nickname"), "type", type(a),
                "exchange_api_id", s(a, "id"), "show_data", pct(followed ? x.pct30 : x.pct), "show_data_title", followed ? "近30日收益率" : "累计收益率");
    }

    // ---------------------------------------------------------------- lead orders (带单) and copy trades (跟单)

    JsonObject load(JsonObject copy) {
        return st.find("fo_load_orders", "id", s(copy, "load_orders_id"));
    }

    List<JsonObject> running(JsonObject lo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("fo_follow_orders", "load_orders_id", s(lo, "id"))) if (n(c, "follow_status") == 1) out.add(c);
        return out;
    }

    JsonObject myCopy(long uid, String id) throws ApiError {
        JsonObject c = st.find("fo_follow_orders", "id", id);
        if (c == null || !is(s(c, "user_id"), uid)) throw new ApiError(1001, "跟单不存在");
        return c;
    }

    /** A copy trade's {capital, profit, profit today}: the capital follows the lead order's contract at 3x from the start. */
    double[] copyNumbers(JsonObject c) {
        JsonObject fa = st.find("fo_accounts", "id", s(c, "exchange_api_id"));
        String code = s(load(c), "contract_code");
        double access = d(fa, "principal") * Math.min(1, 0.3 * num(s(c, "orders_require"), 1));
        long start = (long) d(c, "start_time"), end = c.has("end_time") ? (long) d(c, "end_time") : now(), day = Math.floorDiv(now() + 28800, 86400) * 86400 - 28800;
        double profit = access * (price(code, end) / price(code, start) - 1) * 3;
        double today = end < day ? 0 : access * (price(code, end) / price(code, Math.max(start, day)) - 1) * 3;
        return new double[]{access, profit, today};
    }

    double lastCapital(JsonObject lo) {
        double used = 0;
        for (JsonObject c : running(lo)) used += copyNumbers(c)[0];
        return Math.max(0, d(lo, "lead_capital") - used);
    }

    String typeText(JsonObject lo) {
        return ("usdt".equals(s(lo, "standard")) ? "USDT本位" : "币本位") + "·" + ("swap".equals(s(lo, "contract_t")) ? "永续" : s(lo, "contract_t"));
    }

    /** The lead-order button for the viewer: 1 own / cannot, 2 can follow, 3 following, 4 quota full, 5 ended. */
    int loadSort(JsonObject lo, Long uid) {
        if ("2".equals(s(lo, "orders_status"))) return 5;
        if (uid != null && is(s(lo, "user_id"), uid)) return 1;
        for (JsonObject c : running(lo)) if (uid != null && is(s(c, "user_id"), uid)) return 3;
        return running(lo).size() >= n(lo, "max_follow") ? 4 : 2;
    }

    /** A MyFollowOrderBean: one of the user's copy trades. */
    JsonObject copyJson(JsonObject c) {
        JsonObject lo = load(c), a = st.find("fo_accounts", "id", s(lo, "exchange_api_id")), who = person(s(a, "user_id"), a);
        double[] v = copyNumbers(c);
        String[] code = s(lo, "contract_code").split("-");
        long end = c.has("end_time") ? (long) d(c, "end_time") : now();
        return o("summary", s(a, "summary"), "user_id", s(a, "user_id"), "id", s(c, "id"), "avatar", s(who, "avatar"), "nickname", s(who, "nickname"),
                "contract_code", s(lo, "contract_code"), "type_contract", typeText(lo), "symbol", code[0], "coin_company", code.length > 1 ? code[1] : "USDT",
                "exchange", exchangeJson(a), "start_time", date((long) d(c, "start_time"), "yyyy-MM-dd HH:mm"),
                "end_time", c.has("end_time") ? date(end, "yyyy-MM-dd HH:mm") : "", "follow_status", n(c, "follow_status"),
                "follow_access", f(v[0], 2), "follow_access_usd", f(v[0], 2), "profit_ptc", pct(v[1] / v[0] * 100), "profit_t", f(v[1], 2),
                "profit_usd", f(v[1], 2), "profit_status", state(v[1]), "profit_today", f(v[2], 2), "profit_today_usd", f(v[2], 2),
                "profit_today_status", state(v[2]), "follow_day", String.valueOf((end - (long) d(c, "start_time")) / 86400),
                "exchange_api_id", s(c, "exchange_api_id"), "type", type(a));
    }

    /** The lead order's copy-ratio bounds checked against a ratio. */
    static void checkRatio(JsonObject lo, String ratio) throws ApiError {
        double r = num(ratio, -1), min = d(lo, "orders_min_require"), max = d(lo, "orders_max_require");
        if (r <= 0) throw new ApiError(1001, "请输入正确的跟单比例");
        if ("2".equals(s(lo, "orders_type")) && (r < min || r > max)) throw new ApiError(1001, "跟单比例需在" + s(lo, "orders_min_require") + "~" + s(lo, "orders_max_require") + "之间");
    }

    private void following(Backend b) {
        b.on("GET", "v1/FirmOffer/Info/getBindInfo", req -> {
            long uid = req.requireUser();
            String target = req.required("target_id");
            boolean bound = is(target, uid), api = false;
            for (JsonObject x : st.where("fo_binds", "user_id", uid)) bound |= is(s(x, "target_id"), target);
            for (JsonObject a : accountsOf(uid)) api |= n(a, "api_state") == 1;
            return o("is_follow", bound ? 1 : 0, "tips_message", TIPS, "is_bind_api", api ? 1 : 0);
        });
        b.on("POST", "v1/FirmOffer/Info/bindOrder", req -> {
            long uid = req.requireUser();
            String code = req.required("order_code").trim(), target = req.required("target_id");
            JsonObject row = st.find("fo_order_codes", "code", code);
            if (row == null || !is(s(row, "target_id"), target)) throw new ApiError(1001, "跟单激活码无效，请核对后重试");
            if (is(target, uid)) throw new ApiError(1001, "不能跟随自己");
            for (JsonObject x : st.where("fo_binds", "user_id", uid)) if (is(s(x, "target_id"), target)) return null;
            st.table("fo_binds").add(o("user_id", uid, "target_id", Long.parseLong(target)));
            return null;
        });
        b.on("GET", "firm_offer/documentary/load_orders", req -> {
            JsonObject a = account(req.required("exchange_api_id")), who = person(s(a, "user_id"), a);
            if (!is(s(a, "user_id"), req.param("load_user_id", s(a, "user_id")))) throw new ApiError(1001, "账户不存在");
            List<JsonObject> loads = new ArrayList<>();
            for (JsonObject lo : st.where("fo_load_orders", "exchange_api_id", s(a, "id"))) {
                if ("2".equals(s(lo, "orders_status"))) continue;
                loads.add(o("id", s(lo, "id"), "exchange_api_id", s(a, "id"), "standard", s(lo, "standard"), "load_order_choose", loadSort(lo, req.userId()) == 2 ? 2 : 1,
                        "currency", s(lo, "contract_code").split("-")[0], "contract_code", s(lo, "contract_code"), "contract_type", s(lo, "standard"),
                        "orders_type", s(lo, "orders_type"), "orders_max_require", s(lo, "orders_max_require"), "orders_min_require", s(lo, "orders_min_require"),
                        "max_capital", s(lo, "max_capital"), "min_capital", s(lo, "min_capital"), "lead_capital", s(lo, "lead_capital"),
                        "last_lead_capital", f(lastCapital(lo), 0), "orders_status", s(lo, "orders_status"), "audit_msg", "", "audit_status", s(lo, "audit_status"),
                        "orders_assets_top_show", s(lo, "max_capital") + " USDT", "contract_code_show", s(lo, "contract_code") + " 永续",
                        "contract_type_show", typeText(lo), "contract_t", s(lo, "contract_t")));
            }
            return o("exchange", exchangeJson(a), "avatar", s(who, "avatar"), "nickname", s(who, "nickname"), "summary", s(a, "summary"),
                    "type", type(a), "sliding_point", s(a, "sliding_point"), "stop_loss", s(a, "stop_loss"), "stop_winning", s(a, "stop_winning"),
                    "load_oredrs", loads);
        });
        b.on("POST", "firm_offer/documentary/load_orders", req -> {
            JsonObject a = own(req.requireUser(), req.required("exchange_api_id"));
            JsonObject e = exConf(a);
            // Refusals the app shows in a dialog come as code 9999 (AccessPresenter.createOrder).
            if (!"1".equals(s(a, "identity")) || !"1".equals(s(a, "is_online")) || !"1".equals(s(a, "audit_status")))
                throw new ApiError(9999, "该账户未通过审核，暂不能创建带单");
            String code = req.required("contract_code");
            if (contract(s(a, "exchange_id"), code) == null) throw new ApiError(1001, "合约不存在");
            for (JsonObject lo : st.where("fo_load_orders", "exchange_api_id", s(a, "id"))) {
                if (is(s(lo, "contract_code"), code) && "1".equals(s(lo, "orders_status"))) throw new ApiError(9999, "该合约已有进行中的带单，请勿重复创建");
            }
            String type = req.param("orders_type", "2");
            JsonObject range = e.getAsJsonObject("1".equals(type) ? "fixed_sheet" : "fixed_ratio");
            double min = num(req.required("min_capital"), -1), max = num(req.required("max_capital"), -1);
            if (min < 0 || max < 0 || min > max) throw new ApiError(9999, "最小资产要求不能大于最大资产要求");
            if (min < d(range, "min_capital") || max > d(range, "max_capital"))
                throw new ApiError(9999, "资产要求需在" + s(range, "min_capital") + "~" + s(range, "max_capital") + " USDT之间");
            double rMin = num(req.required("orders_min_require"), -1), rMax = num(req.required("orders_max_require"), -1);
            if (rMin <= 0 || rMin > rMax) throw new ApiError(9999, "1".equals(type) ? "带单张数范围不正确" : "带单倍数范围不正确");
            st.table("fo_load_orders").add(o("id", String.valueOf(st.nextId("fo_load_orders", "id")), "exchange_api_id", s(a, "id"), "user_id", n(a, "user_id"),
                    "standard", req.param("contract_type", "usdt"), "contract_t", req.param("contract_t", "swap"), "contract_code", code, "orders_type", type,
                    "orders_max_require", req.param("orders_max_require"), "orders_min_require", req.param("orders_min_require"),
                    "max_capital", req.param("max_capital"), "min_capital", req.param("min_capital"),
                    "lead_capital", req.param("lead_capital", f(stats(a).funds, 0)), "orders_status", "1", "audit_status", "1", "max_follow", 20, "created_time", now()));
            return null;
        });
        b.on("GET", "firm_offer/documentary/follow_orders/require/accounts", req -> {
            long uid = req.requireUser();
            JsonObject lo = st.find("fo_load_orders", "id", req.required("load_orders_id"));
            if (lo == null) throw new ApiError(1001, "带单不存在");
            JsonObject trader = account(s(lo, "exchange_api_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : accountsOf(uid)) {
                if (!is(s(a, "exchange_id"), s(trader, "exchange_id")) || a == trader) continue;
                double funds = stats(a).funds;
                boolean ok = funds >= d(lo, "min_capital") && funds <= d(lo, "max_capital");
                out.add(o("id", s(a, "id"), "user_id", s(a, "user_id"), "status", "1", "create_time", date((long) d(a, "created_time"), "yyyy-MM-dd HH:mm"),
                        "update_time", date(now(), "yyyy-MM-dd HH:mm"), "sort", String.valueOf(out.size()), "exchange_id", s(a, "exchange_id"),
                        "exchange_api_id", s(a, "id"), "account_status", ok ? "1" : "0", "account_msg", ok ? "" : "资产不符合要求",
                        "assets", f(funds, 2), "api_key_permission", "2".equals(s(a, "identity")) ? "trade" : "read", "identity", s(a, "identity"),
                        "stop_winning", s(a, "stop_winning"), "stop_loss", s(a, "stop_loss"), "sliding_point", s(a, "sliding_point")));
            }
            return o("lead_capital", s(lo, "lead_capital"), "last_lead_capital", f(lastCapital(lo), 0), "exchange_accounts", out);
        });
        b.on("POST", "firm_offer/documentary/follow_orders", req -> {
            long uid = req.requireUser();
            JsonObject lo = st.find("fo_load_orders", "id", req.required("load_orders_id"));
            if (lo == null) throw new ApiError(1001, "带单不存在");
            // 2 and 6008 are the refusals FollowPresenter shows in dialogs.
            if (accountsOf(uid).isEmpty() || ids(req.param("exchange_api_ids")).isEmpty()) throw new ApiError(2, "您尚未接入交易所API，是否去接入？");
            if ("2".equals(s(lo, "orders_status"))) throw new ApiError(6008, "该带单已结束");
            if (is(s(lo, "user_id"), uid)) throw new ApiError(6008, "不能跟随自己的带单");
            List<String> accs = ids(req.param("exchange_api_ids"));
            if (running(lo).size() + accs.size() > n(lo, "max_follow")) throw new ApiError(6008, "该带单跟单额度已满");
            checkRatio(lo, req.param("orders_require"));
            for (String id : accs) {
                own(uid, id);
                for (JsonObject c : running(lo)) if (is(s(c, "exchange_api_id"), id)) throw new ApiError(6008, "该账户已在跟随此带单");
            }
            for (String id : accs) {
                st.table("fo_follow_orders").add(o("id", String.valueOf(st.nextId("fo_follow_orders", "id")), "user_id", uid, "load_user_id", n(lo, "user_id"),
                        "load_orders_id", s(lo, "id"), "exchange_api_id", id, "orders_type", req.param("orders_type", "2"), "orders_require", req.param("orders_require"),
                        "sliding_point", req.param("sliding_point", "1"), "stop_loss", req.param("stop_loss", "20"), "stop_winning", req.param("stop_winning", "40"),
                        "start_time", now(), "follow_status", 1));
            }
            return null;
        });
        b.on("GET", "firm_offer/follow/order", req -> {
            long uid = req.requireUser();
            List<JsonObject> now = new ArrayList<>(), past = new ArrayList<>();
            double profit = 0, access = 0, running = 0;
            List<JsonObject> mine = st.where("fo_follow_orders", "user_id", uid);
            order(mine, "desc", c -> d(c, "start_time"));
            for (JsonObject c : mine) {
                double[] v = copyNumbers(c);
                profit += v[1];
                access += v[0];
                if (n(c, "follow_status") == 1) running += v[0];
                (n(c, "follow_status") == 1 ? now : past).add(copyJson(c));
            }
            return o("profit_total", f(profit, 2), "profit_total_pct", pct(access == 0 ? 0 : profit / access * 100), "profit_status", state(profit),
                    "follow_access_total", f(running, 2), "update_date", date(now(), "yyyy-MM-dd HH:mm"), "now_list", now, "his_list", past);
        });
        b.on("DELETE", "firm_offer/documentary/follow_orders", req -> {
            JsonObject c = myCopy(req.requireUser(), req.required("follow_orders_id"));
            if (n(c, "follow_status") != 1) throw new ApiError(1001, "该跟单已结束");
            String how = req.param("liquidation", "manual");
            if (!"manual".equals(how) && !"automatic".equals(how)) throw new ApiError(1001, "参数 liquidation 错误");
            c.addProperty("follow_status", 0);
            c.addProperty("end_time", now());
            c.addProperty("liquidation", how);
            return null;
        });
        b.on("GET", "firm_offer/documentary/follow_orders", req -> {
            JsonObject c = myCopy(req.requireUser(), req.required("follow_orders_id")), lo = load(c);
            return o("orders_require", s(c, "orders_require"), "id", s(c, "id"), "load_orders_id", s(c, "load_orders_id"), "sliding_point", s(c, "sliding_point"),
                    "stop_loss", s(c, "stop_loss"), "stop_winning", s(c, "stop_winning"), "orders_max_require", s(lo, "orders_max_require"),
                    "orders_min_require", s(lo, "orders_min_require"));
        });
        b.on("PUT", "firm_offer/documentary/follow_orders", req -> {
            JsonObject c = myCopy(req.requireUser(), req.required("follow_orders_id"));
            if (n(c, "follow_status") != 1) throw new ApiError(1001, "该跟单已结束");
            checkRatio(load(c), req.param("orders_require"));
            for (String k : new String[]{"sliding_point", "stop_loss", "stop_winning"}) {
                if (num(req.param(k), -1) < 0) throw new ApiError(1001, "请输入正确的" + ("sliding_point".equals(k) ? "滑点" : "stop_loss".equals(k) ? "止损" : "止盈"));
            }
            for (String k : new String[]{"orders_require", "sliding_point", "stop_loss", "stop_winning"}) c.addProperty(k, req.param(k));
            return null;
        });
        b.on("GET", "firm_offer/follow/operation", req -> {
            JsonObject c = myCopy(req.requireUser(), req.required("follow_id")), lo = load(c);
            return Page.of(operations(account(s(lo, "exchange_api_id")), (long) d(c, "start_time"), s(lo, "contract_code"), num(s(c, "orders_require"), 1)), req);
        });
    }
}
