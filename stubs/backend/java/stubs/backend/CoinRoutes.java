/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's CoinService. Every price,
 * candle, ticker, rank and asset value is computed from one deterministic price path per coin
 * (coins.base_usd in seed/coin.json), so candles, tickers and lists always agree. Watchlist groups,
 * follows, holdings, wallets and column settings are rows in the coin tables.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.ToDoubleFunction;

class CoinRoutes {
    /** 2017-01-01: no pair has bars before it, so loading older candles ends there. */
    static final long EPOCH = 1483228800L;
    static final double CNY = 7.1;
    private static final List<String> STEP_NAMES = Arrays.asList("1min", "5min", "15min", "30min", "1hour", "2hour", "4hour",
            "6hour", "12hour", "24hour", "1day", "1week", "1month");
    private static final long[] STEP_SECS = {60, 300, 900, 1800, 3600, 7200, 14400, 21600, 43200, 86400, 86400, 604800, 2592000};

    private Store st;
    private Backend mBackend;
    private final Map<String, Object> mCache = new HashMap<>();

    // ---------------------------------------------------------------- small helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A JSON object from key, value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : Backend.GSON.toJsonTree(v));
        }
        return j;
    }

    static String s(JsonObject r, String k) {
        return r == null ? "" : Store.text(r.get(k));
    }

    static int n(JsonObject r, String k) {
        return (int) d(r, k);
    }

    static double d(JsonObject r, String k) {
        try {
            return Double.parseDouble(s(r, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(String v, double def) {
        try {
            return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String f(double v, int digits) {
        return BigDecimal.valueOf(Double.isFinite(v) ? v : 0).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** Price text with as many decimals as the price's size needs. */
    static String p(double v) {
        double a = Math.abs(v);
        return f(v, a >= 1000 ? 2 : a >= 1 ? 4 : a >= 0.001 ? 6 : 10);
    }

    static double r(double v) {
        return Double.parseDouble(p(v));
    }

    static int precision(double v) {
        return v >= 1000 ? 2 : v >= 1 ? 4 : v >= 0.001 ? 6 : 10;
    }

    static String state(double diff) {
        return diff > 0 ? "rise" : diff < 0 ? "fall" : "same";
    }

    static String pct(double v) {
        return (v > 0 ? "+" : "") + f(v, 2) + "%";
    }

    static String sym(String currency) {
        return "CNY".equals(currency) ? "¥" : "USD".equals(currency) ? "$" : "";
    }

    /** Large amounts as the app shows them, e.g. 1.23亿. */
    static String big(double v) {
        return v >= 1e8 ? f(v / 1e8, 2) + "亿" : v >= 1e4 ? f(v / 1e4, 2) + "万" : f(v, 2);
    }

    static String date(long t, String pattern) {
        SimpleDateFormat fm = new SimpleDateFormat(pattern, Locale.CHINA);
        fm.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return fm.format(new Date(t * 1000));
    }

    /** Ids sent as a JSON array ("[1,2]", "[\"1\",null]") or a comma list; a null entry stays "null". */
    static List<String> ids(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null) return out;
        for (String x : raw.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    /** A JSON array parameter of objects ([{"coin_id":1,...}]); a bad one is the server's parameter error. */
    static List<JsonObject> objects(Req req, String name) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(req.required(name)).getAsJsonArray()) out.add(e.getAsJsonObject());
        } catch (RuntimeException e) {
            throw new ApiError(1001, "参数 " + name + " 格式错误");
        }
        return out;
    }

    static boolean is(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    /** Sorts rows by a number, ascending unless dir is "desc" or "2". */
    static <T> void order(List<T> rows, String dir, ToDoubleFunction<T> key) {
        Comparator<T> c = Comparator.comparingDouble(key);
        rows.sort("desc".equals(dir) || "2".equals(dir) ? c.reversed() : c);
    }

    // ---------------------------------------------------------------- the market: prices and candles

    JsonObject coin(Object id) {
        return st.find("coins", "coin_id", id);
    }

    JsonObject pair(Object id) {
        return st.find("pairs", "pair_id", id);
    }

    JsonObject exch(Object id) {
        return st.find("exchanges", "id", id);
    }

    JsonObject coinOf(JsonObject p) {
        return coin(s(p, "coin_id"));
    }

    JsonObject exOf(JsonObject p) {
        return exch(s(p, "exchange"));
    }

    static boolean hasData(JsonObject p) {
        return n(p, "has_ohlcv") == 1;
    }

    /** A smooth path around base: four waves from months down to minutes, phased by k. */
    static double path(double base, int k, long t) {
        double x = 0.25 * Math.sin(2 * Math.PI * t / 8380800.0 + k) + 0.08 * Math.sin(2 * Math.PI * t / 803520.0 + 2.3 * k)
                + 0.02 * Math.sin(2 * Math.PI * t / 68400.0 + 3.1 * k) + 0.004 * Math.sin(2 * Math.PI * t / 2820.0 + 5.7 * k);
        return base * Math.exp(x);
    }

    static double coinUsd(JsonObject c, long t) {
        return path(d(c, "base_usd"), n(c, "coin_id"), t);
    }

    /** USD price of a coin by symbol (stable coins and unknown symbols count as 1 USD); FirmOfferRoutes prices contracts with it. */
    static double usd(Store st, String symbol, long t) {
        JsonObject c = st.find("coins", "symbol", symbol.toUpperCase(Locale.ROOT));
        return c == null ? 1 : coinUsd(c, t);
    }

    double quoteUsd(JsonObject p, long t) {
        return usd(st, s(p, "quote"), t);
    }

    /** Price of the pair in its quote currency, a hair off the coin's USD path so exchanges differ. */
    double price(JsonObject p, long t) {
        return coinUsd(coinOf(p), t) / quoteUsd(p, t) * (1 + 0.002 * Math.sin(t / 5400.0 + n(p, "pair_id")));
    }

    /** The step in seconds; an unsupported step is K-line code 4003. */
    static long step(String name) throws ApiError {
        int i = STEP_NAMES.indexOf(name == null ? "" : name.trim());
        if (i < 0) throw new ApiError(4003, "不支持的K线周期：" + name);
        return STEP_SECS[i];
    }

    /** Up to limit bars [time, open, high, low, close, volume], oldest first; the last opens before reach (0: the running bar). */
    List<double[]> bars(JsonObject p, long step, long reach, int limit) {
        long now = now(), end = reach > 0 ? Math.min(reach - 1, now) : now;
        long last = Math.floorDiv(end, step), first = Math.max((EPOCH + step - 1) / step, last - limit + 1);
        List<double[]> out = new ArrayList<>();
        for (long i = first; i <= last; i++) out.add(bar(p, i, step, now));
        return out;
    }

    double[] bar(JsonObject p, long i, long step, long now) {
        long t0 = i * step, t1 = Math.min(t0 + step, now);
        double open = price(p, t0), close = price(p, t1), hi = Math.max(open, close), lo = Math.min(open, close);
        for (int k = 1; k < 8; k++) {
            double v = price(p, t0 + (t1 - t0) * k / 8);
            hi = Math.max(hi, v);
            lo = Math.min(lo, v);
        }
        JsonObject c = coinOf(p);
        double vol = d(c, "day_volume_usd") * d(p, "share") * (t1 - t0) / 86400.0
                * (1 + 0.4 * Math.sin(i * 1.37 + n(p, "pair_id"))) / coinUsd(c, (t0 + t1) / 2);
        return new double[]{t0, r(open), r(hi), r(lo), r(close), Double.parseDouble(f(vol, 4))};
    }

    static List<List<Number>> rows(List<double[]> bars) {
        List<List<Number>> out = new ArrayList<>();
        for (double[] b : bars) out.add(Arrays.asList((long) b[0], b[1], b[2], b[3], b[4], b[5]));
        return out;
    }

    /** The 24h ticker of a pair, from the running price and the last 24 hourly bars. */
    static class Tick {
        double price, open24, today, high, low, vol, volUsd, q;

        Tick scale(double k) {
            Tick t = new Tick();
            t.price = price * k;
            t.open24 = open24 * k;
            t.today = today * k;
            t.high = high * k;
            t.low = low * k;
            t.vol = vol / k;
            t.volUsd = volUsd;
            t.q = q;
            return t;
        }

        double change() {
            return open24 == 0 ? 0 : (price / open24 - 1) * 100;
        }
    }

    Tick tick(JsonObject p) {
        long now = now();
        String key = "tick" + s(p, "pair_id") + "@" + now;
        if (mCache.containsKey(key)) return (Tick) mCache.get(key);
        if (mCache.size() > 500) mCache.clear();
        Tick t = new Tick();
        if (hasData(p)) {
            t.price = price(p, now);
            t.open24 = price(p, now - 86400);
            t.today = price(p, Math.floorDiv(now + 28800, 86400) * 86400 - 28800);
            t.high = t.low = t.price;
            for (double[] b : bars(p, 3600, 0, 24)) {
                t.high = Math.max(t.high, b[2]);
                t.low = Math.min(t.low, b[3]);
                t.vol += b[5];
            }
            t.q = quoteUsd(p, now);
            t.volUsd = t.vol * t.price * t.q;
        }
        mCache.put(key, t);
        return t;
    }

    /** {high, low, time of high, time of low} over the pair's daily bars of the last days (0: since listing). */
    double[] extremes(JsonObject p, int days) {
        String key = "his" + s(p, "pair_id") + "/" + days + "@" + now() / 3600;
        if (mCache.containsKey(key)) return (double[]) mCache.get(key);
        double[] h = {0, Double.MAX_VALUE, 0, 0};
        if (hasData(p)) {
            for (double[] b : bars(p, 86400, 0, days > 0 ? days : 100000)) {
                if (b[2] > h[0]) {
                    h[0] = b[2];
                    h[2] = b[0];
                }
                if (b[3] < h[1]) {
                    h[1] = b[3];
                    h[3] = b[0];
                }
            }
        } else {
            h[1] = 0;
        }
        mCache.put(key, h);
        return h;
    }

    /** One CoinCurrency entry: the ticker in a currency worth fx of the pair's quote. */
    JsonObject cur(String name, double fx, Tick t, double[] his) {
        double v = t.price * fx;
        return o("name", name, "value", p(v), "display_value", sym(name) + p(v), "rf_graph", "",
                "high", p(t.high * fx), "low", p(t.low * fx), "volume", f(t.vol * t.price * fx, 2),
                "rf", rf(p((t.price - t.today) * fx), p((t.price - t.open24) * fx), t.price - t.today, t.price - t.open24),
                "rf_rate", rf(f(t.today == 0 ? 0 : (t.price / t.today - 1) * 100, 2), f(t.change(), 2), t.price - t.today, t.price - t.open24),
                "his_high", p(his[0] * fx), "his_low", p(his[1] * fx));
    }

    static JsonObject rf(String today, String h24, double todayDiff, double diff24) {
        return o("today", o("value", today, "state", state(todayDiff)), "24h", o("value", h24, "state", state(diff24)));
    }

    /** CoinProperties of a pair: its quote, USD, CNY and BTC prices; a pair without data answers code 4002. */
    JsonObject props(JsonObject p, boolean isCoin) {
        JsonObject c = coinOf(p), cur = new JsonObject();
        String q = s(p, "quote");
        Tick t = tick(p);
        double[] his = extremes(p, 0);
        double btc = usd(st, "BTC", now());
        cur.add(q, cur(q, 1, t, his));
        cur.add("USD", cur("USD", t.q, t, his));
        cur.add("CNY", cur("CNY", t.q * CNY, t, his));
        if (!cur.has("BTC")) cur.add("BTC", cur("BTC", t.q / btc, t, his));
        boolean ok = hasData(p);
        if (!ok) for (String k : cur.keySet()) cur.getAsJsonObject(k).addProperty("display_value", sym(k) + "--");
        return o("is_coin", isCoin ? 1 : 0, "code", ok ? 1 : 4002, "message", ok ? "" : "该交易对暂无行情数据",
                "pair_name", q, "base_name", s(c, "symbol"), "currency", cur);
    }

    /** The coin's main pair: its first USDT pair with data. */
    JsonObject mainPair(JsonObject c) {
        JsonObject any = null;
        for (JsonObject p : st.where("pairs", "coin_id", s(c, "coin_id"))) {
            if (hasData(p) && "USDT".equals(s(p, "quote"))) return p;
            if (any == null) any = p;
        }
        return any;
    }

    double mcap(JsonObject c) {
        return coinUsd(c, now()) * d(c, "supply");
    }

    double coinVolUsd(JsonObject c) {
        double v = 0;
        for (JsonObject p : st.where("pairs", "coin_id", s(c, "coin_id"))) v += tick(p).volUsd;
        return v;
    }

    int mcapRank(JsonObject c) {
        int rank = 1;
        for (JsonObject x : st.table("coins")) if (mcap(x) > mcap(c)) rank++;
        return rank;
    }

    /** CoinProperties of an amount that moves with the coin (market value): fiat and BTC only. */
    JsonObject amountProps(JsonObject c, double units) {
        JsonObject mp = mainPair(c), cur = new JsonObject();
        Tick t = tick(mp).scale(units);
        double[] his = extremes(mp, 0), hs = {his[0] * units, his[1] * units};
        cur.add("USD", cur("USD", t.q, t, hs));
        cur.add("CNY", cur("CNY", t.q * CNY, t, hs));
        cur.add("BTC", cur("BTC", t.q / usd(st, "BTC", now()), t, hs));
        return o("is_coin", 1, "code", 1, "message", "", "pair_name", "USD", "base_name", s(c, "symbol"), "currency", cur);
    }

    JsonObject money(double usdValue) {
        JsonObject cur = new JsonObject();
        for (String k : new String[]{"USD", "CNY", "BTC"}) {
            double v = usdValue * ("CNY".equals(k) ? CNY : "BTC".equals(k) ? 1 / usd(st, "BTC", now()) : 1);
            cur.add(k, o("name", k, "value", f(v, 2), "display_value", sym(k) + big(v), "rf", rf("0", "0", 0, 0), "rf_rate", rf("0", "0", 0, 0)));
        }
        return o("is_coin", 1, "code", 1, "message", "", "currency", cur);
    }

    // ---------------------------------------------------------------- rows in the app's model shapes

    boolean follows(Long uid, Object pairId) {
        if (uid == null) return false;
        for (JsonObject f : st.where("follows", "user_id", uid)) if (is(s(f, "pair_id"), pairId)) return true;
        return false;
    }

    boolean holds(Long uid, JsonObject c) {
        if (uid == null) return false;
        for (JsonObject h : st.where("holdings", "user_id", uid)) if (is(s(h, "coin_id"), s(c, "coin_id")) && n(h, "status") != 0) return true;
        return false;
    }

    JsonObject exchangeJson(JsonObject e) {
        return o("exchange_id", s(e, "exchange_id"), "name", s(e, "name"), "logo", s(e, "logo"), "id", n(e, "id"), "exchange_name", s(e, "name"));
    }

    /** A Pair in the app's model shape. */
    JsonObject pairJson(JsonObject p, Long uid) {
        JsonObject c = coinOf(p);
        Tick t = tick(p);
        double[] his = extremes(p, 0);
        double usdVol = t.volUsd, mc = mcap(c), q = hasData(p) ? t.q : 1;
        return o("pair_id", n(p, "pair_id"), "coin_id", n(c, "coin_id"), "has_ohlcv", n(p, "has_ohlcv"), "symbol", s(c, "symbol"),
                "volume", Double.parseDouble(f(t.vol, 4)), "pair_name", s(p, "quote"), "base_name", s(c, "symbol"),
                "exchange", exchangeJson(exOf(p)), "coin_icon", s(c, "coin_icon"), "is_jump_exchange", 0, "jump_exchange_id", 0,
                "is_follow", follows(uid, s(p, "pair_id")) ? 1 : 0, "is_asset", holds(uid, c) ? 1 : 0, "price", props(p, false),
                "share_url", "https://hold.example/share/pair/" + s(p, "pair_id"),
                "his_high_usd", p(his[0] * q), "his_low_usd", p(his[1] * q), "his_high_cny", p(his[0] * q * CNY), "his_low_cny", p(his[1] * q * CNY),
                "volume_24h_usd", f(usdVol, 2), "volume_24h_cny", f(usdVol * CNY, 2), "change_hands_ratio", f(mc == 0 ? 0 : usdVol / mc * 100, 2) + "%",
                "market_value_usd", f(mc, 2), "market_value_cny", f(mc * CNY, 2), "market_value_rank", String.valueOf(mcapRank(c)),
                "volume_24h", big(t.vol), "volume_24h_forehead", o("volume_usd", big(usdVol), "volume_cny", big(usdVol * CNY)));
    }

    /** A Coin in the app's model shape, priced by its main pair. */
    JsonObject coinJson(JsonObject c, Long uid) {
        JsonObject mp = mainPair(c);
        double vol = coinVolUsd(c);
        boolean followed = false;
        for (JsonObject p : st.where("pairs", "coin_id", s(c, "coin_id"))) followed |= follows(uid, s(p, "pair_id"));
        return o("coin_id", n(c, "coin_id"), "coin_cht_name", s(c, "coin_cht_name"), "coin_en_name", s(c, "coin_en_name"),
                "pair_id", n(mp, "pair_id"), "pair_name", s(mp, "quote"), "pair_name_cny", "CNY", "symbol", s(c, "symbol"),
                "exchange", s(exOf(mp), "name"), "coin_icon", mBackend.baseUrl() + "/img/coin/" + s(c, "symbol").toLowerCase(Locale.ROOT) + ".png", "currency", "USD", "is_jump_exchange", 0,
                "jump_exchange_id", 0, "is_global", 1, "is_follow", followed ? 1 : 0, "is_asset", holds(uid, c) ? 1 : 0,
                "price", props(mp, true), "market_value", amountProps(c, d(c, "supply")), "volume", money(vol),
                "volume_24h", big(vol), "volume_24h_forehead", o("volume_usd", big(vol), "volume_cny", big(vol * CNY)));
    }

    /** A Quotation row: a coin (p null, priced by its main pair) or one pair. */
    JsonObject quote(JsonObject c, JsonObject p, Long uid) {
        JsonObject pp = p == null ? mainPair(c) : p;
        double vol = p == null ? coinVolUsd(c) : tick(p).volUsd, ch = tick(pp).change();
        return o("is_coin", p == null ? 1 : 0, "coin", coinJson(c, uid), "pair", pairJson(pp, uid),
                // the volume also in the base coin (TokenDetailPairListAdapter reads it by symbol)
                "volume", o("currency", o("USD", o("name", "USD", "value", f(vol, 2)), "CNY", o("name", "CNY", "value", f(vol * CNY, 2)),
                        s(c, "symbol"), o("name", s(c, "symbol"), "value", f(vol / Math.max(coinUsd(c, now()), 1e-12), 4)))),
                "pct_info", o("desc", "24h涨跌幅", "pct", pct(ch), "state", state(ch)), "remind", 0, "information", 0,
                "search_hot", n(c, "search_hot"));
    }

    /** The number a list sorts by, for the sort keys the app sends. */
    double metric(JsonObject c, JsonObject p, String key) {
        JsonObject pp = p == null ? mainPair(c) : p;
        Tick t = tick(pp);
        switch (key) {
            case "price": case "last_price":
                return t.price * t.q;
            case "pct": case "today_rf": case "change_pct_24h": case "rf": case "rise": case "fall":
                return t.change();
            case "volume": case "turnover":
                return p == null ? coinVolUsd(c) : t.volUsd;
            case "market": case "marketcap": case "market_value":
                return mcap(c);
            case "search_hot": case "hot":
                return d(c, "search_hot");
            default:
                return 0;
        }
    }

    /** Rows ({coin, pair or null}) sorted by the app's sort key and direction; no key keeps the given order. */
    List<JsonObject[]> sorted(List<JsonObject[]> rows, String key, String dir) {
        if (key == null || key.isEmpty()) return rows;
        if (Arrays.asList("name", "letters", "symbol").contains(key)) {
            Comparator<JsonObject[]> c = Comparator.comparing(x -> s(x[0], "symbol") + "/" + (x[1] == null ? "" : s(x[1], "quote")));
            rows.sort("desc".equals(dir) || "2".equals(dir) ? c.reversed() : c);
        } else {
            order(rows, dir == null || dir.isEmpty() ? "desc" : dir, x -> metric(x[0], x[1], key));
        }
        return rows;
    }

    List<JsonObject> quotes(List<JsonObject[]> rows, Long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] x : rows) out.add(quote(x[0], x[1], uid));
        return out;
    }

    List<JsonObject[]> coinRows() {
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject c : st.table("coins")) rows.add(new JsonObject[]{c, null});
        return rows;
    }

    List<JsonObject[]> pairRows(List<JsonObject> pairs) {
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject p : pairs) rows.add(new JsonObject[]{coinOf(p), p});
        return rows;
    }

    /** Does the coin or pair match a search keyword (symbol, names, "BTC/USDT", "btc_usdt")? */
    boolean matches(JsonObject c, JsonObject p, String key) {
        String k = key.trim().toLowerCase(Locale.ROOT);
        String text = (s(c, "symbol") + " " + s(c, "coin_en_name") + " " + s(c, "coin_cht_name")).toLowerCase(Locale.ROOT);
        if (p != null) {
            String b = s(c, "symbol").toLowerCase(Locale.ROOT), q = s(p, "quote").toLowerCase(Locale.ROOT);
            text += " " + b + "/" + q + " " + b + "_" + q + " " + b + q + " " + s(exOf(p), "name").toLowerCase(Locale.ROOT);
        }
        return text.contains(k);
    }

    /** Coins matching a keyword; a search counts towards the coin's hot-search number. */
    List<JsonObject> searchCoins(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("coins")) {
            if (key == null || key.trim().isEmpty() || matches(c, null, key)) out.add(c);
        }
        if (key != null && !key.trim().isEmpty()) for (JsonObject c : out) c.addProperty("search_hot", n(c, "search_hot") + 1);
        return out;
    }

    List<JsonObject> searchPairs(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.table("pairs")) if (key == null || key.trim().isEmpty() || matches(coinOf(p), p, key)) out.add(p);
        order(out, "desc", p -> tick(p).volUsd);
        return out;
    }

    /** The pair a chart names by exchange (key, name or id) and symbol ("btc_usdt"). */
    JsonObject pairBySymbol(String exchange, String symbol) {
        if (symbol == null) return null;
        String sy = symbol.toLowerCase(Locale.ROOT).replaceAll("[/\\-]", "_");
        for (JsonObject p : st.table("pairs")) {
            JsonObject e = exOf(p);
            boolean ex = exchange == null || exchange.isEmpty() || exchange.equalsIgnoreCase(s(e, "exchange_id"))
                    || exchange.equalsIgnoreCase(s(e, "name")) || exchange.equals(s(e, "id"));
            if (ex && sy.equals((s(coinOf(p), "symbol") + "_" + s(p, "quote")).toLowerCase(Locale.ROOT))) return p;
        }
        return null;
    }

    JsonObject needPair(Object id) throws ApiError {
        JsonObject p = id == null ? null : pair(id);
        if (p == null) throw new ApiError(4001, "交易对不存在");
        return p;
    }

    JsonObject needCoin(Object id) throws ApiError {
        JsonObject c = id == null ? null : coin(id);
        if (c == null) throw new ApiError(1001, "币种不存在");
        return c;
    }

    // ---------------------------------------------------------------- routes

    void register(Backend b) {
        st = b.store;
        mBackend = b;
        // The coin icons it hands out (coinJson), served by the stand-in itself: one colour per coin.
        b.on("GET", "/img/coin/{file}", req -> PublicRoutes.picture(req.param("file").hashCode() & 0xFFFFFF));
        candles(b);
        lists(b);
        watchlist(b);
        holdings(b);
        exchanges(b);
        dex(b);
        // Registered last: the other GET paths of the same length under /v2/coin and /v2/pairs match first.
        b.on("GET", "/v2/coin/{coin_id}", req -> tokenDetail(needCoin(req.param("coin_id")), req.userId()));
        b.on("GET", "/v2/pairs/{pairId}", this::pairDetail);
    }

    /** Candles, tickers and the pair / coin detail pages. */
    private void candles(Backend b) {
        b.on("GET", "/v2/coin/ohlcv", req -> {
            JsonObject p = pairBySymbol(req.param("exchange"), req.param("symbol"));
            if (p == null) throw new ApiError(4001, "交易对不存在：" + req.param("exchange") + " " + req.param("symbol"));
            long step = step(req.param("step"));
            if (!hasData(p)) throw new ApiError(4002, "该交易对暂无K线数据");
            double limit = num(req.param("limit"), 500);
            if (limit < 1) throw new ApiError(1001, "limit 参数错误");
            List<double[]> bars = bars(p, step, (long) num(req.param("reach"), 0), (int) Math.min(limit, 1000));
            Map<String, Object> page = Page.list(rows(bars));
            page.put("is_end", bars.isEmpty() || bars.get(0)[0] < EPOCH + step ? 1 : 0);
            return page;
        });
        b.on("GET", "/v2/ws/pair_ticker", req -> {
            JsonObject p = needPair(req.param("pair_id"));
            long step = step(req.param("step"));
            if (!hasData(p)) throw new ApiError(4002, "该交易对暂无K线数据");
            return o("pair", pairJson(p, req.userId()), "list", rows(bars(p, step, 0, 2)));
        });
        b.on("GET", "v2/ws/pair_price", req -> {
            JsonObject out = new JsonObject();
            for (String id : ids(req.param("pair_id"))) {
                JsonObject p = pair(id);
                out.add(id, p != null ? props(p, false) : o("is_coin", 0, "code", 4001, "message", "交易对不存在", "currency", new JsonObject()));
            }
            return out;
        });
        b.on("GET", "/v2/common/pair_info", req -> {
            JsonObject p = needPair(req.required("pair_id"));
            double price = tick(p).price;
            return o("exchange", s(exOf(p), "exchange_id"), "base_name", s(coinOf(p), "symbol"), "pair_name", s(p, "quote"),
                    "price_precision", precision(price), "volume_precision", 4, "indicator_precision", precision(price));
        });
        b.on("GET", "/coin/exchanges", req -> {
            List<String> out = new ArrayList<>();
            for (JsonObject e : st.table("exchanges")) out.add(s(e, "exchange_id"));
            return Page.list(out);
        });
        b.on("GET", "/coin/symbols", req -> {
            List<String> out = new ArrayList<>();
            for (JsonObject p : st.table("pairs")) {
                JsonObject e = exOf(p);
                if (req.param("exchange") == null || req.param("exchange").equalsIgnoreCase(s(e, "exchange_id")) || is(req.param("exchange"), s(e, "id")))
                    out.add((s(coinOf(p), "symbol") + "_" + s(p, "quote")).toLowerCase(Locale.ROOT));
            }
            if (out.isEmpty()) throw new ApiError(1001, "交易所不存在");
            return Page.list(out);
        });
        b.on("GET", "/v2/coin/kline/pair", req -> {
            JsonObject c = needCoin(req.param("coin_id")), p = mainPair(c), e = exOf(p);
            String sy = s(c, "symbol") + "_" + s(p, "quote");
            return o("exchange_id", s(e, "exchange_id"), "exchange_name", s(e, "name"), "symbol", sy.replace('_', '/'),
                    "ohlcv_symbol", sy.toLowerCase(Locale.ROOT), "pair_id", n(p, "pair_id"));
        });
        b.on("GET", "/v2/coin/detail/candles", req -> {
            JsonObject c = needCoin(req.param("coin_id")), p = pair(req.param("pair_id"));
            if (p == null || !is(s(p, "coin_id"), s(c, "coin_id"))) p = mainPair(c);
            if (!hasData(p)) throw new ApiError(4002, "该交易对暂无K线数据");
            final JsonObject pp = p;
            String currency = "USD".equals(req.param("currency")) ? "USD" : "CNY";
            double fx = "CNY".equals(currency) ? CNY : 1;
            return kline(t -> price(pp, t) * quoteUsd(pp, t) * fx, d(c, "day_volume_usd") * d(p, "share") * fx, EPOCH, req.param("day"), currency);
        });
        b.on("GET", "/v2/coin/get_history", req -> {
            JsonObject p = needPair(req.param("pair_id"));
            if (!hasData(p)) throw new ApiError(4002, "该交易对暂无历史数据");
            double q = tick(p).q;
            List<double[]> daily = bars(p, 86400, 0, 2);
            double[] yesterday = {daily.get(0)[2], daily.get(0)[3]}, all = extremes(p, 0);
            return o("search_yesterday", hl(yesterday, q), "search_7day", hl(extremes(p, 7), q), "search_30day", hl(extremes(p, 30), q),
                    "search_90day", hl(extremes(p, 90), q), "search_history", hl(all, q),
                    "his_date", o("high_time", date((long) all[2], "yyyy-MM-dd"), "low_time", date((long) all[3], "yyyy-MM-dd")));
        });
        b.on("GET", "/v2/coin/pairs", req -> {
            JsonObject c = needCoin(req.param("coin_id"));
            List<JsonObject> pairs = st.where("pairs", "coin_id", s(c, "coin_id"));
            order(pairs, "desc", p -> tick(p).volUsd);
            return Page.of(quotes(pairRows(pairs), req.userId()), req);
        });
        b.on("GET", "/v2/coin/exchange/sum", req -> {
            JsonObject c = req.param("coin_id") == null ? null : needCoin(req.param("coin_id"));
            double total = 0;
            Map<String, Double> byEx = new LinkedHashMap<>();
            for (JsonObject p : st.table("pairs")) {
                if (c != null && !is(s(p, "coin_id"), s(c, "coin_id"))) continue;
                byEx.merge(s(p, "exchange"), tick(p).volUsd, Double::sum);
                total += tick(p).volUsd;
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : byEx.entrySet()) {
                out.add(o("volume_24h_usd", f(e.getValue(), 2), "volume_24h_cny", f(e.getValue() * CNY, 2),
                        "percentage_volume", f(total == 0 ? 0 : e.getValue() / total * 100, 2) + "%", "exchange_info", exchangeJson(exch(e.getKey()))));
            }
            order(out, "desc", x -> d(x, "volume_24h_usd"));
            return Page.list(out);
        });
    }

    /** The pair detail page (PairDetail); a pair without data answers 4002 with the page still in data. */
    Object pairDetail(Req req) throws ApiError {
        JsonObject p = needPair(req.param("pairId")), c = coinOf(p);
        JsonObject detail = o("pair", pairJson(p, req.userId()), "is_hide_kline_frame", hasData(p) ? "0" : "1", "tab", Arrays.asList(
                tab(0, "资讯", c, p, ""), tab(2, "交易对", c, p, ""), tab(5, "历史数据", c, p, ""), tab(6, "交易所", c, p, "")));
        // The app still shows the data it gets with a price failure (PairTicketPresenter.onServiceFailure).
        if (!hasData(p)) throw new ApiError(4002, "该交易对暂无行情数据", detail);
        return detail;
    }

    JsonObject tab(int id, String name, JsonObject c, JsonObject p, String url) {
        return o("tab_id", id, "name", name, "coin_id", n(c, "coin_id"), "url", url, "sort", id, "pair_id", p == null ? 0 : n(p, "pair_id"),
                "exchange_id", p == null ? 0 : n(p, "exchange"));
    }

    static JsonObject hl(double[] h, double q) {
        return o("high_usd", p(h[0] * q), "low_usd", p(h[1] * q), "high_cny", p(h[0] * q * CNY), "low_cny", p(h[1] * q * CNY));
    }

    /** A path chart (KLine: dates, then a price and a volume series) for a day range "1", "7", ... "720". */
    static JsonObject kline(PriceAt price, double dayVolume, long listed, String day, String currency) throws ApiError {
        int i = Arrays.asList("1", "7", "30", "90", "365", "720").indexOf(day == null ? "" : day);
        if (i < 0) throw new ApiError(4003, "不支持的时间范围：" + day);
        long step = new long[]{900, 3600, 14400, 43200, 86400, 604800}[i];
        int count = new int[]{96, 168, 180, 180, 365, 104}[i];
        long now = now(), last = now / step;
        List<Long> dates = new ArrayList<>();
        List<String> prices = new ArrayList<>(), volumes = new ArrayList<>();
        double pMax = 0, pMin = Double.MAX_VALUE, vMax = 0, vMin = Double.MAX_VALUE;
        for (long k = last - count + 1; k <= last; k++) {
            long t = k == last ? now : k * step;
            if (t < listed) continue;
            double v = price.at(t), vol = dayVolume * step / 86400.0 * (1 + 0.4 * Math.sin(k * 1.37));
            dates.add(t);
            prices.add(p(v));
            volumes.add(f(vol, 2));
            pMax = Math.max(pMax, v);
            pMin = Math.min(pMin, v);
            vMax = Math.max(vMax, vol);
            vMin = Math.min(vMin, vol);
        }
        if (dates.isEmpty()) throw new ApiError(4002, "暂无行情数据");
        return o("date", dates, "list", Arrays.asList(
                o("name", "价格(" + currency + ")", "max", p(pMax), "min", p(pMin), "max_dp", sym(currency) + p(pMax), "min_dp", sym(currency) + p(pMin), "k_line_data", prices),
                o("name", "成交额(" + currency + ")", "max", f(vMax, 2), "min", f(vMin, 2), "max_dp", big(vMax), "min_dp", big(vMin), "k_line_data", volumes)));
    }

    /** A price at a time, for the path charts. */
    interface PriceAt {
        double at(long t);
    }

    /** The token detail page (CoinDetail): the coin, the user's holding of it and the page's tabs. */
    JsonObject tokenDetail(JsonObject c, Long uid) {
        JsonObject mp = mainPair(c);
        double amount = 0, total = 0, price = coinUsd(c, now()), mc = mcap(c), all = 0, vol = coinVolUsd(c);
        String updated = "";
        for (JsonObject h : uid == null ? new ArrayList<JsonObject>() : st.where("holdings", "user_id", uid)) {
            if (n(h, "status") == 0) continue;
            JsonObject hc = coin(s(h, "coin_id"));
            total += d(h, "amount") * coinUsd(hc, now());
            if (hc == c) {
                amount += d(h, "amount");
                updated = s(h, "last_update_time");
            }
        }
        for (JsonObject x : st.table("coins")) all += mcap(x);
        JsonObject cur = new JsonObject();
        for (String k : new String[]{"USD", "CNY"}) cur.add(k, o("name", k, "value", f(amount * price * ("CNY".equals(k) ? CNY : 1), 2)));
        JsonObject totalCur = new JsonObject();
        for (String k : new String[]{"USD", "CNY"}) {
            totalCur.add(k, o("name", k, "value", f(total * ("CNY".equals(k) ? CNY : 1), 2), "rf", rf("0", "0", 0, 0), "rf_rate", rf("0", "0", 0, 0)));
        }
        String id = s(c, "coin_id");
        return o("coin", coinJson(c, uid), "asset", o("price", o("currency", cur), "amount", f(amount, 4), "last_update_time", updated,
                        "last_update_amount", f(amount, 4)), "total_asset", o("currency", totalCur),
                "brief_describe", s(c, "brief_describe"), "intro", s(c, "intro"), "share_url", "https://hold.example/share/coin/" + id,
                "market_value_rank", String.valueOf(mcapRank(c)), "market_value_ratio", f(all == 0 ? 0 : mc / all * 100, 2) + "%",
                "circulation", f(d(c, "supply"), 0), "circulation_ratio", f(d(c, "supply") / Math.max(1, d(c, "total_supply")) * 100, 2) + "%",
                "sum_volume", f(vol, 2), "change_hands_ratio", f(mc == 0 ? 0 : vol / mc * 100, 2) + "%", "is_hide_kline_frame", hasData(mp) ? "0" : "1",
                "tab", Arrays.asList(tab(0, "资讯", c, mp, ""), tab(1, "简介", c, mp, "https://hold.example/coin/" + id + "/intro"),
                        tab(2, "交易对", c, mp, ""), tab(3, "交易所", c, mp, ""), tab(5, "历史数据", c, mp, "")));
    }

    /** Searches, hot lists, rank lists and the suggestion columns. */
    private void lists(Backend b) {
        b.on("GET", "/v2/coin/info/follow_search", req -> {
            List<JsonObject[]> rows = sorted(coinRows(), "search_hot", "desc");
            return Page.list(quotes(rows, req.userId()));
        });
        b.on("PUT", "/v1/Coin/Info/FollowSearchV2", req -> {
            String key = req.required("key_words");
            List<JsonObject[]> rows = new ArrayList<>();
            for (JsonObject c : searchCoins(key)) rows.add(new JsonObject[]{c, null});
            rows.addAll(pairRows(searchPairs(key)));
            return Page.of(quotes(rows, req.userId()), req);
        });
        b.on("GET", "/v1/Coin/Info/Optional", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : searchCoins(req.param("key_words"))) {
                out.add(o("coin_id", n(c, "coin_id"), "coin_name", s(c, "coin_cht_name"), "name", s(c, "coin_en_name"), "symbol", s(c, "symbol"),
                        "coin_icon", s(c, "coin_icon"), "coin_en_name", s(c, "coin_en_name"), "coin_cht_name", s(c, "coin_cht_name")));
            }
            return Page.of(out, req);
        });
        b.on("GET", "/v2/coin/search", req -> {
            List<JsonObject[]> rows = new ArrayList<>();
            for (JsonObject c : searchCoins(req.param("search_key"))) rows.add(new JsonObject[]{c, null});
            return Page.of(quotes(sorted(rows, "market_value", "desc"), req.userId()), req);
        });
        b.on("GET", "/v2/pairs/search", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : searchPairs(req.param("search_key"))) {
                out.add(o("symbol", s(coinOf(p), "symbol"), "pair_str", s(coinOf(p), "symbol") + "/" + s(p, "quote") + " " + s(exOf(p), "name"),
                        "volume", Double.parseDouble(f(tick(p).volUsd, 2))));
            }
            return Page.of(out, req);
        });
        b.on("GET", "/v2/pairs/search/{search_key}", req -> Page.of(quotes(pairRows(searchPairs(req.param("search_key"))), req.userId()), req));
        b.on("GET", "v2/coin/hot_coin", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject[] x : sorted(coinRows(), "search_hot", "desc")) {
                JsonObject c = x[0], p = mainPair(c);
                double ch = tick(p).change();
                out.add(o("is_coin", 1, "icon", s(c, "coin_icon"), "coin_id", n(c, "coin_id"), "pair_id", n(p, "pair_id"), "name", s(c, "symbol"),
                        "coin_name", s(c, "coin_cht_name"), "en_name", s(c, "coin_en_name"), "exchange_name", s(exOf(p), "name"),
                        "exchange_id", s(exOf(p), "exchange_id"), "is_follow", follows(req.userId(), s(p, "pair_id")) ? 1 : 0,
                        "desction", s(c, "brief_describe"), "rf_rate", pct(ch), "rf_rate_state", state(ch)));
            }
            return Page.list(out);
        });
        b.on("GET", "v2/pairs/rank/exchanges", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.table("exchanges")) out.add(o("name", s(e, "name"), "icon", s(e, "logo"), "exchange_id", s(e, "id")));
            return Page.list(out);
        });
        b.on("GET", "v2/pairs/rise_rank", req -> {
            JsonObject e = exchangeByAny(req.param("exchange_id"));
            List<JsonObject> pairs = new ArrayList<>();
            for (JsonObject p : st.table("pairs")) if (hasData(p) && (e == null || is(s(p, "exchange"), s(e, "id")))) pairs.add(p);
            return Page.list(quotes(sorted(pairRows(pairs), "pct", "desc"), req.userId()));
        });
        b.on("GET", "v2/coin/rank/type", req -> Page.list(st.table("rank_types")));
        b.on("GET", "/v2/coin/rank/new_type", req -> Page.list(st.table("rank_types")));
        b.on("GET", "/v2/coin/rank", req -> Page.of(rankList(req), req));
        b.on("GET", "/v2/coin/column/rank", req -> Page.of(rankList(req), req));
        b.on("GET", "/v2/coin/pair/symbol", req -> {
            String symbol = req.required("symbol");
            List<JsonObject> pairs = new ArrayList<>();
            for (JsonObject p : st.table("pairs")) {
                if (symbol.equalsIgnoreCase(s(coinOf(p), "symbol")) || symbol.equalsIgnoreCase(s(p, "quote"))) pairs.add(p);
            }
            String col = req.param("column", "volume"), dir = req.param("sort_type", "desc");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject[] x : sorted(pairRows(pairs), col, dir)) {
                JsonObject p = x[1];
                Tick t = tick(p);
                double ch = t.change();
                out.add(o("pair_id", n(p, "pair_id"), "token_id", n(x[0], "coin_id"), "coin_icon", s(x[0], "coin_icon"), "coin_name", s(x[0], "symbol"),
                        "pair", s(p, "quote"), "exchange", s(exOf(p), "name"), "volume", f(t.vol, 2), "volume_24h_usd", f(t.volUsd, 2),
                        "volume_24h_cny", f(t.volUsd * CNY, 2), "price", o("last_price", p(t.price), "USD", "$" + p(t.price * t.q),
                                "CNY", "¥" + p(t.price * t.q * CNY)), "rf_rase", o("24", o("value", f(ch, 2), "state", state(ch)))));
            }
            return Page.of(out, req, "page_refer", Math.max(1, (int) num(req.param("offset"), Page.SIZE)));
        });
        b.on("GET", "/v2/coin/user/column", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("coins")) out.add(o("coin_id", s(c, "coin_id"), "symbol", s(c, "symbol")));
            return Page.list(out);
        });
        b.on("GET", "/v1/Exchange/Info/getMyExchangePairList", req -> {
            JsonObject row = req.userId() == null ? null : st.find("pair_columns", "user_id", req.userId());
            // No saved choice: the app falls back to all columns on 1005 (SelectionCoinPresenter).
            if (row == null) throw new ApiError(1005, "尚未设置自选标签");
            return o("is_changed", "1", "exchange_pair_list", row.get("list"));
        });
        b.on("POST", "/v1/Exchange/Info/setMyExchangePairList", req -> {
            long uid = req.requireUser();
            List<String> list = ids(req.required("exchange_pair_list"));
            for (String id : list) needCoin(id);
            saveList("pair_columns", uid, list);
            return null;
        });
    }

    JsonObject exchangeByAny(String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonObject e : st.table("exchanges")) if (id.equals(s(e, "id")) || id.equalsIgnoreCase(s(e, "exchange_id"))) return e;
        return null;
    }

    /** Coins of a rank category (sort), ordered by the column the app sends or the category's own order. */
    List<JsonObject> rankList(Req req) throws ApiError {
        String cat = req.param("sort", "market_value"), col = req.param("column"), dir = req.param("sort_type");
        JsonObject type = st.find("rank_types", "sort", cat);
        if (type == null && !"marketcap".equals(cat)) throw new ApiError(1001, "排行分类不存在");
        if (col == null || col.isEmpty()) {
            col = type == null ? "market_value" : s(type, "order_by");
            dir = type == null ? "desc" : s(type, "order_dir");
        }
        return quotes(sorted(coinRows(), col, dir), req.userId());
    }

    void saveList(String table, long uid, List<?> list) {
        JsonObject row = st.find(table, "user_id", uid);
        if (row == null) st.table(table).add(row = o("user_id", uid));
        row.add("list", Backend.GSON.toJsonTree(list));
    }

    // ---------------------------------------------------------------- watchlist: follows and groups

    List<JsonObject> groups(long uid) {
        List<JsonObject> out = st.where("optional_groups", "userId", uid);
        order(out, "asc", g -> d(g, "sort"));
        return out;
    }

    List<JsonObject> members(JsonObject g) {
        List<JsonObject> out = st.where("optional_group_pairs", "group_id", s(g, "id"));
        order(out, "asc", x -> d(x, "sort"));
        return out;
    }

    JsonObject group(long uid, String gid) throws ApiError {
        JsonObject g = st.find("optional_groups", "id", gid);
        if (g == null || !is(s(g, "userId"), uid)) throw new ApiError(1001, "分组不存在");
        return g;
    }

    /** The user's first group, created as "自选" for a user who has none. */
    JsonObject defaultGroup(long uid) {
        List<JsonObject> gs = groups(uid);
        if (!gs.isEmpty()) return gs.get(0);
        JsonObject g = o("id", String.valueOf(st.nextId("optional_groups", "id")), "userId", String.valueOf(uid), "name", "自选", "sort", "0");
        st.table("optional_groups").add(g);
        return g;
    }

    JsonObject groupJson(JsonObject g, Object pairId) {
        boolean exist = false;
        List<JsonObject> ms = members(g);
        for (JsonObject m : ms) exist |= is(s(m, "pair_id"), pairId);
        return o("id", s(g, "id"), "userId", s(g, "userId"), "name", s(g, "name"), "sort", s(g, "sort"), "isEmpty", ms.isEmpty() ? 1 : 0,
                "isExist", exist ? 1 : 0);
    }

    List<JsonObject> groupsJson(long uid, Object pairId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups(uid)) out.add(groupJson(g, pairId));
        return out;
    }

    boolean inGroup(JsonObject g, Object pairId) {
        for (JsonObject m : members(g)) if (is(s(m, "pair_id"), pairId)) return true;
        return false;
    }

    boolean inAnyGroup(long uid, Object pairId) {
        for (JsonObject g : groups(uid)) if (inGroup(g, pairId)) return true;
        return false;
    }

    void addToGroup(JsonObject g, JsonObject p) {
        if (inGroup(g, s(p, "pair_id"))) return;
        st.table("optional_group_pairs").add(o("id", String.valueOf(st.nextId("optional_group_pairs", "id")), "group_id", s(g, "id"),
                "pair_id", n(p, "pair_id"), "sort", members(g).size()));
    }

    void removeFromGroup(JsonObject g, Object pairId) {
        st.table("optional_group_pairs").removeIf(m -> is(s(m, "group_id"), s(g, "id")) && is(s(m, "pair_id"), pairId));
    }

    /** Adds a pair to the watchlist; a pair in none of the user's groups also goes into the first group. */
    void follow(long uid, JsonObject p) {
        String pid = s(p, "pair_id");
        if (!follows(uid, pid)) st.table("follows").add(o("user_id", uid, "pair_id", n(p, "pair_id"), "sort", st.where("follows", "user_id", uid).size()));
        if (!inAnyGroup(uid, pid)) addToGroup(defaultGroup(uid), p);
    }

    /** Drops a pair from the watchlist and from all the user's groups. */
    void unfollow(long uid, Object pairId) {
        st.table("follows").removeIf(f -> is(s(f, "user_id"), uid) && is(s(f, "pair_id"), pairId));
        for (JsonObject g : groups(uid)) removeFromGroup(g, pairId);
    }

    /** A new order sent as ids ("[3,1]", "3,1") or as [{"id":..,"sort":..}]. */
    static List<String> sortOrder(String raw) throws ApiError {
        if (raw == null || !raw.contains("{")) return ids(raw);
        List<JsonObject> list = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) list.add(e.getAsJsonObject());
        } catch (RuntimeException e) {
            throw new ApiError(1001, "排序参数格式错误");
        }
        order(list, "asc", x -> d(x, "sort"));
        List<String> out = new ArrayList<>();
        for (JsonObject x : list) out.add(s(x, "id"));
        return out;
    }

    List<JsonObject> followed(long uid) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> fs = st.where("follows", "user_id", uid);
        order(fs, "asc", x -> d(x, "sort"));
        for (JsonObject x : fs) if (pair(s(x, "pair_id")) != null) out.add(pair(s(x, "pair_id")));
        return out;
    }

    private void watchlist(Backend b) {
        b.on("GET", "/v2/coin/info/follow", req -> {
            long uid = req.requireUser();
            List<JsonObject> rows = quotes(sorted(pairRows(followed(uid)), req.param("sort"), req.param("sequ")), uid);
            // fetchSelfSelectionSortHoldCoins sends no parameters and wants the whole list.
            return req.params.isEmpty() ? Page.list(rows) : Page.of(rows, req);
        });
        b.on("POST", "/v2/coin/info/follow", req -> {
            long uid = req.requireUser();
            List<String> pids = ids(req.required("pair_id"));
            for (String id : pids) needPair(id);
            for (String id : pids) follow(uid, pair(id));
            return o("pair_id", pids);
        });
        b.on("PUT", "/v2/coin/info/follow", req -> {
            long uid = req.requireUser();
            List<String> ids = sortOrder(req.required("sort_list"));
            for (JsonObject f : st.where("follows", "user_id", uid)) {
                int i = ids.indexOf(s(f, "pair_id"));
                f.addProperty("sort", i < 0 ? ids.size() + n(f, "sort") : i);
            }
            return null;
        });
        b.on("DELETE", "/v2/coin/info/follow", req -> {
            long uid = req.requireUser();
            String pid = req.required("pair_id");
            if (!follows(uid, pid)) throw new ApiError(1001, "该交易对未在自选中");
            unfollow(uid, pid);
            return o("pair_id", pid);
        });
        b.on("GET", "/v1/Exchange/Info/userExchangeOptionalGroupList", req -> {
            long uid = req.requireUser();
            // No group at all is the app's empty-watchlist answer (OptionalPresenter, GetOptionalPresenter).
            if (groups(uid).isEmpty()) throw new ApiError(1005, "您还没有自选分组");
            return Page.list(groupsJson(uid, req.param("pair_id", "0")));
        });
        b.on("PUT", "/v1/Exchange/Info/userExchangeOptionalGroup", req -> {
            long uid = req.requireUser();
            String name = groupName(uid, req.param("name"), null);
            if (groups(uid).size() >= 10) throw new ApiError(1001, "最多创建10个分组");
            List<JsonObject> gs = groups(uid);
            st.table("optional_groups").add(o("id", String.valueOf(st.nextId("optional_groups", "id")), "userId", String.valueOf(uid), "name", name,
                    "sort", String.valueOf(gs.isEmpty() ? 0 : n(gs.get(gs.size() - 1), "sort") + 1)));
            return null;
        });
        b.on("POST", "/v1/Exchange/Info/userExchangeOptionalGroup", req -> {
            long uid = req.requireUser();
            JsonObject g = group(uid, req.required("group_id"));
            g.addProperty("name", groupName(uid, req.param("name"), g));
            return null;
        });
        b.on("DELETE", "/v1/Exchange/Info/userExchangeOptionalGroup", req -> {
            long uid = req.requireUser();
            JsonObject g = group(uid, req.required("group_id"));
            List<JsonObject> ms = members(g);
            st.table("optional_groups").remove(g);
            st.table("optional_group_pairs").removeAll(ms);
            for (JsonObject m : ms) if (!inAnyGroup(uid, s(m, "pair_id"))) unfollow(uid, s(m, "pair_id"));
            return null;
        });
        b.on("POST", "/v1/Exchange/Info/userExchangeOptionalGroupSort", req -> {
            long uid = req.requireUser();
            List<String> order = sortOrder(req.required("group_list"));
            for (String id : order) group(uid, id).addProperty("sort", String.valueOf(order.indexOf(id)));
            return null;
        });
        b.on("GET", "/v1/Exchange/Info/userOptionalGroupPairList", req -> {
            long uid = req.requireUser();
            List<JsonObject> pairs = new ArrayList<>();
            for (JsonObject m : members(group(uid, req.required("group_id")))) if (pair(s(m, "pair_id")) != null) pairs.add(pair(s(m, "pair_id")));
            return Page.of(quotes(sorted(pairRows(pairs), req.param("sort"), req.param("sequ")), uid), req);
        });
        b.on("GET", "/v1/Exchange/Info/userOptionalGroupPairBaseList", req -> {
            long uid = req.requireUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : members(group(uid, req.required("group_id")))) {
                JsonObject p = pair(s(m, "pair_id")), c = coinOf(p);
                out.add(o("id", s(m, "id"), "sort", s(m, "sort"), "pair_id", s(p, "pair_id"), "coin_id", s(c, "coin_id"), "is_coin", 0,
                        "symbol", s(c, "symbol"), "coin_icon", s(c, "coin_icon"), "exchange", s(exOf(p), "name"), "base_name", s(c, "symbol"),
                        "pair_name", s(p, "quote")));
            }
            return Page.list(out);
        });
        b.on("POST", "/v1/Exchange/Info/userExchangeOptionalGroupPairSort", req -> {
            long uid = req.requireUser();
            JsonObject g = group(uid, req.required("group_id"));
            List<String> order = sortOrder(req.required("pair_list"));
            // Pairs left out of the list were unticked in the manager: they leave the group.
            for (JsonObject m : members(g)) {
                int i = order.indexOf(s(m, "id"));
                if (i >= 0) {
                    m.addProperty("sort", i);
                } else {
                    st.table("optional_group_pairs").remove(m);
                    if (!inAnyGroup(uid, s(m, "pair_id"))) unfollow(uid, s(m, "pair_id"));
                }
            }
            return Page.list(groupsJson(uid, 0));
        });
        b.on("POST", "/v1/Exchange/Info/pairIdToUserGroupList", req -> {
            long uid = req.requireUser();
            JsonObject p = needPair(req.required("pair_id"));
            List<JsonObject> wanted = new ArrayList<>();
            for (String gid : ids(req.param("group_id_list"))) wanted.add("null".equals(gid) ? defaultGroup(uid) : group(uid, gid));
            for (JsonObject g : groups(uid)) {
                if (wanted.contains(g)) addToGroup(g, p);
                else removeFromGroup(g, s(p, "pair_id"));
            }
            // 1: the app then adds the pair to the watchlist, 2: it removes it (SetOptionalPresenter.follow).
            return o("list", groupsJson(uid, s(p, "pair_id")), "pair_status", inAnyGroup(uid, s(p, "pair_id")) ? 1 : 2);
        });
        b.on("PUT", "/v1/Exchange/Info/pairIdListToUserGroup", req -> {
            long uid = req.requireUser();
            String gid = req.param("group_id");
            JsonObject g = gid == null || gid.isEmpty() || "null".equals(gid) ? defaultGroup(uid) : group(uid, gid);
            List<String> pids = ids(req.required("pair_id_list")), need = new ArrayList<>();
            for (String id : pids) needPair(id);
            for (String id : pids) {
                addToGroup(g, pair(id));
                if (!follows(uid, id)) need.add(id);
            }
            List<Integer> needIds = new ArrayList<>();
            for (String id : need) needIds.add(Integer.parseInt(id));
            return o("gourp", groupJson(g, 0), "need_follow_pair_id_list", needIds);
        });
    }

    String groupName(long uid, String name, JsonObject self) throws ApiError {
        if (name == null || name.trim().isEmpty()) throw new ApiError(1001, "请输入分组名称");
        for (JsonObject g : groups(uid)) if (g != self && name.trim().equals(s(g, "name"))) throw new ApiError(1001, "分组名称已存在");
        return name.trim();
    }

    // ---------------------------------------------------------------- holdings and wallets

    static final String[] TYPE_NAMES = {"", "组合", "手动添加", "交易所", "钱包"};

    /** AssetsProperties / CoinDetailAssetProperties of an amount of a coin, with the 24h change. */
    JsonObject assetPrice(JsonObject c, double amount) {
        Tick t = tick(mainPair(c));
        JsonObject cur = new JsonObject();
        // BTC too: the holdings table has a value-in-BTC column (MyHoldCoinsViewHolder)
        for (String k : new String[]{"USD", "CNY", "BTC"}) {
            double fx = t.q * ("CNY".equals(k) ? CNY : "BTC".equals(k) ? 1 / usd(st, "BTC", now()) : 1), v = amount * t.price * fx,
                    today = amount * (t.price - t.today) * fx, d24 = amount * (t.price - t.open24) * fx;
            cur.add(k, o("name", k, "value", f(v, "BTC".equals(k) ? 8 : 2), "rf", rf(f(today, 2), f(d24, 2), today, d24),
                    "rf_rate", rf(f(t.today == 0 ? 0 : (t.price / t.today - 1) * 100, 2), f(t.change(), 2), today, d24)));
        }
        return o("currency", cur);
    }

    /** A CoinAndAssets row; inner holds the rows of a coin held in several places. */
    JsonObject assetRow(JsonObject c, int type, String key, double amount, double lastAmount, String updated, String remark, Long uid,
                        List<JsonObject> inner) {
        return o("coin", coinJson(c, uid), "asset", o("price", assetPrice(c, amount), "amount", f(amount, 4), "last_update_time", updated,
                        "last_update_amount", f(lastAmount, 4)), "sort", f(amount * coinUsd(c, now()), 2), "type_id", type,
                "type_name", type == 4 && !remark.isEmpty() ? remark : TYPE_NAMES[type], "type_icon", "https://img.hold.example/assets/type" + type + ".png",
                "price_text", "¥" + f(amount * coinUsd(c, now()) * CNY, 2), "key_id", key, "list", inner, "remark", remark);
    }

    JsonObject holdingRow(JsonObject h, Long uid) {
        JsonObject w = n(h, "type") == 4 ? st.find("asset_accounts", "key_id", s(h, "key_id")) : null;
        return assetRow(coin(s(h, "coin_id")), n(h, "type"), s(h, "key_id"), d(h, "amount"), d(h, "last_update_amount"),
                s(h, "last_update_time"), w == null ? "" : s(w, "remark"), uid, new ArrayList<>());
    }

    /** The user's shown holdings, one row per coin (a coin held in several places is a combination row), largest value first. */
    List<JsonObject> holdingRows(long uid) {
        Map<String, List<JsonObject>> byCoin = new LinkedHashMap<>();
        for (JsonObject h : st.where("holdings", "user_id", uid)) {
            if (n(h, "status") != 0 && coin(s(h, "coin_id")) != null) byCoin.computeIfAbsent(s(h, "coin_id"), k -> new ArrayList<>()).add(h);
        }
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> hs : byCoin.values()) {
            if (hs.size() == 1) {
                out.add(holdingRow(hs.get(0), uid));
                continue;
            }
            double amount = 0, last = 0;
            List<JsonObject> inner = new ArrayList<>();
            for (JsonObject h : hs) {
                amount += d(h, "amount");
                last += d(h, "last_update_amount");
                inner.add(holdingRow(h, uid));
            }
            out.add(assetRow(coin(s(hs.get(0), "coin_id")), 1, "", amount, last, s(hs.get(0), "last_update_time"), "", uid, inner));
        }
        order(out, "desc", x -> d(x, "sort"));
        return out;
    }

    JsonObject holding(long uid, int type, String key, Object coinId) {
        for (JsonObject h : st.where("holdings", "user_id", uid)) {
            if (n(h, "type") == type && is(s(h, "key_id"), key) && is(s(h, "coin_id"), coinId)) return h;
        }
        return null;
    }

    void setAmount(JsonObject h, double amount) {
        h.addProperty("last_update_amount", s(h, "amount"));
        h.addProperty("amount", f(amount, 8).replaceAll("0+$", "").replaceAll("\\.$", ""));
        h.addProperty("last_update_time", date(now(), "yyyy-MM-dd HH:mm"));
    }

    static double amountOf(JsonObject x) throws ApiError {
        double a = num(s(x, "amount"), -1);
        if (a < 0) throw new ApiError(1001, "请输入正确的持仓数量");
        return a;
    }

    /** What a wallet address holds of a coin: fixed by the address, drifting a little from day to day. */
    static double walletAmount(String addr, JsonObject c, long day) {
        double base = (((addr + s(c, "symbol")).hashCode() & 0x7fffffff) % 100000) / (d(c, "base_usd") > 1000 ? 10000.0 : 100.0);
        return base * (1 + 0.01 * Math.sin(day));
    }

    /** Sets show (1) / hide (0) on the user's holdings of one source from [{"coin_id":..,"status":..}]. */
    void setStatus(long uid, int type, String key, Req req, String param) throws ApiError {
        for (JsonObject x : objects(req, param)) {
            JsonObject h = holding(uid, type, key, s(x, "coin_id"));
            if (h == null) throw new ApiError(1001, "持仓不存在");
            h.addProperty("status", n(x, "status"));
        }
    }

    private void holdings(Backend b) {
        b.on("GET", "/v2/coin", req -> {
            String given = req.param("coin_id_amount");
            if (given != null && !given.isEmpty()) {
                // Amounts the app sends itself (a guest's holdings): priced, not stored.
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : objects(req, "coin_id_amount")) {
                    JsonObject c = needCoin(s(x, "coin_id"));
                    out.add(assetRow(c, 2, "manual", amountOf(x), amountOf(x), "", "", req.userId(), new ArrayList<>()));
                }
                return Page.list(out);
            }
            long uid = req.requireUser();
            if (req.param("status") == null) return Page.list(holdingRows(uid));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.where("holdings", "user_id", uid)) if (is(n(h, "status"), req.param("status"))) out.add(holdingRow(h, uid));
            return Page.list(out);
        });
        b.on("GET", "/v1/Coin/Info/GetCoinInfoListV2", req -> Page.list(holdingRows(req.requireUser())));
        b.on("GET", "/v1/coin/support/wallets", req -> {
            List<JsonObject> ex = new ArrayList<>();
            for (JsonObject e : st.table("exchanges")) ex.add(exchangeJson(e));
            return o("exchange", ex, "chain", st.table("wallet_chains"));
        });
        b.on("POST", "/v1/coin/info/optional", req -> {
            long uid = req.requireUser();
            int type = (int) num(req.required("type"), 0);
            if (type == 4) return Page.list(importWallet(uid, req));
            if (type != 2) throw new ApiError(1001, "不支持的持仓类型");
            List<JsonObject> list = objects(req, "coin_amount");
            for (JsonObject x : list) {
                needCoin(s(x, "coin_id"));
                amountOf(x);
            }
            for (JsonObject x : list) {
                JsonObject h = holding(uid, 2, "manual", s(x, "coin_id"));
                if (h == null) {
                    st.table("holdings").add(h = o("id", st.nextId("holdings", "id"), "user_id", uid, "type", 2, "key_id", "manual",
                            "coin_id", n(x, "coin_id"), "amount", "0", "status", 1));
                }
                setAmount(h, d(h, "amount") + amountOf(x));
                h.addProperty("status", 1);
            }
            return null;
        });
        b.on("PUT", "/v1/coin/info/optional", req -> {
            long uid = req.requireUser();
            int type = (int) num(req.required("type"), 0);
            if (req.param("coin_amount") != null) {
                List<JsonObject> list = objects(req, "coin_amount");
                for (JsonObject x : list) {
                    if (holding(uid, 2, "manual", s(x, "coin_id")) == null) throw new ApiError(1001, "持仓不存在");
                    amountOf(x);
                }
                for (JsonObject x : list) setAmount(holding(uid, 2, "manual", s(x, "coin_id")), amountOf(x));
            } else if (req.param("key_id") != null) {
                setStatus(uid, type, req.param("key_id"), req, "coin_status");
            } else if (req.param("coin_status") != null) {
                setStatus(uid, type, type == 2 ? "manual" : req.required("info_id"), req, "coin_status");
            } else {
                resync(uid, req.required("info_id"));
            }
            return null;
        });
        b.on("DELETE", "/v1/coin/info/optional", req -> {
            long uid = req.requireUser();
            int type = (int) num(req.required("type"), 0);
            if (type == 4) {
                for (String key : ids(req.required("info_id"))) {
                    JsonObject w = st.find("asset_accounts", "key_id", key);
                    if (w == null || !is(s(w, "user_id"), uid)) throw new ApiError(1001, "钱包不存在");
                    st.table("asset_accounts").remove(w);
                    st.table("holdings").removeIf(h -> is(s(h, "user_id"), uid) && n(h, "type") == 4 && is(s(h, "key_id"), key));
                }
                return null;
            }
            for (String id : ids(req.required("coin_id"))) {
                JsonObject h = holding(uid, 2, "manual", id);
                if (h == null) throw new ApiError(1001, "持仓不存在");
                st.table("holdings").remove(h);
            }
            return null;
        });
    }

    List<JsonObject> importWallet(long uid, Req req) throws ApiError {
        JsonObject chain = st.find("wallet_chains", "chain_id", req.required("chain"));
        if (chain == null) throw new ApiError(1001, "不支持的钱包类型");
        String addr = req.param("addr", "").trim();
        if (addr.isEmpty()) throw new ApiError(1001, "请输入钱包地址");
        for (JsonObject w : st.where("asset_accounts", "user_id", uid)) {
            if (addr.equalsIgnoreCase(s(w, "addr")) && is(s(w, "id"), s(chain, "chain_id"))) throw new ApiError(1001, "该钱包地址已导入");
        }
        long key = st.nextId("asset_accounts", "key_id");
        st.table("asset_accounts").add(o("key_id", key, "user_id", uid, "type", "4", "id", s(chain, "chain_id"), "name", s(chain, "name"),
                "logo", s(chain, "logo"), "addr", addr, "remark", req.param("remark", ""), "status", 1,
                "last_update_time", date(now(), "yyyy-MM-dd HH:mm"), "message", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("coins", "chain", s(chain, "chain_id"))) {
            double a = walletAmount(addr, c, now() / 86400);
            st.table("holdings").add(o("id", st.nextId("holdings", "id"), "user_id", uid, "type", 4, "key_id", String.valueOf(key),
                    "coin_id", n(c, "coin_id"), "amount", f(a, 4), "last_update_amount", f(a, 4), "last_update_time", date(now(), "yyyy-MM-dd HH:mm"), "status", 1));
            out.add(o("coin_id", s(c, "coin_id"), "coin_cht_name", s(c, "coin_cht_name"), "coin_en_name", s(c, "coin_en_name"), "symbol", s(c, "symbol"),
                    "coin_icon", s(c, "coin_icon"), "amount", f(a, 4), "key_id", String.valueOf(key)));
        }
        return out;
    }

    /** Re-reads a linked wallet: its holdings take the address's amounts of today. */
    void resync(long uid, String key) throws ApiError {
        JsonObject w = st.find("asset_accounts", "key_id", key);
        if (w == null || !is(s(w, "user_id"), uid)) throw new ApiError(1001, "账户不存在");
        for (JsonObject h : st.where("holdings", "user_id", uid)) {
            if (n(h, "type") == 4 && is(s(h, "key_id"), key)) setAmount(h, walletAmount(s(w, "addr"), coin(s(h, "coin_id")), now() / 86400));
        }
        w.addProperty("status", 1);
        w.addProperty("last_update_time", date(now(), "yyyy-MM-dd HH:mm"));
    }

    // ---------------------------------------------------------------- exchanges

    JsonObject needExchange(String id) throws ApiError {
        JsonObject e = exchangeByAny(id);
        if (e == null) throw new ApiError(1001, "交易所不存在");
        return e;
    }

    double exchangeVolume(JsonObject e) {
        double v = 0;
        for (JsonObject p : st.where("pairs", "exchange", s(e, "id"))) v += tick(p).volUsd;
        return v;
    }

    /** Exchanges as QuotationExchange rows, ranked by 24h volume. */
    List<JsonObject> exchangeRank() {
        List<JsonObject> es = new ArrayList<>(st.table("exchanges"));
        order(es, "desc", this::exchangeVolume);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : es) {
            double v = exchangeVolume(e);
            out.add(o("sorted_volume", Double.parseDouble(f(v, 2)), "USD", "$" + big(v), "CNY", "¥" + big(v * CNY), "exchange_id", s(e, "exchange_id"),
                    "id", n(e, "id"), "logo", s(e, "logo"), "name", s(e, "name"), "rank", out.size() + 1, "hot_num", d(e, "hot_num")));
        }
        return out;
    }

    private void exchanges(Backend b) {
        b.on("GET", "v2/exchange/rank", req -> Page.of(exchangeRank(), req));
        b.on("GET", "/v2/exchange/pairids", req -> {
            JsonObject e = needExchange(req.required("exchange_id"));
            List<String> quotes = new ArrayList<>();
            for (JsonObject p : st.where("pairs", "exchange", s(e, "id"))) if (!quotes.contains(s(p, "quote"))) quotes.add(s(p, "quote"));
            List<JsonObject> tabs = new ArrayList<>();
            for (String q : quotes) tabs.add(o("quote_id", q, "pair_name", q));
            return o("list", tabs);
        });
        b.on("GET", "/v2/exchange/pairsv2", req -> {
            JsonObject e = needExchange(req.required("exchange_id"));
            String q = req.param("query_quote_id", "");
            List<JsonObject> pairs = new ArrayList<>();
            for (JsonObject p : st.where("pairs", "exchange", s(e, "id"))) {
                if (q.isEmpty() || "0".equals(q) || "all".equalsIgnoreCase(q) || q.equalsIgnoreCase(s(p, "quote"))) pairs.add(p);
            }
            Map<String, Object> page = Page.of(quotes(sorted(pairRows(pairs), req.param("sort"), req.param("sort_type")), req.userId()), req);
            page.put("total_exchange_pair_num", pairs.size());
            return page;
        });
        b.on("GET", "/v1/Exchange/Info/getExchangeInfo", req -> {
            JsonObject e = needExchange(req.required("id")), info = Store.copy(e), platform = st.find("coins", "symbol", s(e, "platform_currency"));
            info.addProperty("sort", s(e, "id"));
            info.addProperty("status", "1");
            // The app reads platform_currency as the id of the exchange's own coin (-1: none).
            info.addProperty("platform_currency", platform == null ? "-1" : s(platform, "coin_id"));
            return o("info", info);
        });
        b.on("GET", "/v1/Exchange/Info/getMyExchangeColumnList", req -> {
            JsonObject row = req.userId() == null ? null : st.find("exchange_columns", "user_id", req.userId());
            List<Integer> all = new ArrayList<>();
            for (JsonObject x : exchangeRank()) all.add(n(x, "id"));
            return row == null ? o("exchange_column_list", all, "is_changed", "0") : o("exchange_column_list", row.get("list"), "is_changed", "1");
        });
        b.on("POST", "/v1/Exchange/Info/setMyExchangeColumnList", req -> {
            long uid = req.requireUser();
            List<Integer> list = new ArrayList<>();
            for (String id : ids(req.required("exchange_column_list"))) list.add(n(needExchange(id), "id"));
            saveList("exchange_columns", uid, list);
            return null;
        });
        b.on("GET", "v2/exchange/{exchange_id}", req -> {
            JsonObject e = needExchange(req.param("exchange_id"));
            JsonObject row = null;
            for (JsonObject x : exchangeRank()) if (is(s(x, "id"), s(e, "id"))) row = x;
            String id = s(e, "id");
            return o("exchange", row, "tab", Arrays.asList(
                    o("tab_id", 1, "name", "行情", "id", n(e, "id"), "url", "", "sort", 0),
                    o("tab_id", 2, "name", "介绍", "id", n(e, "id"), "url", "https://hold.example/exchange/" + id + "/intro", "sort", 1),
                    o("tab_id", 3, "name", "公告", "id", n(e, "id"), "url", "https://hold.example/exchange/" + id + "/notice", "sort", 2)));
        });
    }

    // ---------------------------------------------------------------- DEX pairs

    double dexUsd(JsonObject x, long t) {
        return path(d(x, "base_usd"), 100 + n(x, "pair_id"), t);
    }

    double dexMetric(JsonObject x, String key) {
        long now = now();
        double usd = dexUsd(x, now);
        switch (key) {
            case "price": return usd;
            case "pct": return (usd / dexUsd(x, now - 86400) - 1) * 100;
            case "liquidity": return d(x, "liquidity_usd") * usd / d(x, "base_usd");
            case "volume": return d(x, "day_volume_usd") * (1 + 0.3 * Math.sin(now / 86400.0 + n(x, "pair_id")));
            case "amount": return d(x, "token_amount");
            case "holders": return d(x, "holders");
            case "marketcap": return usd * d(x, "token_amount");
            case "listed": return d(x, "listed");
            default: return 0;
        }
    }

    double top20(JsonObject x) {
        double share = 0;
        for (JsonObject h : st.where("dex_holders", "token_addr", s(x, "token_addr"))) share += d(h, "share");
        return share;
    }

    /** A DexListBean row. */
    JsonObject dexJson(JsonObject x) {
        double usd = dexMetric(x, "price"), ch = dexMetric(x, "pct"), eth = usd(st, "ETH", now()), top = top20(x),
                topCh = 0.5 * Math.sin(now() / 86400.0 + n(x, "pair_id")), old = dexUsd(x, now() - 86400);
        return o("coin_name", s(x, "coin_name"), "price", p(usd / eth), "total_liquidity_usd", "$" + big(dexMetric(x, "liquidity")), "t_price", p(usd / eth),
                "t_total_liquidity_usd", f(dexMetric(x, "liquidity"), 2), "pct_rase", pct(ch), "pct", Double.parseDouble(f(ch, 2)),
                "price_pct_rase", pct(ch), "price_pct", Double.parseDouble(f(ch, 2)), "rf_state", state(ch), "exchange", s(x, "exchange"),
                "rf_compare_24h_state", state(ch), "pair_addr", s(x, "pair_addr"), "compare_24h", f(ch, 2), "price_usd", "$" + p(usd),
                "token_volume", "$" + big(dexMetric(x, "volume")), "token_amount", big(d(x, "token_amount")), "token_holders", s(x, "holders"),
                "token_top20_change_rase", pct(topCh), "token_top20_percent_rase", f(top, 2) + "%", "token_top20_change_status", state(topCh),
                "token_addr", s(x, "token_addr"), "pair", s(x, "coin_name") + "/" + s(x, "pair_name"), "is_coin", "0", "pair_id", s(x, "pair_id"),
                "price_diff", p(usd - old), "pair_name", s(x, "pair_name"));
    }

    JsonObject dexBy(String pairAddr, String tokenAddr) throws ApiError {
        for (JsonObject x : st.table("dex_pairs")) {
            if ((pairAddr != null && pairAddr.equalsIgnoreCase(s(x, "pair_addr"))) || (pairAddr == null && tokenAddr != null && tokenAddr.equalsIgnoreCase(s(x, "token_addr")))) return x;
        }
        throw new ApiError(4001, "该代币不存在");
    }

    private void dex(Backend b) {
        b.on("GET", "/dex/ranktype", req -> Page.list(st.table("dex_types")));
        b.on("GET", "/dex/rank/all", req -> {
            JsonObject type = st.find("dex_types", "sort", req.param("sort", "marketcap"));
            if (type == null) throw new ApiError(1001, "排行分类不存在");
            String col = req.param("column", s(type, "order_by")), dir = req.param("column") == null ? s(type, "order_dir") : req.param("sort_type", "desc");
            List<JsonObject> rows = new ArrayList<>(st.table("dex_pairs"));
            order(rows, dir, x -> dexMetric(x, col));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : rows) out.add(dexJson(x));
            return Page.of(out, req);
        });
        b.on("POST", "/dex/ws/price", req -> {
            JsonObject out = new JsonObject();
            for (String id : ids(req.required("pair_id"))) {
                JsonObject x = st.find("dex_pairs", "pair_id", id);
                out.add(id, x == null ? o("code", 4001, "message", "交易对不存在") : o("code", 1, "message", "", "currency", dexJson(x)));
            }
            return out;
        });
        b.on("GET", "/dex/pair/detail", req -> {
            JsonObject x = dexBy(req.param("pair_addr"), req.param("token_addr")), row = dexJson(x);
            double usd = dexUsd(x, now()), hi = usd, lo = usd, aHi = 0, aLo = Double.MAX_VALUE;
            for (long t = now() - 86400; t < now(); t += 900) {
                hi = Math.max(hi, dexUsd(x, t));
                lo = Math.min(lo, dexUsd(x, t));
            }
            for (long t = Math.max(d(x, "listed") > 0 ? (long) d(x, "listed") : EPOCH, EPOCH); t < now(); t += 86400) {
                aHi = Math.max(aHi, dexUsd(x, t));
                aLo = Math.min(aLo, dexUsd(x, t));
            }
            int rank = 1;
            for (JsonObject y : st.table("dex_pairs")) if (dexMetric(y, "marketcap") > dexMetric(x, "marketcap")) rank++;
            JsonObject bean = o("coin_name", s(x, "coin_name"), "price", "$" + p(usd), "price_pct_rase", s(row, "price_pct_rase"),
                    "price_pct_rase_status", s(row, "rf_state"), "price_diff", s(row, "price_diff"), "token_volume", s(row, "token_volume"),
                    "token_amount", s(row, "token_amount"), "pair_addr", s(x, "pair_addr"), "token_holders", s(x, "holders"),
                    "high_24", "$" + p(hi), "low_24", "$" + p(lo), "high", "$" + p(aHi), "low", "$" + p(aLo),
                    "total_liquidity_usd", s(row, "total_liquidity_usd"), "is_audit", s(x, "is_audit"), "market_value_usd", "$" + big(dexMetric(x, "marketcap")),
                    "rank", String.valueOf(rank), "pair_name", s(x, "pair_name"), "pair_id", s(x, "pair_id"),
                    "exchange", o("name", s(x, "exchange"), "exchange_id", s(x, "exchange").toLowerCase(Locale.ROOT), "logo", ""),
                    "rf_compare_24h_state", s(row, "rf_state"));
            return o("is_coin", req.param("pair_addr") == null ? "1" : "0", "coin", bean, "pair", bean, "tab", Arrays.asList(
                    o("tab_id", 1, "name", "持币分布", "sort", 0),
                    o("tab_id", 2, "name", "合约", "url", "https://etherscan.io/token/" + s(x, "token_addr"), "sort", 1)));
        });
        b.on("GET", "/dex/coin/trend", req -> {
            JsonObject x = dexBy(null, req.required("token_addr"));
            return kline(t -> dexUsd(x, t), d(x, "day_volume_usd"), (long) d(x, "listed"), req.param("day", "1"), "USD");
        });
        b.on("GET", "/dex/coin/position", req -> {
            JsonObject x = dexBy(null, req.required("token_addr"));
            List<JsonObject> hs = st.where("dex_holders", "token_addr", s(x, "token_addr")), rank = new ArrayList<>();
            order(hs, "desc", h -> d(h, "share"));
            double top = top20(x);
            for (JsonObject h : hs) {
                double diff = 0.2 * Math.sin(now() / 86400.0 + rank.size());
                rank.add(o("address", s(h, "address"), "holder_rank", rank.size() + 1, "percent_diff", pct(diff), "percentage", f(d(h, "share"), 2) + "%",
                        "contract", s(h, "contract"), "quantity", f(d(h, "share") / 100 * d(x, "token_amount"), 2), "percent_diff_status", state(diff)));
            }
            return o("addr_eth", s(x, "token_addr"), "addr_sum", s(x, "holders"), "addr_url", "https://etherscan.io/token/" + s(x, "token_addr") + "#balances",
                    "position_data", Arrays.asList(o("name", "前20地址", "rf_rate", f(top, 2) + "%", "rf", (float) top),
                            o("name", "其他地址", "rf_rate", f(100 - top, 2) + "%", "rf", (float) (100 - top))),
                    "position_rank", rank);
        });
    }
}
