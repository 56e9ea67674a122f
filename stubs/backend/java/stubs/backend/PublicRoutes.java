/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's PublicService (sign-in by
 * SMS or WeChat, binding, devices, banners and ads, share resources, currencies, calendar, QR
 * codes), and WeChat's own OAuth paths that the app's thirdparty code calls on the same host.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static stubs.backend.UserRoutes.first;
import static stubs.backend.UserRoutes.me;
import static stubs.backend.UserRoutes.n;
import static stubs.backend.UserRoutes.now;
import static stubs.backend.UserRoutes.obj;
import static stubs.backend.UserRoutes.s;

class PublicRoutes {
    private static final String[] WX_FIELDS = {"openid", "unionid", "avatar", "city", "province", "country", "nickname", "sex"};

    void register(Backend b) {
        Store st = b.store;
        b.on("POST", "/v1/Public/Mobile/Token", req -> {
            st.sendSmsCode(phone(req));
            return null;
        });
        b.on("PUT", "/v1/Public/Mobile/Token", req -> {
            String phone = phone(req);
            checkCode(st, phone, req);
            JsonObject u = st.find("users", "mobile", phone);
            boolean isNew = u == null;
            if (isNew) {
                // a new account is named by its masked phone, which the app asks to replace
                u = UserRoutes.newUser(st, phone.substring(0, 3) + "****" + phone.substring(7), null);
                u.addProperty("mobile", phone);
            }
            return login(st, req, u, 1, isNew);
        });
        b.on("POST", "/v1/Public/Mobile/WxLogin", req -> {
            String openid = req.required("openid");
            JsonObject u = st.find("users", "wx_openid", openid);
            if (u == null && !req.param("unionid", "").isEmpty()) u = st.find("users", "wx_unionid", req.param("unionid"));
            boolean isNew = u == null;
            if (isNew) u = UserRoutes.newUser(st, req.param("nickname", "微信用户"), req.param("avatar"));
            bindWx(u, req);
            return login(st, req, u, 2, isNew);
        });
        b.on("POST", "/v1/Public/Mobile/BindWx", req -> {
            JsonObject u = me(st, req);
            JsonObject other = st.find("users", "wx_openid", req.required("openid"));
            if (other != null && other != u) throw new ApiError(1004, "该微信已绑定其他账号");
            bindWx(u, req);
            return loginInfo(req.header("Token"), u, false);
        });
        b.on("GET", "/v1/Public/Mobile/CancelBindWx", req -> {
            JsonObject u = me(st, req);
            if (s(u, "wx_openid").isEmpty()) throw new ApiError(1004, "尚未绑定微信");
            if (s(u, "mobile").isEmpty()) throw new ApiError(1004, "请先绑定手机号再解绑微信");
            for (String k : new String[]{"wx_openid", "wx_unionid", "wx_nickname"}) u.remove(k);
            return null;
        });
        b.on("POST", "/v1/Public/Mobile/BindMobile", req -> {
            freePhone(st, me(st, req), phone(req));
            st.sendSmsCode(phone(req));
            return null;
        });
        b.on("PUT", "/v1/Public/Mobile/BindMobile", req -> {
            JsonObject u = me(st, req);
            String phone = phone(req);
            freePhone(st, u, phone);
            checkCode(st, phone, req);
            u.addProperty("mobile", phone);
            return null;
        });
        b.on("PUT", "/v1/Public/Devices/Set", req -> {
            Long uid = req.userId();
            String getui = req.param("getui", "");
            if (uid == null && getui.isEmpty()) throw new ApiError(1001, "缺少设备标识 getui");
            saveDevice(st, uid, req);
            return null;
        });
        b.on("GET", "/v1/Public/Activity/share_code", req -> {
            String type = req.required("page_type");
            JsonObject row = st.find("share_activities", "page_type", type);
            if (row == null) throw new ApiError(1001, "分享活动不存在: " + type);
            JsonObject o = Store.copy(row);
            // The QR code leads to the shared page with the query the app added (comment id etc).
            StringBuilder q = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(req.params).entrySet()) {
                if (!e.getKey().equals("page_type")) q.append(q.length() == 0 ? "?" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            o.addProperty("code_url", s(row, "code_url") + q);
            return o;
        });
        b.on("GET", "/v1/Public/Activity/invitation", req -> {
            JsonObject u = UserRoutes.user(st, req.required("id"));
            JsonObject o = Store.copy(first(st, "invite_poster"));
            o.addProperty("h5_image", here(req) + s(o, "h5_image").replace("{user_id}", s(u, "user_id")));
            return o;
        });
        // the pictures it hands out (QR codes of the stored URLs, posters), served by the stand-in itself
        b.on("GET", "/qrcode/{file}", req -> {
            JsonObject row = st.find("qrcodes", "id", req.param("file").replace(".png", ""));
            if (row == null) throw new ApiError(1001, "二维码不存在");
            return qrCode(s(row, "url"));
        });
        b.on("GET", "/invite/{file}", req -> picture(0xE03131));
        b.on("GET", "/v1/User/Info/CurrencyList", req -> Page.list(UserRoutes.copies(st.table("currencies"))));
        // One path for both: type=1 is the splash resource, type=2 the banner of a position.
        b.on("GET", "/v1/Banner/Info/Index", req -> "1".equals(req.param("type")) ? splash(st) : banner(st, req));
        b.on("GET", "/ad/list", req -> {
            String platform = req.required("platform");
            List<String> ids = Arrays.asList(req.required("ads_id").split(","));
            long now = Long.parseLong(now());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.table("ads")) {
                if (s(a, "platform").equals(platform) && ids.contains(s(a, "ads_id")) && n(a, "start_time") <= now
                        && (n(a, "end_time") == 0 || now < n(a, "end_time"))) out.add(a);
            }
            out.sort(Comparator.comparingLong(a -> n(a, "sort")));
            return obj("list", UserRoutes.copies(out));
        });
        b.on("POST", "/app/qrcode/", req -> {
            String url = req.required("url");
            JsonObject row = st.find("qrcodes", "url", url);
            if (row == null) {
                long id = st.nextId("qrcodes", "id");
                row = obj("id", id, "url", url, "appid", req.param("appid", ""), "short_url", "http://127.0.0.1/s/" + id,
                        "qrcode_url", here(req) + "/qrcode/" + id + ".png");
                st.table("qrcodes").add(row);
            }
            return obj("short_url", s(row, "short_url"), "qrcode_url", s(row, "qrcode_url"));
        });
        b.on("GET", "/v1/Coin/Calendar/month_list", req -> calendarMonths(st));
        b.on("GET", "/v1/Coin/Calendar/date_list", req -> calendar(st, req));
        // WeChat's OAuth, as WeChatAccessToken / WeChatUser read it: code -> token -> user info.
        b.on("GET", "/sns/oauth2/access_token", req -> {
            // Only the code parameter is read, and any code not used before is accepted: appid,
            // secret and grant_type are ignored, unlike WeChat, which checks the app's id and
            // secret and takes only codes it issued. The token, refresh token, openid and unionid
            // are SHA-256 hex values derived from the code alone.
            String code = req.param("code", "");
            if (code.isEmpty() || st.find("wx_tokens", "code", code) != null) return wxError(40163, "code been used");
            String openid = "o" + hash(code).substring(0, 27);
            JsonObject t = obj("code", code, "access_token", hash("token" + code), "expires_in", 7200,
                    "refresh_token", hash("refresh" + code), "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + hash(openid).substring(0, 27));
            st.table("wx_tokens").add(t);
            JsonObject o = Store.copy(t);
            o.remove("code");
            return new Backend.Raw(o);
        });
        b.on("GET", "/sns/userinfo", req -> {
            // The token is found by value alone and never expires, although expires_in announces
            // 7200 seconds; WeChat rejects an access token once that time has passed.
            JsonObject t = st.find("wx_tokens", "access_token", req.param("access_token", ""));
            if (t == null || !s(t, "openid").equals(req.param("openid", s(t, "openid")))) return wxError(40003, "invalid openid or access_token");
            String openid = s(t, "openid");
            JsonObject bound = st.find("users", "wx_openid", openid);
            // Sex, province, city and country are the same fixed values for every openid, and
            // headimgurl points at this host's /wx/ pictures, unlike WeChat, which returns the
            // signed-in user's own profile.
            return new Backend.Raw(obj("openid", openid, "nickname", bound != null ? s(bound, "wx_nickname") : "微信用户" + openid.substring(1, 5),
                    "sex", "1", "province", "Guangdong", "city", "Shenzhen", "country", "CN",
                    "headimgurl", "http://127.0.0.1/wx/" + openid + ".png", "privilege", new String[0], "unionid", s(t, "unionid")));
        });
        // the seed's art and the avatars handed out at http://127.0.0.1/ (see Backend.serve), as plain
        // pictures; registered last, so that /ad/list still matches its own route
        for (String dir : new String[]{"avatar", "wx", "splash", "banner", "ad", "share", "icon"}) {
            b.on("GET", "/" + dir + "/{file}", req -> picture(req.param("file").hashCode() & 0xFFFFFF));
        }
    }

    /** The stand-in's own address, as the request reached it. */
    static String here(Req req) {
        return "http://" + req.header("Host");
    }

    /** A plain square PNG of the colour. */
    static Backend.Raw picture(int rgb) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
        return png(img);
    }

