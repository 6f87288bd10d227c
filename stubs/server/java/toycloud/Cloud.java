// Stand-in for the toy's cloud server: the in-memory state it keeps of what the app sends. Every
// record is a JSON object keyed by its wire names; keys that start with "_" are the server's own and
// never leave it.
package toycloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps each table as an insertion-ordered id-to-record map and returns the stored records
 * themselves, so callers edit them in place; every instance method synchronizes on this. Ids come
 * from a per-table counter that starts at firstId, and put moves that counter past any id it is
 * given so later inserts do not reuse it. Tokens map to user ids, and each phone holds one SMS
 * code, which a new code replaces. The static helpers read records leniently: num gives 0 for a
 * missing, null, non-primitive or unparsable value, and list and map create and store an empty
 * container when the key is missing.
 */
final class Cloud {

    /** table name -> id -> record; one lock (this) guards all of it. */
    private final Map<String, LinkedHashMap<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** First id of each table, so that ids of different kinds (users, toys, groups) do not meet. */
    private static long firstId(String table) {
        switch (table) {
            case "user": return 100001;
            case "toy": return 200001;
            case "group": return 300001;
            default: return 1;
        }
    }

    synchronized LinkedHashMap<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores the record under a new id, which it also writes into the record as idKey. */
    synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        long id = nextIds.getOrDefault(table, firstId(table));
        nextIds.put(table, id + 1);
        row.addProperty(idKey, id);
        table(table).put(id, row);
        return row;
    }

    /** Stores the record under the id it carries (a new one when it has none). */
    synchronized JsonObject put(String table, String idKey, JsonObject row) {
        long id = num(row, idKey);
        if (id <= 0) {
            return insert(table, idKey, row);
        }
        table(table).put(id, row);
        nextIds.put(table, Math.max(id + 1, nextIds.getOrDefault(table, firstId(table))));
        return row;
    }

    synchronized JsonObject get(String table, long id) {
        return table(table).get(id);
    }

    synchronized JsonObject remove(String table, long id) {
        return table(table).remove(id);
    }

    synchronized List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table).values()) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : table(table).values()) {
            if (p.test(o)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- sessions and SMS codes

    synchronized String newToken(long userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    synchronized Long userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized void dropTokens(long userId) {
        tokens.values().removeIf(v -> v == userId);
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output here, whereas the toy's server texts it to
        // the phone.
        System.out.println("[toycloud] SMS to " + phone + ": code " + code);
        return code;
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A code is good once: checking the right code uses it up. */
    synchronized boolean useSmsCode(String phone, String code) {
        String c = smsCodes.get(phone);
        if (c != null && c.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    synchronized String randomCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A copy of the record without the server's own ("_") keys. */
    static JsonObject pub(JsonObject row) {
        JsonObject o = new JsonObject();
        if (row == null) {
            return o;
        }
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /** A copy of only the given keys (those the record has). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (row != null && row.has(k)) {
                o.add(k, row.get(k).deepCopy());
            }
        }
        return o;
    }

    /** obj("k1", v1, "k2", v2, ...): values may be JsonElement, Number, Boolean, String or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.parseLong(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString().trim());
            } catch (NumberFormatException ex2) {
                return 0;
            }
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The array under key, created when missing. */
    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The object under key, created when missing. */
    static JsonObject map(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject m = new JsonObject();
            o.add(key, m);
            return m;
        }
        return e.getAsJsonObject();
    }

    static boolean contains(JsonArray a, long id) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    static void addId(JsonArray a, long id) {
        if (!contains(a, id)) {
            a.add(id);
        }
    }

    static void removeId(JsonArray a, long id) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).isJsonPrimitive() && a.get(i).getAsLong() == id) {
                a.remove(i);
            }
        }
    }

    static List<Long> ids(JsonArray a) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsLong());
        }
        return out;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
