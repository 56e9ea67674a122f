/*
 * Part of the backend stand-in (see Backend): its whole state, in memory. Tables of JSON rows are
 * seeded from stubs/backend/data/seed/*.json (each file maps table names to rows; a table named
 * in two files gets the rows of both); the routes read and change them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {
    static final String[] SEED_FILES = {"core", "user", "public", "article", "community", "coin", "firm_offer"};

    private final Map<String, List<JsonObject>> mTables = new LinkedHashMap<>();
    private final Map<String, Long> mTokens = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();

    Store() {
        load();
    }

    /** Back to the seeded state: the routes hold this store, so it is refilled, not replaced. */
    void reset() {
        mTables.clear();
        mTokens.clear();
        mSmsCodes.clear();
        load();
    }

    private void load() {
        for (String name : SEED_FILES) {
            InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json");
            if (in == null) continue;
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject file = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : file.entrySet()) {
                    if (!e.getValue().isJsonArray()) continue;
                    for (JsonElement row : e.getValue().getAsJsonArray()) table(e.getKey()).add(dated(row.getAsJsonObject()));
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed " + name, e);
            }
        }
    }

    /**
     * Seed times written relative to the start: "x_ago" (hours; "created_ago" in days) becomes
     * "x_time" in unix seconds.
     */
    private static JsonObject dated(JsonObject row) {
        long now = System.currentTimeMillis() / 1000;
        for (String k : new ArrayList<>(row.keySet())) {
            if (!k.endsWith("_ago")) continue;
            row.addProperty(k.replace("_ago", "_time"), now - (long) (row.get(k).getAsDouble() * (k.startsWith("created") ? 86400 : 3600)));
            row.remove(k);
        }
        return row;
    }

    /**
     * The rows of a table, created empty on first use; change it in place. Tests read the rows
     * while the app's requests may still change them, so a read goes over a snapshot.
     */
    public List<JsonObject> table(String name) {
        return mTables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && text(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    /** All rows whose field equals the value (compared as text). */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && text(row.get(field)).equals(String.valueOf(value))) out.add(row);
        }
        return out;
    }

    /** One more than the largest numeric value of the field in the table. */
    public long nextId(String table, String field) {
        long max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(field)) {
                try {
                    max = Math.max(max, (long) Double.parseDouble(text(row.get(field))));
                } catch (NumberFormatException ignored) {
                    // a non-numeric id takes no part
                }
            }
        }
        return max + 1;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            return s.endsWith(".0") && e.getAsJsonPrimitive().isNumber() ? s.substring(0, s.length() - 2) : s;
        }
        return e.toString();
    }

    /** Hands out a new token for the user. */
    public String login(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, userId);
        return token;
    }

    public void logout(String token) {
        mTokens.remove(token);
    }

    public Long userForToken(String token) {
        return token == null ? null : mTokens.get(token);
    }

    /** Records a code as an SMS gateway would send it, and returns it. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        mSmsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone, or null: what the tests and the start read as the SMS. */
    public String lastSmsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    /** Checks and uses up the phone's code. */
    public boolean checkSmsCode(String phone, String code) {
        String sent = mSmsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        mSmsCodes.remove(phone);
        return true;
    }

    /** A deep copy of a row, to hand out without exposing the stored one. */
    public static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    public static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement r : rows) a.add(r);
        return a;
    }
}