    /** The URL drawn as a QR code, black on white. */
    private static Backend.Raw qrCode(String url) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        return png(img);
    }

    private static Backend.Raw png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Backend.Raw(out.toByteArray());
    }

    private static Backend.Raw wxError(int code, String message) {
        return new Backend.Raw(obj("errcode", code, "errmsg", message));
    }

    private static String phone(Req req) throws ApiError {
        String p = req.required("mobile").trim();
        if (!p.matches("1\\d{10}")) throw new ApiError(1001, "手机号格式不正确");
        return p;
    }

    private static void checkCode(Store st, String phone, Req req) throws ApiError {
        if (!st.checkSmsCode(phone, req.required("verify_code").trim())) throw new ApiError(1003, "验证码错误或已失效");
    }

    private static void freePhone(Store st, JsonObject u, String phone) throws ApiError {
        JsonObject other = st.find("users", "mobile", phone);
        if (other != null && other != u) throw new ApiError(1004, "该手机号已绑定其他账号");
    }

    private static void bindWx(JsonObject u, Req req) {
        u.addProperty("wx_openid", req.param("openid"));
        u.addProperty("wx_unionid", req.param("unionid", ""));
        u.addProperty("wx_nickname", req.param("nickname", s(u, "nickname")));
    }

    private static Object login(Store st, Req req, JsonObject u, int loginType, boolean isNew) {
        u.addProperty("app_login_type", loginType);
        saveDevice(st, n(u, "user_id"), req);
        return loginInfo(st.login(n(u, "user_id")), u, isNew);
    }

    private static JsonObject loginInfo(String token, JsonObject u, boolean isNew) {
        JsonObject o = obj("token", token, "is_new_user", isNew ? 1 : 0);
        o.add("user_data", UserRoutes.settings(u));
        return o;
    }

    /** Keeps one devices row per user (or per push id for a guest) with the fields sent. */
    private static void saveDevice(Store st, Long uid, Req req) {
        JsonObject d = uid != null ? st.find("devices", "user_id", uid) : st.find("devices", "getui", req.param("getui"));
        if (d == null) st.table("devices").add(d = obj("id", st.nextId("devices", "id")));
        if (uid != null) d.addProperty("user_id", uid);
        for (String k : new String[]{"getui", "push_status", "is_virtual_machine", "device_information"}) {
            if (req.param(k) != null) d.addProperty(k, req.param(k));
        }
        d.addProperty("update_time", now());
    }

    /** Rows published and running now, the highest rate first. */
    private static List<JsonObject> live(List<JsonObject> rows) {
        long now = Long.parseLong(now());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if ("1".equals(s(r, "is_publish")) && n(r, "start_time") <= now
                    && (n(r, "end_time") == 0 || now < n(r, "end_time"))) out.add(r);
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> n(r, "rate")).reversed());
        return out;
    }

    private static Object splash(Store st) {
        List<JsonObject> rows = live(st.table("splash_resources"));
        return rows.isEmpty() ? null : Store.copy(rows.get(0));
    }

    /** The banner of a position; one meant for the asked coin / topic beats a general one ("0"). */
    private static Object banner(Store st, Req req) {
        String coin = req.param("coin_id", "0");
        String topic = req.param("topic_id", "0");
        JsonObject best = null;
        int bestScore = -1;
        for (JsonObject r : live(st.where("banners", "pos", req.intParam("pos", 0)))) {
            String rc = s(r, "coin_id").isEmpty() ? "0" : s(r, "coin_id");
            String rt = s(r, "topic_id").isEmpty() ? "0" : s(r, "topic_id");
            if (!rc.equals("0") && !rc.equals(coin) || !rt.equals("0") && !rt.equals(topic)) continue;
            int score = (rc.equals("0") ? 0 : 1) + (rt.equals("0") ? 0 : 1);
            if (score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        return best == null ? null : Store.copy(best);
    }

    private static Object calendarMonths(Store st) {
        TreeMap<String, Long> months = new TreeMap<>();
        for (JsonObject e : st.table("calendar_events")) months.merge(s(e, "date").substring(0, 6), n(e, "update_time"), Math::max);
        String current = YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        String def = months.containsKey(current) ? current : months.isEmpty() ? "" : months.lastKey();
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> m : months.entrySet()) {
            out.add(obj("month_date", m.getKey(), "month_file_date", m.getKey().substring(0, 4) + "-" + m.getKey().substring(4),
                    "time", String.valueOf(m.getValue()), "default", m.getKey().equals(def) ? "1" : "0"));
        }
        return Page.list(out);
    }

    /** One list of events per day of the month, and the month's note. */
    private static Object calendar(Store st, Req req) throws ApiError {
        String month = req.required("month");
        YearMonth ym;
        try {
            ym = YearMonth.parse(month, DateTimeFormatter.ofPattern("yyyyMM"));
        } catch (DateTimeParseException e) {
            throw new ApiError(1001, "月份格式应为 yyyyMM");
        }
        List<List<JsonObject>> days = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            String date = ym.atDay(d).format(DateTimeFormatter.BASIC_ISO_DATE);
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject e : st.where("calendar_events", "date", date)) {
                JsonObject o = Store.copy(e);
                if (!o.has("coin_list")) o.add("coin_list", new JsonArray());
                for (JsonElement c : o.getAsJsonArray("coin_list")) {
                    // name and icon come from the coins table (seed/coin.json)
                    JsonObject coin = st.find("coins", "coin_id", s(c.getAsJsonObject(), "coin_id"));
                    c.getAsJsonObject().addProperty("name", s(coin, "symbol"));
                    c.getAsJsonObject().addProperty("coin_icon", s(coin, "coin_icon"));
                }
                events.add(o);
            }
            days.add(events);
        }
        JsonObject note = st.find("calendar_notes", "month", month);
        JsonObject o = new JsonObject();
        o.add("list", Backend.GSON.toJsonTree(days));
        o.add("month_data", obj("content", note == null ? "" : s(note, "content")));
        return o;
    }

    private static String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
