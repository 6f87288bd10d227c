// Stand-in for the toy's cloud server: one small handler per API method the app sends, each reading
// and writing the in-memory state (Cloud), and the pushes that other users' actions cause.
package toycloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static toycloud.Cloud.addId;
import static toycloud.Cloud.array;
import static toycloud.Cloud.contains;
import static toycloud.Cloud.ids;
import static toycloud.Cloud.list;
import static toycloud.Cloud.map;
import static toycloud.Cloud.now;
import static toycloud.Cloud.num;
import static toycloud.Cloud.obj;
import static toycloud.Cloud.pick;
import static toycloud.Cloud.pub;
import static toycloud.Cloud.removeId;
import static toycloud.Cloud.str;

/**
 * Keeps one handler per API method name, all registered by the constructor through the group
 * methods below; call() looks a method up and runs it with the cloud object locked. The
 * package-level entry points setup, toyReport, replySuggestion, toyTalk, toyReconfigured and
 * publish are meant for other parts of the server, and each takes the same lock itself. Handlers
 * read and change the rows Cloud hands back in place, and they push notices through PushSocket.
 */
final class Methods {

    // error codes the app knows (cn.nd.httpcloud.async.ErrorMessages and the app's own checks)
    static final int SERVICE_NOT_FOUND = 1000;
    /**
     * Also the answer call() gives when a handler throws any other runtime exception, for example
     * a cast of a param that has the wrong JSON shape.
     */
    static final int PARAMS_INVALID = 1001;
    static final int PHONE_INVALID = 5002;
    static final int PASSWORD_INVALID = 5005;
    static final int USERNAME_NOT_FOUND = 5006;
    static final int USER_NOT_LOGGED_IN = 5007;
    static final int PASSWORD_UNCHANGED = 5013;
    static final int PHONE_ALREADY_BOUND = 5014;
    static final int VERIFY_CODE_INVALID = 5016;
    static final int USERNAME_EXISTS = 5020;
    static final int DEVICE_NOT_FOUND = 5021;
    static final int USER_ID_NOT_FOUND = 5024;
    static final int PERMISSION_DENIED = 3002;
    static final int JOINED_OTHER_GROUP = 2109;
    static final int TOY_OFFLINE = 2111;
    static final int TOO_MANY_ALARMS = 2114;
    static final int ALBUM_FULL = 2118;
    static final int ALBUM_NAME_EXISTS = 2119;
    static final int SUBSCRIBED_OTHER_FM = 2122;
    static final int APPLY_ALREADY_SENT = 2300;
    static final int APPLY_GONE = 2302;

    /** Whether a bind code no toy has come online with makes a new toy at its first lookup (toyFind). */
    volatile boolean joinOnFirstLookup = true;

    /** The firmware version the toy maker has published (null: none beyond what each toy runs). */
    volatile String latestFirmware;

    /**
     * alarmAdd counts a toy's alarms before it inserts a new one, so the eleventh alarm is refused
     * with TOO_MANY_ALARMS.
     */
    static final int MAX_ALARMS_PER_TOY = 10;
    /**
     * setAlbumMedia checks the size of the id list it is given before it drops unknown or repeated
     * ids. A list of 201 ids is refused even when some of them name no media.
     */
    static final int MAX_MEDIA_PER_ALBUM = 200;

    /** msg_from of the push log: 0 the message account, 1 the requests account. */
    static final long FROM_MESSAGES = 0, FROM_REQUESTS = 1;

    /**
     * An unchecked error, so a handler can throw it from any depth. call() turns it into the
     * answer's code and message. Because it is a RuntimeException, call() must catch it before the
     * general RuntimeException catch, or every ApiError would be reported as PARAMS_INVALID.
     */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Returns the answer's data element. call() sends an empty object when a handler returns null.
     */
    interface Handler {
        JsonElement run(Call c);
    }

    /** One call: its params and, when its token is good, the caller. */
    final class Call {
        /**
         * The call's params object, never null: call() passes an empty object when the envelope
         * has none.
         */
        final JsonObject p;
        final String token;
        /**
         * Resolved once, at construction inside call()'s lock. It is null when the token is
         * unknown or the user row is gone, and methods that need no login can still run.
         */
        final JsonObject me;

        /**
         * The token comes from the envelope's "request" object, not from the params.
         */
        Call(JsonObject p, String token) {
            this.p = p;
            this.token = token;
            Long uid = cloud.userOfToken(token);
            this.me = uid == null ? null : cloud.get("user", uid);
        }

        /** The caller; a call without a good token is answered with "not logged in". */
        JsonObject user() {
            // Every handler that reaches user() or uid() requires a session. Handlers that never
            // call them, such as ackMessage, answer anyone.
            if (me == null) {
                throw new ApiError(USER_NOT_LOGGED_IN, "not logged in");
            }
            return me;
        }

        long uid() {
            return num(user(), "user_id");
        }

        /**
         * True only when the key is present and not JSON null, so {"name": null} counts as absent
         * for the optional-update handlers.
         */
        boolean has(String k) {
            return p.has(k) && !p.get(k).isJsonNull();
        }

        String s(String k) {
            return str(p, k);
        }

        /** A required text param. */
        String need(String k) {
            // An empty string counts as missing, so "" never reaches a handler as a required
            // value.
            String v = s(k);
            if (v == null || v.isEmpty()) {
                throw new ApiError(PARAMS_INVALID, "missing " + k);
            }
            return v;
        }

        long l(String k) {
            return num(p, k);
        }

        /**
         * Pages start at 1. A page param of 0 or a negative number is read as 1.
         */
        int page() {
            return (int) Math.max(1, l("page"));
        }

        /**
         * Zero or negative rows, and an absent rows param when l reads it as 0, give the default
         * page size of 20.
         */
        int rows() {
            long r = l("rows");
            return (int) (r <= 0 ? 20 : r);
        }

        /** Ids from "1,2,3" or a JSON array. */
        List<Long> idList(String k) {
            // Accepts either form the app sends: a JSON array (each element read as a string) or
            // one string split on commas, semicolons or whitespace. For example "1, 2;3" gives [1,
            // 2, 3], and ["4", 5] gives [4, 5]. A missing or null param gives an empty list, which
            // several handlers read as "all" or "me".
            List<Long> out = new ArrayList<>();
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) {
                return out;
            }
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    addParsed(out, x.getAsString());
                }
            } else {
                // A leading separator yields an empty first piece, and addParsed skips it, so ",7"
                // gives [7].
                for (String x : e.getAsString().split("[,;\\s]+")) {
                    addParsed(out, x);
                }
            }
            return out;
        }

        /** The caller's toy named by the param (a toy of the caller's group). */
        JsonObject myToy(String k) {
            // toy() runs first, so an unknown id answers DEVICE_NOT_FOUND before the ownership
            // check. The caller must be logged in, and the toy must be listed in the caller's one
            // family group, or the answer is PERMISSION_DENIED.
            JsonObject toy = toy(l(k));
            JsonObject g = groupOf(uid());
            if (g == null || !contains(list(g, "_toys"), num(toy, "toy_id"))) {
                throw new ApiError(PERMISSION_DENIED, "not your toy");
            }
            return toy;
        }
    }

    /**
     * Blank pieces, non-numeric pieces and numbers too large for a long are all dropped without an
     * error. "5,x,9" gives [5, 9].
     */
    private static void addParsed(List<Long> out, String s) {
        try {
            if (!s.trim().isEmpty()) {
                out.add(Long.parseLong(s.trim()));
            }
        } catch (NumberFormatException ignored) {
        }
    }

    private final Cloud cloud;
    private final PushSocket push;
    private final WeChatCloud weChat;
    /**
     * Filled only by the constructor. on() uses put, so registering the same name twice keeps the
     * later handler.
     */
    private final Map<String, Handler> handlers = new HashMap<>();

    /**
     * Each of the calls below only registers handlers. None of them touches cloud state, so their
     * order matters only if two of them register the same method name.
     */
    Methods(Cloud cloud, PushSocket push, WeChatCloud weChat) {
        this.cloud = cloud;
        this.push = push;
        this.weChat = weChat;
        accounts();
        pushLog();
        groupsAndMail();
        toys();
        toyRelations();
        albumsAndMedia();
        fmAndBanners();
        alarms();
        moments();
        activities();
        feedback();
    }

    private void on(String method, Handler h) {
        handlers.put(method, h);
    }

    /** Runs the envelope's method; answers {code, message, data}. */
    JsonObject call(JsonObject env) {
        // A missing method name looks up nothing and is answered as SERVICE_NOT_FOUND ("no method
        // null"). Params or request that are not JSON objects are treated as empty.
        String method = str(env, "method");
        JsonObject params = env.has("params") && env.get("params").isJsonObject()
                ? env.getAsJsonObject("params") : new JsonObject();
        JsonObject request = env.has("request") && env.get("request").isJsonObject()
                ? env.getAsJsonObject("request") : new JsonObject();
        JsonObject result = new JsonObject();
        Handler h = method == null ? null : handlers.get(method);
        if (h == null) {
            result.addProperty("code", SERVICE_NOT_FOUND);
            result.addProperty("message", "no method " + method);
            return result;
        }
        try {
            JsonElement data;
            // Every handler runs holding the cloud's monitor, so handlers never interleave with
            // each other or with the synchronized entry points further down. A handler's reads and
            // writes across several rows are therefore seen as one step.
            synchronized (cloud) {
                data = h.run(new Call(params, str(request, "token")));
            }
            result.addProperty("code", 0);
            result.addProperty("message", "");
            // A successful call always carries a data element.
            result.add("data", data == null ? new JsonObject() : data);
        } catch (ApiError e) {
            result.addProperty("code", e.code);
            result.addProperty("message", e.getMessage());
        } catch (RuntimeException e) { // params of a shape the handler does not take
            e.printStackTrace();
            result.addProperty("code", PARAMS_INVALID);
            result.addProperty("message", String.valueOf(e));
        }
        return result;
    }

    // ================================================================== shared look-ups and views

    /** A list method's data: the bare array, which CloudHttp wraps for the app's list requests. */
    static JsonArray listData(List<? extends JsonElement> items) {
        // List methods return a bare array.
        return array(items);
    }

    /**
     * Clamps both ends to the list size, so a page past the end is empty rather than an error.
     * With 45 items, page 3 of 20 rows takes items 40 to 44 (5 items), and page 5 starts at
     * min(45, 80) = 45 and is empty. The sublist is copied, so later changes to the source do not
     * show through.
     */
    static <T> List<T> page(List<T> all, int page, int rows) {
        int from = Math.min(all.size(), (page - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    /**
     * Sorts a copy, descending by the given time field. List.sort is stable, so rows with equal
     * times keep the order find gave.
     */
    private static List<JsonObject> newestFirst(List<JsonObject> l, String timeKey) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong((JsonObject o) -> num(o, timeKey)).reversed());
        return out;
    }

    /**
     * An unknown user id is USER_ID_NOT_FOUND. Unknown toys and groups use other codes
     * (DEVICE_NOT_FOUND and PARAMS_INVALID).
     */
    JsonObject user(long id) {
        JsonObject u = cloud.get("user", id);
        if (u == null) {
            throw new ApiError(USER_ID_NOT_FOUND, "no user " + id);
        }
        return u;
    }

    /**
     * The public face of a user. Underscore fields such as _phone and _password are left out.
     */
    static JsonObject userView(JsonObject u) {
        return pick(u, "user_id", "nickname", "icon");
    }

    JsonObject toy(long id) {
        JsonObject t = cloud.get("toy", id);
        if (t == null) {
            throw new ApiError(DEVICE_NOT_FOUND, "no toy " + id);
        }
        return t;
    }

    static JsonObject toyView(JsonObject t) {
        return pick(t, "toy_id", "nickname", "icon", "city", "lng", "lat", "street", "gender", "birthday");
    }

    /**
     * A toy without an _online field counts as offline (0).
     */
    static int online(JsonObject toy) {
        return toy.has("_online") && toy.get("_online").getAsBoolean() ? 1 : 0;
    }

    /** The brief of a toy; nickname is the alias when one is given. */
    static JsonObject toyBrief(JsonObject t, String alias, String voice) {
        // Example: a friend toy named "Bo" whose link alias is "Buddy" is listed as "Buddy". An
        // empty alias keeps "Bo", and a null voice becomes "".
        JsonObject b = pick(t, "toy_id", "nickname", "icon", "gender");
        if (alias != null && !alias.isEmpty()) {
            b.addProperty("nickname", alias);
        }
        b.addProperty("voice", voice == null ? "" : voice);
        b.addProperty("status", online(t));
        return b;
    }

    /** The one family group the user is in, or null. */
    JsonObject groupOf(long uid) {
        // Returns the first group whose _users lists the user. groupAdd and processApply refuse a
        // second family, which is what keeps the group unique.
        return cloud.first("group", g -> contains(list(g, "_users"), uid));
    }

    /**
     * Unlike toy() and user(), a missing group answers PARAMS_INVALID.
     */
    JsonObject group(long id) {
        JsonObject g = cloud.get("group", id);
        if (g == null) {
            throw new ApiError(PARAMS_INVALID, "no group " + id);
        }
        return g;
    }

    /**
     * Users and toys whose rows are gone are skipped instead of failing, and a missing owner gives
     * an empty owner_name.
     */
    JsonObject groupDetail(JsonObject g) {
        JsonObject d = pick(g, "group_id", "owner_id", "name", "icon");
        JsonObject owner = cloud.get("user", num(g, "owner_id"));
        d.addProperty("owner_name", owner == null ? "" : str(owner, "nickname"));
        List<JsonObject> users = new ArrayList<>();
        for (long u : ids(list(g, "_users"))) {
            JsonObject row = cloud.get("user", u);
            if (row != null) {
                users.add(userView(row));
            }
        }
        List<JsonObject> toys = new ArrayList<>();
        for (long t : ids(list(g, "_toys"))) {
            JsonObject row = cloud.get("toy", t);
            if (row != null) {
                toys.add(toyView(row));
            }
        }
        d.add("user_list", array(users));
        d.add("toy_list", array(toys));
        return d;
    }

    /** The users of the toy's group. */
    List<Long> usersOfToy(JsonObject toy) {
        // A toy whose _group is 0 (unbound) or names a dismissed group has no users. Pushes about
        // it then go nowhere, and permission checks based on this list fail.
        JsonObject g = cloud.get("group", num(toy, "_group"));
        return g == null ? new ArrayList<Long>() : ids(list(g, "_users"));
    }

    /** Pushes to each listed user but the one who caused it. */
    void pushTo(List<Long> users, long except, JsonObject message) {
        // except is the user who caused the change, so they are not echoed their own action. Toy
        // reports pass 0.
        for (long u : users) {
            if (u != except) {
                push.push(u, message);
            }
        }
    }

    /** A notice that both goes into the user's push log and is pushed (with msg_from and msg_id). */
    JsonObject notify(long to, long from, String type, String title, String content, JsonObject msgObj,
                      JsonObject pushBody) {
        // The log row and the push share msg_id, so the app can mark the row read from the push
        // alone. _read starts false, and userPushLog counts unread rows from it.
        JsonObject log = cloud.insert("pushlog", "msg_id", obj("msg_title", title, "msg_type", type,
                "msg_time", now(), "msg_from", from, "msg_to", to, "msg_class", type, "msg_content", content,
                "msg_obj", msgObj == null ? new JsonObject() : msgObj, "msg_img", "", "msg_url", "", "_read", false));
        // Copied because several callers pass the same object as msgObj and pushBody. Without the
        // copy, the type, msg_from and msg_id added here would also end up inside the stored log
        // row's msg_obj.
        JsonObject m = pushBody == null ? new JsonObject() : pushBody.deepCopy();
        if (!m.has("type")) {
            m.addProperty("type", type);
        }
        m.addProperty("msg_from", from);
        m.addProperty("msg_id", num(log, "msg_id"));
        push.push(to, m);
        return log;
    }

    /** A user's or toy's nickname, or an album's, media's or programme's name. */
    static String name(JsonObject row) {
        // A row that has a nickname key uses it even when it is empty: a toy with nickname ""
        // gives "", not its name.
        String n = row.has("nickname") ? str(row, "nickname") : str(row, "name");
        return n == null ? "" : n;
    }

    // ================================================================== accounts

    private JsonObject userByPhone(String phone) {
        // Phones and user names share one namespace. A user name equal to someone's phone is
        // taken, and login accepts either.
        return cloud.first("user", u -> phone.equals(str(u, "_phone")) || phone.equals(str(u, "_user_name")));
    }

    private static boolean validPhone(String phone) {
        // An optional "+" then 5 to 20 digits: "+8613800000000" passes, "12-345" and "1234" fail.
        return phone != null && phone.matches("\\+?[0-9]{5,20}");
    }

    /**
     * Phone is null for name-registered and WeChat accounts. Password is null for WeChat accounts,
     * so login by password can never match them.
     */
    private JsonObject newUser(String phone, String password, String nickname) {
        JsonObject u = obj("nickname", nickname == null ? "" : nickname, "icon", "", "_phone", phone,
                "_password", password, "_created", now());
        return cloud.insert("user", "user_id", u);
    }

    /**
     * user_id is sent as a string, which is the shape the app's login answer uses.
     */
    private JsonObject session(JsonObject u) {
        String token = cloud.newToken(num(u, "user_id"));
        return obj("user_id", String.valueOf(num(u, "user_id")), "token", token);
    }

    private void checkCode(String phone, String code) {
        if (code == null || !cloud.useSmsCode(phone, code)) {
            throw new ApiError(VERIFY_CODE_INVALID, "bad code");
        }
    }

    private void accounts() {
        // One method name with two meanings: with an authCode param it redeems a device
        // authorization code, and without one it sends an SMS code to a phone.
        on("authCode", c -> {
            // The device code is removed after its first use, so it can link a device to a user
            // only once. The caller must be logged in.
            if (c.has("authCode")) { // a device's authorization code (httpcloud's AUTH_CODE)
                String code = c.s("authCode");
                JsonObject a = cloud.first("devauth", r -> code.equals(str(r, "authCode")));
                if (a == null) {
                    throw new ApiError(VERIFY_CODE_INVALID, "bad code");
                }
                JsonObject u = c.user();
                addDeviceUser(str(a, "ndevice_id"), String.valueOf(num(u, "user_id")), str(a, "role"));
                cloud.remove("devauth", num(a, "id"));
                return new JsonObject();
            }
            // The SMS branch needs no session, because it is used before registration and password
            // reset.
            String phone = c.s("phone");
            if (!validPhone(phone)) {
                throw new ApiError(PHONE_INVALID, "bad phone");
            }
            cloud.sendSmsCode(phone);
            return new JsonObject();
        });
        // The phone format and uniqueness are checked before the SMS code, so a code is tested
        // only for a phone that could register. The new account's nickname starts as the phone
        // number.
        on("phoneRegister", c -> {
            String phone = c.s("phone");
            if (!validPhone(phone)) {
                throw new ApiError(PHONE_INVALID, "bad phone");
            }
            if (userByPhone(phone) != null) {
                throw new ApiError(USERNAME_EXISTS, "phone already registered");
            }
            checkCode(phone, c.s("code"));
            return session(newUser(phone, c.need("password"), phone));
        });
        on("register", c -> {
            // The phone form of register works with or without a session (c.me, not c.user(), so a
            // missing session is no error).
            if (c.has("code")) {
                // ApiMethod.register: binds the phone to the caller's account, or, sent without a
                // session, makes a phone account
                JsonObject u = c.me;
                String phone = c.s("phone");
                if (!validPhone(phone)) {
                    throw new ApiError(PHONE_INVALID, "bad phone");
                }
                JsonObject other = userByPhone(phone);
                // Compares row objects, so the caller's own account found by its own phone is not
                // a conflict.
                if (other != null && other != u) {
                    throw new ApiError(PHONE_ALREADY_BOUND, "phone bound to another account");
                }
                checkCode(phone, c.s("code"));
                // With no session a new phone account is made. Unlike phoneRegister, this answer
                // has no token, so the app must log in afterwards.
                if (u == null) {
                    return obj("user_id", String.valueOf(num(newUser(phone, c.need("password"), phone), "user_id")));
                }
                // With a session, the phone is bound to the existing account and its password is
                // replaced.
                u.addProperty("_phone", phone);
                u.addProperty("_password", c.need("password"));
                return new JsonObject();
            }
            // The name form: _user_name is set after insert, and nickname starts as the same name.
            String name = c.need("user_name");
            if (userByPhone(name) != null) {
                throw new ApiError(USERNAME_EXISTS, "user name taken");
            }
            JsonObject u = newUser(null, c.need("password"), name);
            u.addProperty("_user_name", name);
            if (c.has("info")) {
                u.addProperty("_info", c.s("info"));
            }
            return obj("user_id", String.valueOf(num(u, "user_id")));
        });
        on("login", c -> {
            // Looks up by phone or user name.
            JsonObject u = userByPhone(c.need("user_name"));
            if (u == null) {
                throw new ApiError(USERNAME_NOT_FOUND, "no such user");
            }
            // need() rejects an empty password first, so a stored null password (a WeChat account)
            // never matches and answers PASSWORD_INVALID.
            if (!c.need("password").equals(str(u, "_password"))) {
                throw new ApiError(PASSWORD_INVALID, "wrong password");
            }
            return session(u);
        });
        on("thirdLogin", c -> {
            // A third-party account is keyed as "channel:account", for example "wechat:abc". One
            // WeChat account therefore maps to one user no matter how many times it logs in.
            String key = c.need("channel") + ":" + c.need("account");
            // the WeChat token is checked with WeChat's server, which also tells the user's name and avatar
            JsonObject wx = weChat.userOfToken(c.s("token"), c.s("account"));
            if (wx == null) {
                throw new ApiError(PASSWORD_INVALID, "WeChat token not valid");
            }
            // The first login makes the user from WeChat's profile (nickname and avatar). Later
            // logins reuse the row and do not refresh the profile.
            JsonObject u = cloud.first("user", r -> key.equals(str(r, "_third")));
            if (u == null) {
                u = newUser(null, null, str(wx, "nickname"));
                u.addProperty("icon", str(wx, "headimgurl"));
                u.addProperty("_third", key);
            }
            JsonObject s = session(u);
            // Third-party login also tells the app where the push socket is, so it can connect
            // without a separate wsLogin.
            s.addProperty("url", push.url());
            return s;
        });
        on("logout", c -> {
            // Needs no valid session. An unknown or null token is simply passed on to dropToken.
            cloud.dropToken(c.token);
            return new JsonObject();
        });
        // Only checks that the token resolves to a user, answering USER_NOT_LOGGED_IN otherwise.
        on("verify", c -> {
            c.user();
            return new JsonObject();
        });
        // over HTTP too; the push socket answers these itself
        on("connect", c -> {
            c.user();
            return new JsonObject();
        });
        // Acknowledges without any session check.
        on("ackMessage", c -> new JsonObject());
        on("wsLogin", c -> {
            c.user();
            return obj("url", push.url());
        });
        // set a new password with an SMS code (ApiPaths.updatePassword), or, given the old one,
        // change it (CloudPaths.changePassword)
        on("updatePassword", c -> {
            // With oldpasswd it is a change by a logged-in user. Without it, it is a reset by SMS
            // code, which needs no session.
            if (c.has("oldpasswd")) {
                JsonObject u = c.user();
                if (!c.s("oldpasswd").equals(str(u, "_password"))) {
                    throw new ApiError(PASSWORD_INVALID, "wrong password");
                }
                // The new password is compared with the stored one after the old one has matched.
                // Setting the same password answers PASSWORD_UNCHANGED (5013).
                if (c.need("newpasswd").equals(str(u, "_password"))) {
                    throw new ApiError(PASSWORD_UNCHANGED, "same password");
                }
                u.addProperty("_password", c.s("newpasswd"));
                return new JsonObject();
            }
            return resetPassword(c);
        });
        // The SMS reset under a second method name.
        on("updatePassword2", this::resetPassword);
        on("updateUserInfo", c -> {
            JsonObject u = c.user();
            // An absent or 0 user_id means the caller. Any other id must be the caller's own.
            if (c.has("user_id") && c.l("user_id") != 0 && c.l("user_id") != num(u, "user_id")) {
                throw new ApiError(PERMISSION_DENIED, "not your account");
            }
            // user_name changes the nickname, not the login name.
            if (c.has("user_name") && !c.s("user_name").isEmpty()) {
                u.addProperty("nickname", c.s("user_name"));
            }
            return userInfo(u);
        });
        on("getUserInfo", c -> userInfo(c.user()));
        on("userDetail", c -> {
            // Removes only the first 0 (List.remove with a boxed Long removes one occurrence). An
            // empty list, or a list of just that 0, means the caller. Unknown ids are skipped.
            List<Long> wanted = c.idList("id_list");
            wanted.remove(0L);
            if (wanted.isEmpty()) {
                wanted.add(c.uid());
            }
            List<JsonObject> out = new ArrayList<>();
            for (long id : wanted) {
                JsonObject u = cloud.get("user", id);
                if (u != null) {
                    out.add(userView(u));
                }
            }
            return listData(out);
        });
        on("userUpdate", c -> {
            JsonObject u = c.user();
            if (c.has("nickname")) {
                u.addProperty("nickname", c.s("nickname"));
            }
            if (c.has("icon")) {
                u.addProperty("icon", c.s("icon"));
            }
            return pick(u, "nickname", "icon", "user_id");
        });
        on("userSetting", c -> {
            List<JsonObject> out = new ArrayList<>();
            // Each stored setting is sent with its string length.
            for (Map.Entry<String, JsonElement> e : map(c.user(), "_settings").entrySet()) {
                String v = e.getValue().getAsString();
                out.add(obj("key", e.getKey(), "value", v, "length", v.length()));
            }
            return listData(out);
        });
        on("changeUserSetting", c -> {
            // A missing value is stored as "".
            map(c.user(), "_settings").addProperty(c.need("key"), c.s("value") == null ? "" : c.s("value"));
            return new JsonObject();
        });
        on("userCollect", c -> {
            // Replaces the whole stored device record with these four params. Absent ones are
            // simply not in it.
            c.user().add("_device", pick(c.p, "platform", "appversion", "devmodel", "devversion"));
            return new JsonObject();
        });
        on("userSetJPushId", c -> {
            c.user().add("_push_id", pick(c.p, "jpush_id", "type", "platform"));
            return new JsonObject();
        });
        on("userClearJPushId", c -> {
            c.user().remove("_push_id");
            return new JsonObject();
        });
        // the device calls of cn.nd.httpcloud (async/device): devices are toys, by ndevice_id
        on("getAuthorizeCode", c -> {
            // The 8-character code ties a device id and role to a later authCode call by whichever
            // user redeems it.
            c.user();
            String code = cloud.randomCode(8);
            cloud.insert("devauth", "id", obj("authCode", code, "ndevice_id", c.need("ndevice_id"),
                    "role", c.s("role") == null ? "" : c.s("role")));
            return obj("authCode", code);
        });
        on("getBindResult", c -> {
            // The device id the app gets back is the toy's id as a string. Devices and toys are
            // one table here.
            JsonObject toy = joinToy(c.user(), c.need("bind_code"));
            return obj("ndevice_id", String.valueOf(num(toy, "toy_id")));
        });
        // Always adds with role "user". addDevice takes the role from the params.
        on("bindUser", c -> {
            c.user();
            addDeviceUser(c.need("ndevice_id"), c.need("user_id"), "user");
            return new JsonObject();
        });
        on("addDevice", c -> {
            c.user();
            addDeviceUser(c.need("ndevice_id"), c.need("user_id"), c.s("role"));
            return new JsonObject();
        });
        // An empty or absent user_id lists every user of the device.
        on("getAuthorize", c -> {
            c.user();
            String dev = c.need("ndevice_id");
            String uid = c.s("user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : cloud.find("devuser", r -> dev.equals(str(r, "ndevice_id"))
                    && (uid == null || uid.isEmpty() || uid.equals(str(r, "user_id"))))) {
                JsonObject u = cloud.get("user", num(r, "user_id"));
                JsonObject row = pick(r, "user_id", "ndevice_id", "role");
                row.addProperty("userName", u == null ? "" : name(u));
                out.add(row);
            }
            // Wrapped in an object because the app's request for this method reads an object, not
            // a bare array.
            return obj("data", array(out)); // DeviceListRequest reads an object
        });
    }

    /**
     * After the new password is set, every token of the user is dropped, so any other logged-in
     * session has to log in again.
     */
    private JsonObject resetPassword(Call c) {
        String phone = c.s("phone");
        if (!validPhone(phone)) {
            throw new ApiError(PHONE_INVALID, "bad phone");
        }
        JsonObject u = userByPhone(phone);
        if (u == null) {
            throw new ApiError(USERNAME_NOT_FOUND, "no such user");
        }
        checkCode(phone, c.s("code"));
        u.addProperty("_password", c.need("newpasswd"));
        cloud.dropTokens(num(u, "user_id"));
        return new JsonObject();
    }

    /**
     * user_name falls back to the nickname for phone and WeChat accounts. email and sex are fixed
     * placeholders.
     */
    private static JsonObject userInfo(JsonObject u) {
        JsonObject o = pick(u, "user_id", "nickname", "icon");
        o.addProperty("user_name", str(u, "_user_name") != null ? str(u, "_user_name") : name(u));
        o.addProperty("phone", str(u, "_phone") == null ? "" : str(u, "_phone"));
        o.addProperty("email", "");
        o.addProperty("sex", 0);
        return o;
    }

    /**
     * At most one row per device and user pair. A second call for the pair leaves the first row's
     * role as it was.
     */
    private void addDeviceUser(String device, String userId, String role) {
        if (cloud.first("devuser", r -> device.equals(str(r, "ndevice_id")) && userId.equals(str(r, "user_id"))) == null) {
            cloud.insert("devuser", "id", obj("ndevice_id", device, "user_id", userId, "role", role == null ? "" : role));
        }
    }

    /** The setup call after login: the user's home on the server is made ready. */
    boolean setup(String userId) {
        synchronized (cloud) {
            try {
                JsonObject u = cloud.get("user", Long.parseLong(userId));
                if (u == null) {
                    return false;
                }
                u.addProperty("_setup", now());
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    // ================================================================== push log

    private void pushLog() {
        // One summary per sender. Messages are walked newest first, so the first message seen from
        // a sender supplies the title and time, and the LinkedHashMap orders senders by their
        // newest message. unread_cnt counts every unread message of that sender: three from the
        // requests account, two unread, give one row with unread_cnt 2.
        on("userPushLog", c -> {
            long me = c.uid();
            Map<Long, JsonObject> byFrom = new LinkedHashMap<>();
            for (JsonObject m : newestFirst(cloud.find("pushlog", m -> num(m, "msg_to") == me), "msg_time")) {
                long from = num(m, "msg_from");
                JsonObject s = byFrom.get(from);
                if (s == null) {
                    s = obj("msg_from", from, "msg_title", str(m, "msg_title"), "add_time", num(m, "msg_time"),
                            "unread_cnt", 0);
                    byFrom.put(from, s);
                }
                // Every pushlog row is made by notify with _read set, so the flag is always
                // present here.
                if (!m.get("_read").getAsBoolean()) {
                    s.addProperty("unread_cnt", num(s, "unread_cnt") + 1);
                }
            }
            return listData(new ArrayList<>(byFrom.values()));
        });
        // count is the sender's total, not the page size.
        on("userPageSubPushLog", c -> {
            long me = c.uid(), from = c.l("msg_from");
            List<JsonObject> all = newestFirst(cloud.find("pushlog",
                    m -> num(m, "msg_to") == me && num(m, "msg_from") == from), "msg_time");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(all, c.page(), c.rows())) {
                out.add(pub(m));
            }
            return obj("msgs", array(out), "count", all.size(), "page", c.page());
        });
        // Marks every message from that sender to the caller as read, not just one page.
        on("userReadPushLog", c -> {
            long me = c.uid(), from = c.l("msg_from");
            for (JsonObject m : cloud.find("pushlog", m -> num(m, "msg_to") == me && num(m, "msg_from") == from)) {
                m.addProperty("_read", true);
            }
            return new JsonObject();
        });
        // A message that is missing or belongs to someone else is ignored without an error.
        on("userDeletePushLog", c -> {
            JsonObject m = cloud.get("pushlog", c.l("msg_id"));
            if (m != null && num(m, "msg_to") == c.uid()) {
                cloud.remove("pushlog", c.l("msg_id"));
            }
            return new JsonObject();
        });
    }

    // ================================================================== groups, applications, mail

    private JsonObject newGroup(JsonObject owner, String name, String icon) {
        // The group is inserted before the owner is added, so the owner goes into the very array
        // stored with the group row.
        JsonObject g = obj("owner_id", num(owner, "user_id"), "name", name == null ? "" : name,
                "icon", icon == null ? "" : icon, "_users", new JsonArray(), "_toys", new JsonArray());
        cloud.insert("group", "group_id", g);
        addId(list(g, "_users"), num(owner, "user_id"));
        return g;
    }

    private JsonObject ownGroup(Call c) {
        JsonObject g = groupOf(c.uid());
        if (g == null) {
            throw new ApiError(PERMISSION_DENIED, "not in a group");
        }
        return g;
    }

    private JsonObject ownedGroup(Call c, long groupId) {
        JsonObject g = group(groupId);
        if (num(g, "owner_id") != c.uid()) {
            throw new ApiError(PERMISSION_DENIED, "not the group owner");
        }
        return g;
    }

    /** A member came or went; member_type as the app reads it (GroupMemberNotice): 0 a user, 1 a toy. */
    private void memberNotice(JsonObject g, String type, int memberType, JsonObject member, long actor) {
        // member_type 0 is a user and 1 a toy. The actor is excluded, so whoever made the change
        // gets no notice.
        JsonObject m = obj("type", type, "member_type", memberType, "group_id", num(g, "group_id"), "member", member);
        pushTo(ids(list(g, "_users")), actor, m);
    }

    /**
     * The user is removed before memberNotice, so the leaver is not among the group's receivers. A
     * kicked user (not the actor) gets the same notice directly. An emptied group is dismissed. An
     * owner who leaves hands ownership to the first remaining user: with users [5, 7, 9] and owner
     * 5 quitting, owner becomes 7.
     */
    private void leaveGroup(JsonObject g, long uid, long actor) {
        JsonObject u = cloud.get("user", uid);
        removeId(list(g, "_users"), uid);
        memberNotice(g, "quit", 0, u == null ? obj("user_id", uid) : userView(u), actor);
        if (uid != actor) {
            push.push(uid, obj("type", "quit", "member_type", 0, "group_id", num(g, "group_id"),
                    "member", u == null ? obj("user_id", uid) : userView(u)));
        }
        if (list(g, "_users").size() == 0) {
            dismiss(g, actor);
        } else if (num(g, "owner_id") == uid) {
            g.addProperty("owner_id", list(g, "_users").get(0).getAsLong());
        }
    }

    /**
     * Toys are set back to _group 0 so they no longer count as anyone's. Each user but the actor
     * is told they quit, and then the row is removed.
     */
    private void dismiss(JsonObject g, long actor) {
        for (long t : ids(list(g, "_toys"))) {
            JsonObject toy = cloud.get("toy", t);
            if (toy != null) {
                toy.addProperty("_group", 0);
            }
        }
        for (long u : ids(list(g, "_users"))) {
            if (u != actor) {
                JsonObject row = cloud.get("user", u);
                push.push(u, obj("type", "quit", "member_type", 0, "group_id", num(g, "group_id"),
                        "member", row == null ? obj("user_id", u) : userView(row)));
            }
        }
        cloud.remove("group", num(g, "group_id"));
    }

    /** Answers an application of any kind (group, chum or friend) by its id. */
    private void processApply(Call c, long applyId, boolean agree, long msgId) {
        // Group applications, and chum or friend applications between toys, share the apply table.
        // Only pending rows are answered, and APPLY_GONE covers both a missing row and a handled
        // one.
        JsonObject a = cloud.get("apply", applyId);
        if (a == null || !"pending".equals(str(a, "_status"))) {
            throw new ApiError(APPLY_GONE, "the application is no longer there");
        }
        String kind = str(a, "_kind");
        long me = c.uid();
        // A group application is answered by the group's owner (ownedGroup). If the applicant has
        // joined another family meanwhile, the application is dropped and the answer is
        // JOINED_OTHER_GROUP.
        if ("group".equals(kind)) {
            JsonObject g = ownedGroup(c, num(a, "_group"));
            long applicant = num(a, "user_id");
            if (agree) {
                JsonObject other = groupOf(applicant);
                if (other != null && other != g) {
                    cloud.remove("apply", applyId);
                    throw new ApiError(JOINED_OTHER_GROUP, "already in another family");
                }
                addId(list(g, "_users"), applicant);
                JsonObject u = cloud.get("user", applicant);
                memberNotice(g, "enter", 0, userView(u), me);
            }
        } else {
            // For toy applications the caller must be in the target toy's family.
            JsonObject target = toy(num(a, "target_id"));
            if (!usersOfToy(target).contains(me)) {
                throw new ApiError(PERMISSION_DENIED, "not your toy");
            }
            JsonObject from = cloud.get("toy", num(a, "toy_id"));
            if (agree && from != null) {
                // Links are directed and made both ways. The applicant toy's link to the target
                // keeps the alias and voice given when applying, and the target's link back takes
                // the nickname and voice from this reply's params.
                link(kind, num(from, "toy_id"), num(target, "toy_id"), str(a, "_alias_of_target"), str(a, "_voice"));
                link(kind, num(target, "toy_id"), num(from, "toy_id"), str(c.p, "nickname"), str(c.p, "voice"));
            }
            // The applicant's family is told the outcome, agree or refuse, through the messages
            // account and with the same body in the log and the push.
            if (from != null) {
                String type = "chum".equals(kind) ? "chum_reply" : "friend_reply";
                JsonObject body = obj("msg_title", name(target), "msg_content", agree ? "agree" : "refuse",
                        "toy_id", num(from, "toy_id"), "target_id", num(target, "toy_id"), "apply_id", applyId,
                        "toy_name", name(target), "agree", agree ? 1 : 0);
                for (long u : usersOfToy(from)) {
                    notify(u, FROM_MESSAGES, type, name(target), agree ? "agree" : "refuse", body, body);
                }
            }
        }
        // Reached for both agree and refuse, so an application can be answered only once. The
        // caller's log row for it is marked read, and a msg_id of another user is left alone.
        cloud.remove("apply", applyId);
        JsonObject log = cloud.get("pushlog", msgId);
        if (log != null && num(log, "msg_to") == me) {
            log.addProperty("_read", true);
        }
    }

    private void groupsAndMail() {
        // A user may own or be in only one family, so this refuses a second one.
        on("groupAdd", c -> {
            JsonObject u = c.user();
            if (groupOf(c.uid()) != null) {
                throw new ApiError(JOINED_OTHER_GROUP, "already in a family");
            }
            JsonObject g = newGroup(u, c.s("name"), c.s("icon"));
            return obj("group_id", num(g, "group_id"), "group_name", str(g, "name"), "owner_id", c.uid(),
                    "icon", str(g, "icon"));
        });
        on("groupUpdate", c -> {
            JsonObject g = ownedGroup(c, c.l("group_id"));
            if (c.has("name")) {
                g.addProperty("name", c.s("name"));
            }
            if (c.has("icon")) {
                g.addProperty("icon", c.s("icon"));
            }
            return pick(g, "group_id", "name", "owner_id", "icon");
        });
        // With no ids, lists the caller's groups. With ids, lists those groups whether or not the
        // caller is a member. Unknown ids are skipped.
        on("groupDetail", c -> {
            long me = c.uid();
            List<Long> wanted = c.idList("id_list");
            List<JsonObject> out = new ArrayList<>();
            if (wanted.isEmpty()) {
                for (JsonObject g : cloud.find("group", g -> contains(list(g, "_users"), me))) {
                    out.add(groupDetail(g));
                }
            } else {
                for (long id : wanted) {
                    JsonObject g = cloud.get("group", id);
                    if (g != null) {
                        out.add(groupDetail(g));
                    }
                }
            }
            return listData(out);
        });
        // Any group by id; needs only a session.
        on("groupSearch", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (long id : c.idList("id_list")) {
                JsonObject g = cloud.get("group", id);
                if (g != null) {
                    out.add(groupDetail(g));
                }
            }
            return listData(out);
        });
        on("groupDismiss", c -> {
            dismiss(ownedGroup(c, c.l("group_id")), c.uid());
            return new JsonObject();
        });
        on("groupQuit", c -> {
            JsonObject g = group(c.l("group_id"));
            if (!contains(list(g, "_users"), c.uid())) {
                throw new ApiError(PERMISSION_DENIED, "not in the group");
            }
            leaveGroup(g, c.uid(), c.uid());
            return new JsonObject();
        });
        // The group_id param is not read: the group is the caller's own, and the caller must own
        // it. Kicking oneself or a non-member answers PARAMS_INVALID.
        on("groupKickout", c -> {
            JsonObject g = ownedGroup(c, ownGroup(c).get("group_id").getAsLong());
            long who = c.l("user_id");
            if (!contains(list(g, "_users"), who) || who == c.uid()) {
                throw new ApiError(PARAMS_INVALID, "not a member");
            }
            leaveGroup(g, who, c.uid());
            return new JsonObject();
        });
        // A caller without a family gets a new group named after the caller. putToyInGroup then
        // moves the toy out of any old group.
        on("groupAddToy", c -> {
            JsonObject toy = toy(c.l("toy_id"));
            JsonObject g = groupOf(c.uid());
            if (g == null) {
                g = newGroup(c.user(), name(c.user()), "");
            }
            putToyInGroup(toy, g, c.uid());
            return new JsonObject();
        });
        on("groupInviteCode", c -> {
            JsonObject g = group(c.l("group_id"));
            if (!contains(list(g, "_users"), c.uid())) {
                throw new ApiError(PERMISSION_DENIED, "not in the group");
            }
            // Made once per group and then kept, so every member shares the same invite code.
            if (str(g, "_invite") == null) {
                g.addProperty("_invite", cloud.randomCode(6));
            }
            return obj("inviteCode", str(g, "_invite"));
        });
        // Joining a group one is already in succeeds without doing anything. A repeat application
        // reuses the existing row, refreshes its nickname, icon and content, and notifies the
        // owner again.
        on("groupApplyJoin", c -> {
            JsonObject me = c.user();
            JsonObject g = group(c.l("group_id"));
            if (contains(list(g, "_users"), c.uid())) {
                return new JsonObject();
            }
            JsonObject a = cloud.first("apply", r -> "group".equals(str(r, "_kind"))
                    && num(r, "_group") == num(g, "group_id") && num(r, "user_id") == c.uid());
            if (a == null) {
                a = cloud.insert("apply", "apply_id", obj("_kind", "group", "_status", "pending",
                        "_group", num(g, "group_id"), "user_id", c.uid()));
            }
            a.addProperty("nickname", name(me));
            a.addProperty("icon", str(me, "icon"));
            a.addProperty("content", c.s("content") == null ? "" : c.s("content"));
            JsonObject info = pick(a, "user_id", "nickname", "icon", "content");
            info.addProperty("apply_id", String.valueOf(num(a, "apply_id")));
            info.addProperty("message", name(me) + ": " + str(a, "content"));
            // The push carries the application as a JSON string under "apply", while the log row
            // keeps it as an object in msg_obj.
            JsonObject body = obj("apply", info.toString());
            notify(num(g, "owner_id"), FROM_REQUESTS, "apply", name(me), str(a, "content"),
                    obj("apply", info, "apply_id", num(a, "apply_id"), "group_id", num(g, "group_id")), body);
            return new JsonObject();
        });
        // Lists applications to every group the caller owns. Handled ones are removed by
        // processApply, so only pending ones remain.
        on("groupQueryApply", c -> {
            long me = c.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : cloud.find("apply", r -> "group".equals(str(r, "_kind")))) {
                JsonObject g = cloud.get("group", num(a, "_group"));
                if (g != null && num(g, "owner_id") == me) {
                    JsonObject info = pick(a, "user_id", "nickname", "icon", "content");
                    info.addProperty("apply_id", String.valueOf(num(a, "apply_id")));
                    out.add(info);
                }
            }
            return listData(out);
        });
        on("groupProcessApply", c -> {
            processApply(c, c.l("apply_id"), c.l("agree") == 1, c.l("msg_id"));
            return new JsonObject();
        });

        // mail: group chat
        on("mailSend", c -> {
            // The sender counts as having read their own mail. The other members are pushed the
            // mail.
            long me = c.uid();
            JsonObject g = group(c.l("group_id"));
            if (!contains(list(g, "_users"), me)) {
                throw new ApiError(PERMISSION_DENIED, "not in the group");
            }
            JsonObject mail = cloud.insert("mail", "mail_id", obj("send_id", me, "receive_id", num(g, "group_id"),
                    "send_type", 0, "mail_type", c.l("mail_type"), "content", c.s("content") == null ? "" : c.s("content"),
                    "send_time", now(), "duration", c.l("duration"), "url", c.s("url") == null ? "" : c.s("url"),
                    "_read", new JsonArray()));
            addId(list(mail, "_read"), me);
            pushTo(ids(list(g, "_users")), me, obj("type", "mail", "mail", pub(mail), "group_id", num(g, "group_id")));
            return obj("send_time", num(mail, "send_time"));
        });
        on("mailQuery", c -> {
            // Without min_time, or with a negative one, only the last 20 mails by id are sent. A
            // min_time of 0 is kept as given, and since mailsOf ignores a bound of 0 or less, it
            // returns every mail.
            List<JsonObject> mails = mailsOf(c.uid(), c.l("min_time"), c.has("max_time") ? c.l("max_time") : -1);
            if (!c.has("min_time") || c.l("min_time") < 0) {
                mails = mails.subList(Math.max(0, mails.size() - 20), mails.size());
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : mails) {
                out.add(pub(m));
            }
            return listData(out);
        });
        on("mailUnreadCount", c -> {
            long me = c.uid();
            int n = 0;
            for (JsonObject m : mailsOf(me, c.l("min_time"), c.has("max_time") ? c.l("max_time") : -1)) {
                if (!contains(list(m, "_read"), me)) {
                    n++;
                }
            }
            return obj("count", n);
        });
        on("mailMark", c -> {
            for (long id : c.idList("id_list")) {
                JsonObject m = cloud.get("mail", id);
                if (m != null) {
                    addId(list(m, "_read"), c.uid());
                }
            }
            return new JsonObject();
        });
        on("vmailHistory", c -> {
            // Lists the voice mails (duration above 0) of the toy's family that this toy has not
            // played yet, sent before max_time. A max_time of 0 or less means no upper bound.
            JsonObject toy = c.myToy("toy_id");
            long max = c.has("max_time") && c.l("max_time") > 0 ? c.l("max_time") : Long.MAX_VALUE;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : cloud.find("mail", m -> num(m, "receive_id") == num(toy, "_group")
                    && num(m, "duration") > 0 && num(m, "send_time") < max && !contains(list(m, "_vread"), num(toy, "toy_id")))) {
                out.add(obj("mail_id", num(m, "mail_id"), "send_id", num(m, "send_id"), "send_type", num(m, "send_type"),
                        "target_id", num(toy, "toy_id"), "target_type", 0, "send_time", num(m, "send_time"),
                        "duration", num(m, "duration"), "url", str(m, "url")));
            }
            return listData(out);
        });
        on("vmailMark", c -> {
            // Marks the mails heard for every toy of the caller's family, not just one. Mails of
            // other groups are skipped.
            JsonObject g = ownGroup(c);
            for (long id : c.idList("id_list")) {
                JsonObject m = cloud.get("mail", id);
                if (m != null && num(m, "receive_id") == num(g, "group_id")) {
                    for (long t : ids(list(g, "_toys"))) {
                        addId(list(m, "_vread"), t);
                    }
                }
            }
            return new JsonObject();
        });

        // greetings: a voice greeting goes to the other users of the sender's family
        on("mailSendGreeting", c -> {
            // Recipients are fixed when the greeting is sent: the family's other users at that
            // moment. A sender with no family still stores a greeting that no one receives.
            long me = c.uid();
            JsonObject g = groupOf(me);
            JsonArray to = new JsonArray();
            if (g != null) {
                for (long u : ids(list(g, "_users"))) {
                    if (u != me) {
                        to.add(u);
                    }
                }
            }
            JsonObject gr = cloud.insert("greeting", "greeting_id", obj("sender_id", me, "duration", c.l("duration"),
                    "url", c.need("url"), "addtime", now(), "praise", 0, "_to", to, "_praised", new JsonArray()));
            for (long u : ids(to)) {
                notify(u, FROM_MESSAGES, "greeting_recv", name(c.user()), "",
                        obj("greeting_id", num(gr, "greeting_id")), obj("greeting_id", num(gr, "greeting_id")));
            }
            return obj("send_time", num(gr, "addtime"));
        });
        on("mailGreeting", c -> {
            long me = c.uid();
            // type 1 lists greetings the caller sent, and any other value lists the ones received.
            // is_praise tells whether the caller praised each one.
            boolean sent = c.l("type") == 1;
            List<JsonObject> all = newestFirst(cloud.find("greeting", gr -> sent ? num(gr, "sender_id") == me
                    : contains(list(gr, "_to"), me)), "addtime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gr : page(all, c.page(), c.rows())) {
                JsonObject o = pub(gr);
                o.addProperty("is_praise", contains(list(gr, "_praised"), me) ? 1 : 0);
                out.add(o);
            }
            return obj("count", all.size(), "page", c.page(), "list", array(out));
        });
        // Only a recipient may praise. Praise 1 adds the caller once and notifies the sender only
        // the first time, and any other value withdraws it. The praise count is recalculated from
        // the set, so repeated calls cannot inflate it.
        on("mailGreetingPraise", c -> {
            long me = c.uid();
            JsonObject gr = cloud.get("greeting", c.l("greeting_id"));
            if (gr == null || !contains(list(gr, "_to"), me)) {
                throw new ApiError(PARAMS_INVALID, "no such greeting");
            }
            boolean praise = c.l("praise") == 1;
            boolean had = contains(list(gr, "_praised"), me);
            if (praise && !had) {
                addId(list(gr, "_praised"), me);
                notify(num(gr, "sender_id"), FROM_MESSAGES, "greeting_praise", name(c.user()), "",
                        obj("greeting_id", num(gr, "greeting_id")), obj("greeting_id", num(gr, "greeting_id")));
            } else if (!praise && had) {
                removeId(list(gr, "_praised"), me);
            }
            gr.addProperty("praise", list(gr, "_praised").size());
            return new JsonObject();
        });
        // total is the praise the caller's greetings received, count the greetings received,
        // send_praise the greetings the caller praised, and send_greeting the greetings sent.
        on("mailGreetingPraiseTotal", c -> {
            long me = c.uid();
            int total = 0, sentPraise = 0, received = 0, sentGreeting = 0;
            for (JsonObject gr : cloud.find("greeting", gr -> true)) {
                if (num(gr, "sender_id") == me) {
                    sentGreeting++;
                    total += list(gr, "_praised").size();
                }
                if (contains(list(gr, "_to"), me)) {
                    received++;
                }
                if (contains(list(gr, "_praised"), me)) {
                    sentPraise++;
                }
            }
            return obj("total", total, "count", received, "send_praise", sentPraise, "send_greeting", sentGreeting);
        });

        // favourites: saved chat mails
        on("mailFavAdd", c -> {
            // The saved mails are copied in, so later changes to the request object cannot alter
            // the favourite. addtime is text for display, and _time is the number mailFavPage
            // sorts on.
            JsonArray mails = c.p.has("mails") && c.p.get("mails").isJsonArray() ? c.p.getAsJsonArray("mails") : new JsonArray();
            JsonObject f = cloud.insert("fav", "fav_id", obj("desc", c.s("desc") == null ? "" : c.s("desc"),
                    "addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()),
                    "_time", now(), "mails", mails.deepCopy(), "_owner", c.uid()));
            return obj("fav_id", num(f, "fav_id"));
        });
        on("mailFavDelete", c -> {
            myFav(c);
            cloud.remove("fav", c.l("fav_id"));
            return new JsonObject();
        });
        on("mailFavUpdate", c -> {
            myFav(c).addProperty("desc", c.s("desc") == null ? "" : c.s("desc"));
            return new JsonObject();
        });
        on("mailFavGet", c -> obj("fav", pub(myFav(c))));
        on("mailFavPage", c -> {
            long me = c.uid();
            List<JsonObject> all = newestFirst(cloud.find("fav", f -> num(f, "_owner") == me), "_time");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : page(all, c.page(), c.rows())) {
                out.add(pick(f, "fav_id", "desc", "addtime"));
            }
            return obj("count", all.size(), "page", c.page(), "favs", array(out));
        });
    }

    /**
     * Another user's favourite answers the same as a missing one.
     */
    private JsonObject myFav(Call c) {
        JsonObject f = cloud.get("fav", c.l("fav_id"));
        if (f == null || num(f, "_owner") != c.uid()) {
            throw new ApiError(PARAMS_INVALID, "no such favourite");
        }
        return f;
    }

    /** The mails of the user's groups, oldest first, sent after min (when >= 0) and before max. */
    private List<JsonObject> mailsOf(long uid, long min, long max) {
        List<JsonObject> out = cloud.find("mail", m -> {
            JsonObject g = cloud.get("group", num(m, "receive_id"));
            long t = num(m, "send_time");
            return g != null && contains(list(g, "_users"), uid) && (min <= 0 || t > min) && (max <= 0 || t < max);
        });
        out.sort(Comparator.comparingLong(m -> num(m, "mail_id")));
        return out;
    }

    // ================================================================== toys

    /**
     * A toy joins with its bind code: the toy that registered that code, or, the first time the
     * code is seen, a new toy. It joins the caller's family (a new one when the caller has none).
     */
    JsonObject joinToy(JsonObject user, String bindCode) {
        // The code is trimmed and must be 1 to 32 letters or digits: " AB12 " is accepted as
        // "AB12", and "ab-12" is refused.
        if (bindCode == null || !bindCode.trim().matches("[0-9A-Za-z]{1,32}")) {
            throw new ApiError(PARAMS_INVALID, "bad bind code");
        }
        JsonObject toy = toyWithCode(bindCode.trim());
        long uid = num(user, "user_id");
        JsonObject g = groupOf(uid);
        if (g == null) {
            g = newGroup(user, name(user), "");
        }
        // Skipped when the toy is already in the caller's family, so binding twice sends no
        // duplicate "enter" notice.
        if (num(toy, "_group") != num(g, "group_id")) {
            putToyInGroup(toy, g, uid);
        }
        // The binder's own app gets a bind push. The other members were told through memberNotice.
        push.push(uid, obj("type", "bind", "toy_id", num(toy, "toy_id")));
        return toy;
    }

    /** The toy that came online with this bind code; the first time the code is seen, a new toy. */
    JsonObject toyWithCode(String code) {
        // A new toy starts online with full battery, version "1.0", no family, and an alive record
        // in its data. That lets control calls work before the toy has reported anything.
        JsonObject toy = cloud.first("toy", t -> code.equals(str(t, "_bind_code")));
        if (toy == null) {
            toy = cloud.insert("toy", "toy_id", obj("nickname", "", "icon", "", "city", "", "lng", "", "lat", "",
                    "street", "", "gender", 0, "birthday", "", "_bind_code", code, "_online", true, "_group", 0,
                    "_electricity", 100, "_version", "1.0", "_data", new JsonObject(), "_settings", new JsonObject()));
            map(toy, "_data").add("alive", obj("alive", 1));
        }
        return toy;
    }

    /**
     * The old family is told the toy quit and the new one that it entered. When the toy is already
     * in g, only the enter notice is sent again.
     */
    private void putToyInGroup(JsonObject toy, JsonObject g, long actor) {
        JsonObject old = cloud.get("group", num(toy, "_group"));
        if (old != null && old != g) {
            removeId(list(old, "_toys"), num(toy, "toy_id"));
            memberNotice(old, "quit", 1, toyView(toy), actor);
        }
        addId(list(g, "_toys"), num(toy, "toy_id"));
        toy.addProperty("_group", num(g, "group_id"));
        memberNotice(g, "enter", 1, toyView(toy), actor);
    }

    /**
     * The control calls need the toy online and answer TOY_OFFLINE (2111) otherwise.
     */
    private JsonObject onlineToy(Call c, String key) {
        JsonObject toy = c.myToy(key);
        if (online(toy) == 0) {
            throw new ApiError(TOY_OFFLINE, "toy offline");
        }
        return toy;
    }

    /** Sets one of the toy's data keys and tells the family (the toy reports its state). */
    private void setToyData(JsonObject toy, String key, JsonObject value, long actor) {
        // The value is stored under the key in _data, replacing any old one, and pushed to the
        // family except the actor. Toy reports pass actor 0.
        map(toy, "_data").add(key, value);
        pushTo(usersOfToy(toy), actor, obj("type", "toy_data", "toy_id", num(toy, "toy_id"), "toy_name", name(toy),
                "key", key, "value", value));
    }

    /**
     * Turns a setting's text into what the toy is sent: "42" and " 7 " become numbers, "on" stays
     * text, and null becomes "".
     */
    private static JsonElement parsed(String v) {
        if (v == null) {
            return new JsonPrimitive("");
        }
        try {
            return new JsonPrimitive(Long.parseLong(v.trim()));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(v);
        }
    }

    /**
     * A copy, so the caller can change fields without touching the stored mode until setToyData
     * replaces it. A toy with no mode yet gets mode 0 and no media or album.
     */
    private JsonObject modeOf(JsonObject toy) {
        JsonElement m = map(toy, "_data").get("modechange");
        return m != null && m.isJsonObject() ? m.getAsJsonObject().deepCopy() : obj("mode", 0, "mediaid", 0, "albumid", 0);
    }

    /** What the toy reports as a device: "alive" (0 offline, 1 online, 2 asleep), "electricity" or a data key. */
    void toyReport(long toyId, String key, JsonElement value) {
        // Called by the device side, not through call(), so it locks the cloud itself.
        synchronized (cloud) {
            JsonObject toy = toy(toyId);
            // Battery is kept apart from _data and pushed to the whole family as toy_electricity.
            if ("electricity".equals(key)) {
                toy.addProperty("_electricity", value.getAsInt());
                pushTo(usersOfToy(toy), 0, obj("type", "toy_electricity", "toy_id", toyId, "electricity", value.getAsInt()));
                return;
            }
            // A bare value is wrapped as {key: value}, so _data always holds objects.
            JsonObject v = value.isJsonObject() ? value.getAsJsonObject() : obj(key, value);
            if ("alive".equals(key)) {
                // Any alive value other than 0 counts as online, so asleep (2) is online too.
                // Coming online finishes the downloads that were waiting.
                toy.addProperty("_online", num(v, "alive") != 0);
                if (num(v, "alive") != 0) {
                    finishDownloads(toy);
                }
            }
            setToyData(toy, key, v, 0);
        }
    }

    private void toys() {
        on("toyFind", c -> {
            String code = c.need("bind_code").trim();
            // When unknown codes may not make toys, the caller gets toy_id 0 and nothing is bound.
            // c.user() keeps the login requirement on this path as well.
            if (!joinOnFirstLookup && cloud.first("toy", t -> code.equals(str(t, "_bind_code"))) == null) {
                c.user();
                return obj("toy_id", 0, "nickname", "", "icon", ""); // no toy is online with that code yet
            }
            JsonObject toy = joinToy(c.user(), code);
            return pick(toy, "toy_id", "nickname", "icon");
        });
        on("toyDetail", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (long id : c.idList("id_list")) {
                JsonObject t = cloud.get("toy", id);
                if (t != null) {
                    out.add(toyView(t));
                }
            }
            return listData(out);
        });
        // Given fields are copied as raw JSON. The family is then sent an "enter" notice with the
        // new view, which is how the app hears the change.
        on("toyUpdate", c -> {
            JsonObject toy = c.myToy("toy_id");
            for (String k : new String[]{"nickname", "icon", "gender", "birthday", "city", "street", "lat", "lng"}) {
                if (c.has(k)) {
                    toy.add(k, c.p.get(k).deepCopy());
                }
            }
            JsonObject g = cloud.get("group", num(toy, "_group"));
            if (g != null) {
                memberNotice(g, "enter", 1, toyView(toy), c.uid());
            }
            return pick(toy, "toy_id", "nickname", "icon");
        });
        // Unbinds the toy from the caller's family and sets its _group to 0, so its family lists
        // and permission checks no longer include it.
        on("toyDelete", c -> { // unbind the toy from the family
            JsonObject toy = c.myToy("toy_id");
            JsonObject g = cloud.get("group", num(toy, "_group"));
            removeId(list(g, "_toys"), num(toy, "toy_id"));
            toy.addProperty("_group", 0);
            memberNotice(g, "quit", 1, toyView(toy), c.uid());
            return new JsonObject();
        });
        // The toys of the family of whoever has that phone or user name. An unknown person gives
        // an empty list.
        on("toySearchByPhone", c -> {
            c.user();
            JsonObject u = userByPhone(c.need("phone"));
            List<JsonObject> out = new ArrayList<>();
            JsonObject g = u == null ? null : groupOf(num(u, "user_id"));
            if (g != null) {
                for (long t : ids(list(g, "_toys"))) {
                    out.add(pick(toy(t), "toy_id", "nickname", "icon", "gender"));
                }
            }
            return listData(out);
        });
        on("toyMemberList", c -> { // the toy's recent plays, newest first (ItemApi.listToyTags reads MediaInfo rows)
            JsonObject toy = c.myToy("toy_id");
            // _played is kept oldest to newest (playOnToy appends), so it is reversed for newest
            // first.
            List<Long> played = ids(list(toy, "_played"));
            Collections.reverse(played);
            List<JsonObject> out = new ArrayList<>();
            for (long m : played) {
                JsonObject media = cloud.get("media", m);
                if (media != null) {
                    JsonObject row = mediaView(media);
                    row.addProperty("play_count", num(media, "play_count"));
                    out.add(row);
                }
            }
            return listData(out);
        });
        on("toyElectricity", c -> {
            JsonObject toy = c.myToy("toy_id");
            return obj("electricity", num(toy, "_electricity"), "isonline", online(toy));
        });
        // toyQueryData and toyPlayRecently give the same answer.
        on("toyQueryData", c -> toyData(c));
        on("toyPlayRecently", c -> toyData(c));
        on("toySetting", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonObject settings = map(toy, "_settings");
            List<JsonObject> out = new ArrayList<>();
            String keys = c.s("keys");
            // An empty or absent keys param lists every stored setting. Unknown keys are skipped.
            for (String k : keys == null || keys.isEmpty() ? settings.keySet().toArray(new String[0]) : keys.split(",")) {
                if (settings.has(k.trim())) {
                    String v = settings.get(k.trim()).getAsString();
                    out.add(obj("key", k.trim(), "value", v, "length", v.length()));
                }
            }
            return listData(out);
        });
        on("toyChangeSetting", c -> {
            JsonObject toy = onlineToy(c, "toy_id");
            String key = c.need("key");
            String value = c.s("value") == null ? "" : c.s("value");
            // Stored as text in _settings and pushed to the toy parsed, so "30" goes out as the
            // number 30.
            map(toy, "_settings").addProperty(key, value);
            setToyData(toy, key, obj(key, parsed(value)), c.uid());
            return new JsonObject();
        });
        on("toyChangeMode", c -> {
            JsonObject toy = onlineToy(c, "toy_id");
            // Only the mode changes. The media and album the toy was playing are kept.
            JsonObject mode = modeOf(toy);
            mode.addProperty("mode", c.l("mode"));
            setToyData(toy, "modechange", mode, c.uid());
            return obj("isonline", online(toy));
        });
        on("toyControlPlay", c -> {
            JsonObject toy = onlineToy(c, "toy_id");
            setToyData(toy, "play", obj("play", c.l("offset")), c.uid());
            return new JsonObject();
        });
        on("toyPlayMedia", c -> {
            JsonObject toy = onlineToy(c, "toy_id");
            playOnToy(c, toy, c.l("media_id"), 0);
            return new JsonObject();
        });
        on("toyChangeTheme", c -> {
            JsonObject toy = onlineToy(c, "toy_id");
            // The theme must exist. The choice is stored on the toy and pushed to the family
            // without the caller, and it is not written to _data.
            if (cloud.get("theme", c.l("theme_id")) == null) {
                throw new ApiError(PARAMS_INVALID, "no such theme");
            }
            toy.addProperty("_theme", c.l("theme_id"));
            pushTo(usersOfToy(toy), c.uid(), obj("type", "theme", "theme_id", c.l("theme_id")));
            return new JsonObject();
        });
        on("toyTheme", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonObject th = cloud.get("theme", num(toy, "_theme"));
            return th == null ? new JsonObject() : pick(th, "theme_id", "name", "icon", "preview_url");
        });
        on("toyThemeList", c -> {
            JsonObject toy = c.myToy("toy_id");
            long trp = c.l("trp_id");
            List<JsonObject> out = new ArrayList<>();
            // A trp_id of 0 or less lists every theme, and themes without a trp_id are listed
            // under any trp_id.
            for (JsonObject th : cloud.find("theme", th -> trp <= 0 || !th.has("trp_id") || num(th, "trp_id") == trp)) {
                JsonObject o = pick(th, "theme_id", "name", "icon", "preview_url");
                o.addProperty("status", num(toy, "_theme") == num(th, "theme_id") ? 1 : 0);
                out.add(o);
            }
            return listData(out);
        });
        on("toyVersion", c -> {
            JsonObject toy = c.myToy("toy_id");
            // Priority: the published firmware, then the toy's own _latest_version, then the
            // version it runs (which means "no update").
            String latest = latestFirmware != null ? latestFirmware
                    : str(toy, "_latest_version") != null ? str(toy, "_latest_version") : str(toy, "_version");
            return obj("toy_id", num(toy, "toy_id"), "desc", "", "version", str(toy, "_version"),
                    "latest_version", latest, "ext", "");
        });
        on("toyUpgrade", c -> {
            JsonObject toy = onlineToy(c, "toy_id");
            String v = c.s("version");
            // Takes the version as given. An absent or empty version keeps the current one.
            toy.addProperty("_version", v == null || v.isEmpty() ? str(toy, "_version") : v);
            return new JsonObject();
        });
        on("toyStat", c -> {
            JsonObject toy = c.myToy("toy_id");
            long id = num(toy, "toy_id");
            // Counts only the family voice mails this toy has played (vmailMark adds it to
            // _vread).
            int mails = cloud.find("mail", m -> num(m, "receive_id") == num(toy, "_group") && contains(list(m, "_vread"), id)).size();
            int plays = list(toy, "_played").size();
            return obj("toy_id", id, "mail_count", mails, "play_count", plays, "robot_count", 0, "history", new JsonArray());
        });

        // downloads onto the toy
        on("toyNotifyDownload", c -> {
            JsonObject toy = c.myToy("toy_id");
            addDownload(toy, 1, c.l("media_id"));
            return new JsonObject();
        });
        on("toyMediaDownload", c -> {
            JsonObject toy = c.myToy("toy_id");
            addDownload(toy, 1, c.l("media_id"));
            addToToyAlbum(toy, c.l("album_id"), c.l("media_id"));
            return new JsonObject();
        });
        on("toyAlbumDownload", c -> {
            JsonObject toy = c.myToy("toy_id");
            for (long m : c.idList("medialist")) {
                addDownload(toy, 1, m);
                addToToyAlbum(toy, c.l("album_id"), m);
            }
            return new JsonObject();
        });
        // Replaces the toy's whole copy of that album with exactly these ids. Each id is also
        // queued for download.
        on("toyChangeAlbum", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonArray l = new JsonArray();
            for (long m : c.idList("medialist")) {
                l.add(m);
                addDownload(toy, 1, m);
            }
            map(toy, "_albums").add(String.valueOf(c.l("album_id")), l);
            return new JsonObject();
        });
        on("toyDownloadInfo", c -> {
            JsonObject toy = c.myToy("toy_id");
            int done = 0, doing = 0;
            for (JsonElement d : list(toy, "_downloads")) {
                // flag 1 is downloaded, and anything else is still pending.
                if (num(d.getAsJsonObject(), "flag") == 1) {
                    done++;
                } else {
                    doing++;
                }
            }
            return obj("downloading", doing, "downloaded", done);
        });
        on("toyQueryDownload", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonObject d = downloadOf(toy, 1, c.l("media_id"));
            return d == null ? new JsonObject() : d;
        });
        on("toyQueryDownloadMedia", c -> {
            JsonObject toy = c.myToy("toy_id");
            // 1 keeps downloaded rows, 2 keeps pending ones (flag 0), and other values are
            // compared with the flag directly, so 0 also keeps pending ones. Without the param
            // every media download is listed. Non-media downloads never appear.
            long want = c.has("download") ? c.l("download") : -1; // 1 downloaded, 2 still on its way (flag 0)
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : list(toy, "_downloads")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject m = num(d, "content_type") == 1 ? cloud.get("media", num(d, "content_id")) : null;
                if (m != null && (want < 0 || num(d, "flag") == (want == 2 ? 0 : want))) {
                    JsonObject o = mediaView(m);
                    o.addProperty("download", num(d, "flag"));
                    out.add(o);
                }
            }
            // The downloads were collected in the order they were added, so reversing puts the
            // newest first before paging.
            Collections.reverse(out);
            return listData(page(out, c.page(), c.rows()));
        });
        on("toyQueryAlbum", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : map(toy, "_albums").entrySet()) {
                // The keys of _albums are album ids written as text by the handlers.
                long aid = Long.parseLong(e.getKey());
                if (c.l("album_id") > 0 && aid != c.l("album_id")) {
                    continue;
                }
                JsonObject a = cloud.get("album", aid);
                // An album deleted on the server still shows, with its id and an empty name, while
                // the toy keeps its copy.
                JsonObject o = a == null ? obj("album_id", aid, "name", "") : albumView(a);
                o.addProperty("download_count", e.getValue().getAsJsonArray().size());
                out.add(o);
            }
            return listData(page(out, c.page(), c.rows()));
        });
        on("toyAlbumDetail", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonElement l = map(toy, "_albums").get(String.valueOf(c.l("album_id")));
            List<JsonObject> out = new ArrayList<>();
            for (long m : l == null ? new ArrayList<Long>() : ids(l.getAsJsonArray())) {
                JsonObject media = cloud.get("media", m);
                if (media != null) {
                    JsonObject o = mediaView(media);
                    JsonObject d = downloadOf(toy, 1, m);
                    o.addProperty("download", d == null ? 0 : num(d, "flag"));
                    out.add(o);
                }
            }
            return listData(page(out, c.page(), c.rows()));
        });
        on("toyQueryMediaStatus", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (long m : c.idList("medialist")) {
                JsonObject d = downloadOf(toy, 1, m);
                out.add(obj("media_id", m, "download", d == null ? 0 : num(d, "flag")));
            }
            return listData(out);
        });
        on("downloadAdd", c -> {
            JsonObject toy = c.myToy("toy_id");
            addDownload(toy, c.l("content_type"), c.l("content_id"));
            return new JsonObject();
        });
        // The same as downloadAdd, for a list of ids sharing one content type.
        on("downloadAddLegacy", c -> {
            JsonObject toy = c.myToy("toy_id");
            for (long id : c.idList("content_id")) {
                addDownload(toy, c.l("content_type"), id);
            }
            return new JsonObject();
        });
        on("downloadQuery", c -> {
            JsonObject toy = c.myToy("toy_id");
            // A content_type of 0 or less lists every download. Rows are copied so the answer
            // cannot change the toy's state.
            long type = c.l("content_type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : list(toy, "_downloads")) {
                if (type <= 0 || num(e.getAsJsonObject(), "content_type") == type) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
            return listData(out);
        });
        on("mediaUndownload", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : list(toy, "_downloads")) {
                if (num(e.getAsJsonObject(), "flag") == 0) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
            return listData(out);
        });
    }

    /**
     * Keys may come as a JSON array or a comma-separated string, with no keys meaning all of them.
     * Keys the toy has no data for are skipped.
     */
    private JsonObject toyData(Call c) {
        JsonObject toy = c.myToy("toy_id");
        JsonObject data = map(toy, "_data");
        List<String> keys = new ArrayList<>();
        JsonElement k = c.p.get("keys");
        if (k != null && k.isJsonArray()) {
            for (JsonElement e : k.getAsJsonArray()) {
                keys.add(e.getAsString());
            }
        } else if (k != null && !k.isJsonNull()) {
            for (String s : k.getAsString().split(",")) {
                keys.add(s.trim());
            }
        }
        if (keys.isEmpty()) {
            keys.addAll(data.keySet());
        }
        List<JsonObject> elems = new ArrayList<>();
        for (String key : keys) {
            if (data.has(key)) {
                elems.add(obj("key", key, "name", key, "value", data.get(key).deepCopy()));
            }
        }
        return obj("isonline", online(toy), "elems", array(elems));
    }

    /**
     * Makes the toy play by changing its mode record: mediaid is set, and albumid only when one is
     * given, so the previous album stays otherwise. The media moves to the end of _played without
     * being repeated, and its play_count rises by one.
     */
    private void playOnToy(Call c, JsonObject toy, long mediaId, long albumId) {
        JsonObject media = cloud.get("media", mediaId);
        if (media == null) {
            throw new ApiError(PARAMS_INVALID, "no such media");
        }
        JsonObject mode = modeOf(toy);
        mode.addProperty("mediaid", mediaId);
        if (albumId > 0) {
            mode.addProperty("albumid", albumId);
        }
        setToyData(toy, "modechange", mode, c.uid());
        JsonArray played = list(toy, "_played");
        removeId(played, mediaId);
        played.add(mediaId);
        media.addProperty("play_count", num(media, "play_count") + 1);
    }

    /**
     * Each type and id pair appears at most once (addDownload checks first), so the first match is
     * the only one.
     */
    private JsonObject downloadOf(JsonObject toy, long type, long id) {
        for (JsonElement e : list(toy, "_downloads")) {
            JsonObject d = e.getAsJsonObject();
            if (num(d, "content_type") == type && num(d, "content_id") == id) {
                return d;
            }
        }
        return null;
    }

    /** The toy downloads the content: at once when online, else when it comes back. */
    private void addDownload(JsonObject toy, long type, long id) {
        if (downloadOf(toy, type, id) != null) {
            return;
        }
        JsonObject content = cloud.get(type == 2 ? "album" : type == 3 ? "theme" : "media", id);
        long downloadId = num(map(toy, "_counters"), "download") + 1;
        map(toy, "_counters").addProperty("download", downloadId);
        JsonObject d = obj("toy_id", num(toy, "toy_id"), "download_id", downloadId, "content_type", type,
                "content_name", content == null ? "" : str(content, "name"), "content_id", id,
                "url", content == null ? "" : str(content, "url"), "ext", "", "flag", 0);
        list(toy, "_downloads").add(d);
        if (online(toy) == 1) {
            finishDownloads(toy);
        }
    }

    /**
     * Marks every pending download done and pushes one download notice each to the whole family.
     * media_id is 0 for content other than media.
     */
    private void finishDownloads(JsonObject toy) {
        for (JsonElement e : list(toy, "_downloads")) {
            JsonObject d = e.getAsJsonObject();
            if (num(d, "flag") == 0) {
                d.addProperty("flag", 1);
                pushTo(usersOfToy(toy), 0, obj("type", "download", "media_id",
                        num(d, "content_type") == 1 ? num(d, "content_id") : 0, "third_id", 0, "toy_id", num(toy, "toy_id")));
            }
        }
    }

    private static void addToToyAlbum(JsonObject toy, long albumId, long mediaId) {
        // An album id of 0 or less means "no album" and only the download is queued. The list is
        // written back because it may be a new array that is not yet in _albums.
        if (albumId > 0) {
            JsonObject albums = map(toy, "_albums");
            JsonArray l = albums.has(String.valueOf(albumId)) ? albums.getAsJsonArray(String.valueOf(albumId)) : new JsonArray();
            addId(l, mediaId);
            albums.add(String.valueOf(albumId), l);
        }
    }

    // ================================================================== friends, chums, contacts (toy to toy)

    private JsonObject linkOf(String kind, long toy, long other) {
        return cloud.first("link", r -> kind.equals(str(r, "_kind")) && num(r, "toy_id") == toy && num(r, "other_id") == other);
    }

    /**
     * Makes the row once. A null alias or voice leaves the stored one, so a repeated link call
     * does not wipe names.
     */
    private void link(String kind, long toy, long other, String alias, String voice) {
        JsonObject r = linkOf(kind, toy, other);
        if (r == null) {
            r = cloud.insert("link", "link_id", obj("_kind", kind, "toy_id", toy, "other_id", other, "time", now()));
        }
        if (alias != null) {
            r.addProperty("alias", alias);
        }
        if (voice != null) {
            r.addProperty("voice", voice);
        }
    }

    /**
     * Removes the link in both directions, so either toy can end the relation for both.
     */
    private void unlink(String kind, long a, long b) {
        for (JsonObject r : cloud.find("link", r -> kind.equals(str(r, "_kind"))
                && ((num(r, "toy_id") == a && num(r, "other_id") == b) || (num(r, "toy_id") == b && num(r, "other_id") == a)))) {
            cloud.remove("link", num(r, "link_id"));
        }
    }

    private List<JsonObject> linksOf(String kind, long toy) {
        return cloud.find("link", r -> kind.equals(str(r, "_kind")) && num(r, "toy_id") == toy);
    }

    /** An application from the caller's toy to another toy; 2300 when one is already waiting. */
    private JsonObject applyToToy(Call c, String kind, JsonObject from, JsonObject target, String desc,
                                  String alias, String voice) {
        // A toy cannot apply to itself. A second application in the same direction answers
        // APPLY_ALREADY_SENT (2300), while the other toy may still apply back.
        long fromId = num(from, "toy_id"), targetId = num(target, "toy_id");
        if (fromId == targetId) {
            throw new ApiError(PARAMS_INVALID, "same toy");
        }
        if (cloud.first("apply", r -> kind.equals(str(r, "_kind")) && num(r, "toy_id") == fromId
                && num(r, "target_id") == targetId) != null) {
            throw new ApiError(APPLY_ALREADY_SENT, "application already sent");
        }
        JsonObject a = cloud.insert("apply", "apply_id", obj("_kind", kind, "_status", "pending", "toy_id", fromId,
                "target_id", targetId, "apply_des", desc == null ? "" : desc, "_alias_of_target", alias,
                "_voice", voice, "_from_user", c.uid()));
        String type = "chum".equals(kind) ? "chum_apply" : "friend_apply";
        // as in the request, toy_id applies to target_id (the message centre opens target_id's playmates)
        JsonObject body = obj("msg_title", name(from), "msg_content", desc == null ? "" : desc,
                "toy_id", fromId, "target_id", targetId, "apply_id", num(a, "apply_id"), "toy_name", name(from),
                "sour_toy_id", fromId, "sour_toy_name", name(from), "target_toy_id", targetId);
        // Each user of the target's family gets the request in the requests account's log.
        for (long u : usersOfToy(target)) {
            notify(u, FROM_REQUESTS, type, name(from), desc == null ? "" : desc, body, body);
        }
        return a;
    }

    private JsonObject pendingBetween(String kind, long from, long target) {
        return cloud.first("apply", r -> kind.equals(str(r, "_kind")) && num(r, "toy_id") == from && num(r, "target_id") == target);
    }

    private void toyRelations() {
        // friends between toys
        on("friendApply", c -> {
            JsonObject from = c.myToy("sour_toy_id");
            JsonObject target = toy(c.l("target_toy_id"));
            if (linkOf("friend", num(from, "toy_id"), num(target, "toy_id")) != null) {
                return new JsonObject();
            }
            applyToToy(c, "friend", from, target, c.s("desc"), c.s("nickname"), c.s("voice"));
            return new JsonObject();
        });
        // The caller answers as the target toy's family. The application is found by the toy pair,
        // not by an id.
        on("friendTransact", c -> {
            JsonObject target = c.myToy("target_toy_id");
            JsonObject a = pendingBetween("friend", c.l("sour_toy_id"), num(target, "toy_id"));
            if (a == null) {
                throw new ApiError(APPLY_GONE, "the application is no longer there");
            }
            // flag 1 agrees, and any other value refuses.
            processApply(c, num(a, "apply_id"), c.l("flag") == 1, c.l("msg_id"));
            return new JsonObject();
        });
        on("friendQuery", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : linksOf("friend", num(toy, "toy_id"))) {
                JsonObject other = cloud.get("toy", num(r, "other_id"));
                if (other != null) {
                    out.add(toyBrief(other, str(r, "alias"), str(r, "voice")));
                }
            }
            return listData(out);
        });
        on("friendQueryApply", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : cloud.find("apply", r -> "friend".equals(str(r, "_kind")) && num(r, "target_id") == num(toy, "toy_id"))) {
                JsonObject from = cloud.get("toy", num(a, "toy_id"));
                if (from != null) {
                    out.add(obj("sour_toy_id", num(from, "toy_id"), "sour_toy_name", name(from),
                            "sour_toy_icon", str(from, "icon"), "desc", str(a, "apply_des")));
                }
            }
            return listData(out);
        });
        // Edits only the caller toy's own link, so the other toy's name for this one is unchanged.
        on("friendModify", c -> {
            JsonObject toy = c.myToy("sour_toy_id");
            JsonObject r = linkOf("friend", num(toy, "toy_id"), c.l("target_toy_id"));
            if (r == null) {
                throw new ApiError(PARAMS_INVALID, "not friends");
            }
            if (c.has("nickname")) {
                r.addProperty("alias", c.s("nickname"));
            }
            if (c.has("voice")) {
                r.addProperty("voice", c.s("voice"));
            }
            return new JsonObject();
        });
        // Unlinks both directions. An unknown target id simply removes nothing.
        on("friendDelete", c -> {
            JsonObject toy = c.myToy("sour_toy_id");
            unlink("friend", num(toy, "toy_id"), c.l("target_toy_id"));
            return new JsonObject();
        });

        // chums: toys that play together
        on("chumApply", c -> {
            JsonObject from = c.myToy("toy_id");
            JsonObject target = toy(c.l("target_id"));
            if (linkOf("chum", num(from, "toy_id"), num(target, "toy_id")) != null) {
                throw new ApiError(PARAMS_INVALID, "already chums");
            }
            JsonObject a = applyToToy(c, "chum", from, target, name(c.user()), null, null);
            return obj("apply_id", num(a, "apply_id"));
        });
        on("chumApplyList", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : cloud.find("apply", r -> "chum".equals(str(r, "_kind")) && num(r, "target_id") == num(toy, "toy_id"))) {
                JsonObject from = cloud.get("toy", num(a, "toy_id"));
                if (from != null) {
                    out.add(obj("toy_id", num(toy, "toy_id"), "target_id", num(from, "toy_id"), "icon", str(from, "icon"),
                            "nickname", name(from), "apply_id", num(a, "apply_id"), "apply_des", str(a, "apply_des")));
                }
            }
            return listData(out);
        });
        on("chumReply", c -> {
            processApply(c, c.l("apply_id"), c.l("agree") == 1, c.l("msg_id"));
            return new JsonObject();
        });
        on("chumInfo", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : linksOf("chum", num(toy, "toy_id"))) {
                JsonObject other = cloud.get("toy", num(r, "other_id"));
                if (other != null) {
                    out.add(toyBrief(other, null, null));
                }
            }
            return listData(out);
        });
        on("chumRemove", c -> {
            JsonObject toy = c.myToy("toy_id");
            unlink("chum", num(toy, "toy_id"), c.l("target_id"));
            return new JsonObject();
        });
        // Ends every chum link of the toy in both directions, and each former chum's family is
        // told through the messages account.
        on("chumQuit", c -> {
            JsonObject toy = c.myToy("toy_id");
            for (JsonObject r : linksOf("chum", num(toy, "toy_id"))) {
                JsonObject other = cloud.get("toy", num(r, "other_id"));
                unlink("chum", num(toy, "toy_id"), num(r, "other_id"));
                if (other != null) {
                    JsonObject body = obj("msg_title", name(toy), "msg_content", "", "toy_id", num(other, "toy_id"),
                            "target_id", num(toy, "toy_id"), "toy_name", name(toy));
                    for (long u : usersOfToy(other)) {
                        notify(u, FROM_MESSAGES, "chum_quit", name(toy), "", body, body);
                    }
                }
            }
            return new JsonObject();
        });

        // the toy's contact list: the toys and users it can talk to, by key index
        on("contactAdd", c -> {
            JsonObject toy = c.myToy("toy_id");
            long target = c.l("target_id");
            JsonObject other = cloud.get("toy", target);
            JsonObject u = other == null ? cloud.get("user", target) : null;
            if (other == null && u == null) {
                throw new ApiError(DEVICE_NOT_FOUND, "no such contact");
            }
            link("contact", num(toy, "toy_id"), target, null, null); // the other toy's own list stays as it is
            // Never null here: link() above has just made or found the row.
            linkOf("contact", num(toy, "toy_id"), target).addProperty("toy_index", c.l("toy_index"));
            linkOf("contact", num(toy, "toy_id"), target).addProperty("contact_type", other != null ? 0 : 1);
            if (other != null) {
                // when the other toy already has this one, both are friends now: both families are told
                boolean both = linkOf("contact", target, num(toy, "toy_id")) != null;
                JsonObject m = obj("type", both ? "contact_ok" : "contact_invite", "toy_id", target,
                        "target_id", num(toy, "toy_id"), "toy_name", name(toy));
                pushTo(usersOfToy(other), c.uid(), m);
                if (both) {
                    pushTo(usersOfToy(toy), c.uid(), m);
                }
            }
            return listData(contacts(toy));
        });
        // Removes only this toy's entry. The other toy's list keeps its entry.
        on("contactDelete", c -> {
            JsonObject toy = c.myToy("toy_id");
            for (JsonObject r : cloud.find("link", r -> "contact".equals(str(r, "_kind"))
                    && num(r, "toy_id") == num(toy, "toy_id") && num(r, "other_id") == c.l("target_id"))) {
                cloud.remove("link", num(r, "link_id"));
            }
            return listData(contacts(toy));
        });
        on("contactQuery", c -> listData(contacts(c.myToy("toy_id"))));
        // the toy's fellows (playmate list): its friends, by the name it gave them (friendModify)
        Handler contactList = c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : linksOf("friend", num(toy, "toy_id"))) {
                JsonObject other = cloud.get("toy", num(r, "other_id"));
                if (other != null) {
                    String alias = str(r, "alias");
                    all.add(obj("toy_id", num(other, "toy_id"), "nickname", alias == null || alias.isEmpty() ? name(other) : alias,
                            "icon", str(other, "icon"), "time", num(r, "time")));
                }
            }
            return obj("total", all.size(), "contactList", array(page(all, c.page(), c.rows())));
        };
        on("toyContactList", contactList);
        on("findComment", contactList);
        // Mails in either direction between the two, reversed from the order find gave them, then
        // paged.
        on("toyGmailList", c -> {
            JsonObject toy = c.myToy("toy_id");
            long target = c.l("target_id");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : cloud.find("toymail", m -> (num(m, "send_id") == num(toy, "toy_id") && num(m, "receive_id") == target)
                    || (num(m, "send_id") == target && num(m, "receive_id") == num(toy, "toy_id")))) {
                all.add(pub(m));
            }
            Collections.reverse(all);
            return obj("total", all.size(), "gmailList", array(page(all, c.page(), c.rows())));
        });
    }

    /**
     * Sorted by toy_index, the key slot the contact sits on. A contact whose row is gone still
     * shows, with an empty name and icon.
     */
    private List<JsonObject> contacts(JsonObject toy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : linksOf("contact", num(toy, "toy_id"))) {
            long other = num(r, "other_id");
            JsonObject row = num(r, "contact_type") == 0 ? cloud.get("toy", other) : cloud.get("user", other);
            out.add(obj("toy_id", num(toy, "toy_id"), "toy_index", num(r, "toy_index"), "contact_id", other,
                    "contact_type", num(r, "contact_type"), "nickname", row == null ? "" : name(row),
                    "icon", row == null ? "" : str(row, "icon")));
        }
        out.sort(Comparator.comparingLong(o -> num(o, "toy_index")));
        return out;
    }

    // ================================================================== albums and media

    static JsonObject mediaView(JsonObject m) {
        return pick(m, "media_id", "name", "icon", "media_type", "duration", "url", "info");
    }

    /**
     * number and cnt both carry the media count, under the two names the app reads.
     */
    static JsonObject albumView(JsonObject a) {
        JsonObject o = pick(a, "album_id", "name", "album_type", "source", "icon", "info", "third_id");
        o.addProperty("number", list(a, "_media").size());
        o.addProperty("cnt", list(a, "_media").size());
        return o;
    }

    /**
     * Only albums the caller owns. Third-party albums have owner 0.
     */
    private JsonObject myAlbum(Call c, long id) {
        JsonObject a = cloud.get("album", id);
        if (a == null || num(a, "_owner") != c.uid()) {
            throw new ApiError(PARAMS_INVALID, "no such album");
        }
        return a;
    }

    /**
     * Replaces the album's list: ids of missing media are dropped, and addId is given each id to
     * add.
     */
    private void setAlbumMedia(JsonObject a, List<Long> media) {
        if (media.size() > MAX_MEDIA_PER_ALBUM) {
            throw new ApiError(ALBUM_FULL, "too many media");
        }
        JsonArray l = new JsonArray();
        for (long m : media) {
            if (cloud.get("media", m) != null) {
                addId(l, m);
            }
        }
        a.add("_media", l);
    }

    /**
     * except is the album being renamed, so keeping its own name is allowed. Names are unique only
     * among one owner's albums.
     */
    private void checkAlbumName(Call c, String name, long except) {
        long me = c.uid();
        if (cloud.first("album", a -> num(a, "_owner") == me && name.equals(str(a, "name")) && num(a, "album_id") != except) != null) {
            throw new ApiError(ALBUM_NAME_EXISTS, "album name exists");
        }
    }

    private List<JsonObject> albumsPage(List<JsonObject> all, int page, int rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : page(all, page, rows)) {
            out.add(albumView(a));
        }
        return out;
    }

    /** The server's media for a third-party track (Ximalaya), made the first time it is seen. */
    private JsonObject thirdMedia(long source, long thirdMid, String title, String icon, String url) {
        JsonObject m = cloud.first("media", r -> num(r, "_source") == source && num(r, "third_mid") == thirdMid && thirdMid != 0);
        if (m == null) {
            m = cloud.insert("media", "media_id", obj("name", title == null ? "" : title, "icon", icon == null ? "" : icon,
                    "media_type", 1, "duration", 0, "url", url == null ? "" : url, "info", "", "third_mid", thirdMid,
                    "_source", source, "_owner", 0, "update_at", now()));
        }
        return m;
    }

    /**
     * Like thirdMedia, for albums: type 2, owned by no user (0), made on first use.
     */
    private JsonObject thirdAlbum(long source, long thirdAid, String title, String icon, String info) {
        JsonObject a = cloud.first("album", r -> num(r, "source") == source && num(r, "third_id") == thirdAid && thirdAid != 0);
        if (a == null) {
            a = cloud.insert("album", "album_id", obj("name", title == null ? "" : title, "icon", icon == null ? "" : icon,
                    "album_type", 2, "source", source, "info", info == null ? "" : info, "third_id", thirdAid,
                    "_owner", 0, "_media", new JsonArray(), "_time", now()));
        }
        return a;
    }

    /**
     * The track is put into the server album, queued for the toy, and put into the toy's copy of
     * the album. The album's _downloads count is what albumPageHot sorts by. downloadOf cannot be
     * null here, because addDownload has just made or found the row.
     */
    private JsonObject thirdDownload(Call c, JsonObject toy, JsonObject album, JsonObject media) {
        addId(list(album, "_media"), num(media, "media_id"));
        addDownload(toy, 1, num(media, "media_id"));
        addToToyAlbum(toy, num(album, "album_id"), num(media, "media_id"));
        album.addProperty("_downloads", num(album, "_downloads") + 1);
        JsonObject d = downloadOf(toy, 1, num(media, "media_id"));
        return obj("third_mid", num(media, "third_mid"), "media_id", num(media, "media_id"), "download", num(d, "flag"));
    }

    /** A file a computer's scan-to-upload page sent for the user: one of the user's media, as mediaAdd makes. */
    void addUpload(long uid, String name, String url) {
        cloud.insert("media", "media_id", obj("name", name, "url", url, "icon", "", "media_type", 1,
                "duration", 0, "info", "", "_owner", uid, "update_at", now()));
    }

    private void albumsAndMedia() {
        on("mediaAdd", c -> {
            JsonObject m = cloud.insert("media", "media_id", obj("name", c.s("name") == null ? "" : c.s("name"),
                    "url", c.need("url"), "icon", c.s("icon") == null ? "" : c.s("icon"), "media_type", c.l("media_type"),
                    "duration", c.l("duration"), "info", "", "_owner", c.uid(), "update_at", now()));
            return obj("media_id", num(m, "media_id"));
        });
        on("mediaInfo", c -> {
            JsonObject m = cloud.get("media", c.l("media_id"));
            if (m == null) {
                throw new ApiError(PARAMS_INVALID, "no such media");
            }
            return mediaView(m);
        });
        // With media_ids, the media are removed from a toy: its downloads (walked from the end so
        // removal does not skip rows) and every album copy on the toy. Without media_ids, the
        // caller's own media row is deleted and taken out of every server album.
        on("mediaDelete", c -> {
            if (c.has("media_ids")) { // remove from a toy
                JsonObject toy = c.myToy("toy_id");
                for (long id : c.idList("media_ids")) {
                    JsonArray d = list(toy, "_downloads");
                    for (int i = d.size() - 1; i >= 0; i--) {
                        JsonObject x = d.get(i).getAsJsonObject();
                        if (num(x, "content_type") == 1 && num(x, "content_id") == id) {
                            d.remove(i);
                        }
                    }
                    for (Map.Entry<String, JsonElement> e : map(toy, "_albums").entrySet()) {
                        removeId(e.getValue().getAsJsonArray(), id);
                    }
                }
                return new JsonObject();
            }
            JsonObject m = cloud.get("media", c.l("media_id"));
            if (m == null || num(m, "_owner") != c.uid()) {
                throw new ApiError(PARAMS_INVALID, "no such media");
            }
            cloud.remove("media", c.l("media_id"));
            for (JsonObject a : cloud.find("album", a -> true)) {
                removeId(list(a, "_media"), c.l("media_id"));
            }
            return new JsonObject();
        });
        on("mediaQuery", c -> {
            // A case-insensitive substring match over every media row, whoever owns it. An absent
            // name matches everything.
            String q = c.s("name") == null ? "" : c.s("name").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : cloud.find("media", m -> name(m).toLowerCase(Locale.ROOT).contains(q))) {
                out.add(mediaView(m));
            }
            return listData(page(out, c.page(), c.rows()));
        });
        // Each of the caller's media is checked against every album of the caller.
        on("mediaLost", c -> { // the user's own media that are in none of the user's albums
            long me = c.uid();
            List<JsonObject> albums = cloud.find("album", a -> num(a, "_owner") == me);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : cloud.find("media", m -> num(m, "_owner") == me)) {
                boolean inAlbum = false;
                for (JsonObject a : albums) {
                    inAlbum |= contains(list(a, "_media"), num(m, "media_id"));
                }
                if (!inAlbum) {
                    out.add(mediaView(m));
                }
            }
            return listData(page(out, c.page(), c.rows()));
        });
        // Lists toy by toy in family order, each toy's plays newest first, then pages the combined
        // list.
        on("mediaPlaylist", c -> { // what the family's toys played last
            JsonObject g = groupOf(c.uid());
            List<JsonObject> out = new ArrayList<>();
            if (g != null) {
                for (long t : ids(list(g, "_toys"))) {
                    List<Long> played = ids(list(toy(t), "_played"));
                    Collections.reverse(played);
                    for (long m : played) {
                        JsonObject media = cloud.get("media", m);
                        if (media != null) {
                            out.add(mediaView(media));
                        }
                    }
                }
            }
            return listData(page(out, c.page(), c.rows()));
        });

        // The name is checked and the media set before insert, so a refused album leaves no row
        // behind.
        on("albumAdd", c -> {
            String name = c.need("name");
            checkAlbumName(c, name, 0);
            JsonObject a = obj("name", name, "icon", c.s("icon") == null ? "" : c.s("icon"),
                    "album_type", c.has("album_type") ? c.l("album_type") : 0, "source", c.l("source"), "info", "",
                    "third_id", 0, "_owner", c.uid(), "_time", now());
            setAlbumMedia(a, c.idList("media_list"));
            cloud.insert("album", "album_id", a);
            return obj("album_id", num(a, "album_id"));
        });
        on("ndAlbumUpdate", c -> {
            JsonObject a = myAlbum(c, c.l("album_id"));
            if (c.has("name")) {
                // Only a name change is checked against the owner's other album names.
                checkAlbumName(c, c.s("name"), num(a, "album_id"));
                a.addProperty("name", c.s("name"));
            }
            for (String k : new String[]{"icon", "info", "album_type", "source"}) {
                if (c.has(k)) {
                    a.add(k, c.p.get(k).deepCopy());
                }
            }
            if (c.has("media_list")) {
                setAlbumMedia(a, c.idList("media_list"));
            }
            return new JsonObject();
        });
        // Deletes only the server row. Toys keep their copies, which toyQueryAlbum then shows as
        // nameless.
        on("albumDelete", c -> {
            myAlbum(c, c.l("album_id"));
            cloud.remove("album", c.l("album_id"));
            return new JsonObject();
        });
        // Goes through setAlbumMedia, so the 200-media limit applies: adding a 201st answers
        // ALBUM_FULL.
        on("albumAddMedia", c -> {
            JsonObject a = myAlbum(c, c.l("album_id"));
            if (cloud.get("media", c.l("media_id")) == null) {
                throw new ApiError(PARAMS_INVALID, "no such media");
            }
            List<Long> l = ids(list(a, "_media"));
            if (!l.contains(c.l("media_id"))) {
                l.add(c.l("media_id"));
            }
            setAlbumMedia(a, l);
            return new JsonObject();
        });
        on("albumDeleteMedia", c -> {
            removeId(list(myAlbum(c, c.l("album_id")), "_media"), c.l("media_id"));
            return new JsonObject();
        });
        on("albumInfo", c -> {
            JsonObject a = cloud.get("album", c.l("album_id"));
            if (a == null) {
                throw new ApiError(PARAMS_INVALID, "no such album");
            }
            return albumView(a);
        });
        on("albumDetail", c -> {
            JsonObject a = cloud.get("album", c.l("album_id"));
            if (a == null) {
                throw new ApiError(PARAMS_INVALID, "no such album");
            }
            // With a toy_id, each media shows that toy's download flag, and without one every flag
            // is 0.
            JsonObject toy = c.l("toy_id") > 0 ? cloud.get("toy", c.l("toy_id")) : null;
            List<JsonObject> out = new ArrayList<>();
            for (long m : ids(list(a, "_media"))) {
                JsonObject media = cloud.get("media", m);
                if (media != null) {
                    JsonObject o = mediaView(media);
                    JsonObject d = toy == null ? null : downloadOf(toy, 1, m);
                    o.addProperty("download", d == null ? 0 : num(d, "flag"));
                    out.add(o);
                }
            }
            return listData(page(out, c.page(), c.rows()));
        });
        on("albumQuery", c -> {
            long me = c.uid();
            String name = c.s("name") == null ? "" : c.s("name");
            long type = c.has("album_type") ? c.l("album_type") : -1;
            // source may be one value or several, as "1,2", matched against the album's source as
            // text. An absent album_type (-1) matches every type.
            String source = c.s("source");
            List<JsonObject> all = cloud.find("album", a -> num(a, "_owner") == me && name(a).contains(name)
                    && (type < 0 || num(a, "album_type") == type)
                    && (source == null || source.isEmpty() // one source, or several ("1,2")
                        || Arrays.asList(source.split(",")).contains(String.valueOf(num(a, "source")))));
            return listData(albumsPage(all, c.page(), c.rows()));
        });
        on("albumPageRecommend", c -> { // the caller's own albums
            long me = c.uid();
            List<JsonObject> all = newestFirst(cloud.find("album", a -> num(a, "_owner") == me), "_time");
            return obj("count", all.size(), "page", c.page(), "albums", array(albumsPage(all, c.page(), c.rows())));
        });
        // Only albums with media take part, ordered by how often their tracks were downloaded to
        // toys.
        on("albumPageHot", c -> { // every album, the most downloaded first
            List<JsonObject> all = cloud.find("album", a -> list(a, "_media").size() > 0);
            all.sort(Comparator.comparingLong((JsonObject a) -> num(a, "_downloads")).reversed());
            return obj("count", all.size(), "page", c.page(), "albums", array(albumsPage(all, c.page(), c.rows())));
        });
        on("albumPageTag", c -> {
            String tag = c.s("tag") == null ? "" : c.s("tag");
            // An album with no info or tags field is compared as the text "null".
            List<JsonObject> all = cloud.find("album", a -> name(a).contains(tag) || String.valueOf(str(a, "info")).contains(tag)
                    || String.valueOf(str(a, "tags")).contains(tag));
            return obj("count", all.size(), "page", c.page(), "albums", array(albumsPage(all, c.page(), c.rows())));
        });

        // third-party (Ximalaya) albums and tracks sent to a toy
        on("thirdMediaDownloadMedia", c -> {
            JsonObject toy = c.myToy("toy_id");
            // Finds or makes the server album and media for the track, then queues it on the toy.
            JsonObject album = thirdAlbum(c.l("source"), c.l("third_aid"), c.s("album_title"), c.s("album_icon"), null);
            JsonObject media = thirdMedia(c.l("source"), c.l("third_mid"), c.s("media_title"), c.s("media_icon"), c.s("media_url"));
            return thirdDownload(c, toy, album, media);
        });
        on("thirdMediaDownloadAlbum", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonObject album = thirdAlbum(c.l("source"), c.l("third_aid"), c.s("album_title"), c.s("album_icon"), c.s("info"));
            List<JsonObject> out = new ArrayList<>();
            // Each element of media_list is one track object with its own third_mid, title, icon
            // and url.
            JsonArray l = c.p.has("media_list") && c.p.get("media_list").isJsonArray() ? c.p.getAsJsonArray("media_list") : new JsonArray();
            for (JsonElement e : l) {
                JsonObject s = e.getAsJsonObject();
                JsonObject media = thirdMedia(c.l("source"), num(s, "third_mid"), str(s, "media_title"), str(s, "media_icon"),
                        str(s, "media_url"));
                out.add(thirdDownload(c, toy, album, media));
            }
            return listData(out);
        });
        on("thirdMediaQuery", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (long mid : c.idList("third_mid_list")) {
                // Only tracks already on the server are listed. Unknown ids are left out.
                JsonObject m = cloud.first("media", r -> num(r, "_source") == c.l("source") && num(r, "third_mid") == mid);
                if (m != null) {
                    JsonObject d = downloadOf(toy, 1, num(m, "media_id"));
                    out.add(obj("third_mid", mid, "media_id", num(m, "media_id"), "download", d == null ? 0 : num(d, "flag")));
                }
            }
            return listData(out);
        });
        on("thirdMediaAlbumInfo", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonObject a = cloud.first("album", r -> num(r, "source") == c.l("source") && num(r, "third_id") == c.l("third_aid"));
            if (a == null) {
                // When the album is not on the server yet, the answer is zeros with album_id 0
                // instead of an error.
                return obj("third_aid", c.l("third_aid"), "album_id", 0, "name", "", "icon", "", "number", 0,
                        "download_count", 0, "source", c.l("source"));
            }
            int onToy = 0;
            for (long m : ids(list(a, "_media"))) {
                JsonObject d = downloadOf(toy, 1, m);
                // Counts tracks on the toy with flag 1 only, so pending downloads are not
                // included.
                onToy += d != null && num(d, "flag") == 1 ? 1 : 0;
            }
            return obj("third_aid", c.l("third_aid"), "album_id", num(a, "album_id"), "name", name(a), "icon", str(a, "icon"),
                    "number", list(a, "_media").size(), "download_count", onToy, "source", c.l("source"));
        });
        on("thirdMediaAlbumDetail", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonObject a = cloud.first("album", r -> num(r, "source") == c.l("source") && num(r, "third_id") == c.l("third_aid"));
            List<JsonObject> out = new ArrayList<>();
            for (long m : a == null ? new ArrayList<Long>() : ids(list(a, "_media"))) {
                JsonObject media = cloud.get("media", m);
                if (media != null) {
                    JsonObject d = downloadOf(toy, 1, m);
                    out.add(obj("third_mid", num(media, "third_mid"), "media_id", m, "name", name(media),
                            "icon", str(media, "icon"), "url", str(media, "url"), "download", d == null ? 0 : num(d, "flag")));
                }
            }
            return listData(page(out, c.page(), c.rows()));
        });
        on("thirdMediaChangeAlbum", c -> {
            JsonObject toy = c.myToy("toy_id");
            // Makes the server album if needed, with no title. Only server media of the same
            // source are kept in the toy's copy.
            JsonObject a = thirdAlbum(c.l("source"), c.l("third_aid"), null, null, null);
            JsonArray l = new JsonArray();
            for (long mid : c.idList("medialist")) { // the media ids thirdMediaAlbumDetail gave
                JsonObject m = cloud.get("media", mid);
                if (m != null && num(m, "_source") == c.l("source")) {
                    l.add(mid);
                }
            }
            map(toy, "_albums").add(String.valueOf(num(a, "album_id")), l);
            return new JsonObject();
        });
        // The track must already be on the server (through a download call) before it can be
        // played.
        on("thirdMediaPlay", c -> {
            JsonObject toy = onlineToy(c, "toy_id");
            JsonObject m = cloud.first("media", r -> num(r, "_source") == c.l("source") && num(r, "third_mid") == c.l("third_mid"));
            if (m == null) {
                throw new ApiError(PARAMS_INVALID, "track not on the server");
            }
            playOnToy(c, toy, num(m, "media_id"), 0);
            return new JsonObject();
        });
    }

    // ================================================================== FM, banners

    private JsonObject fm(long id) {
        JsonObject f = cloud.get("fm", id);
        if (f == null) {
            throw new ApiError(PARAMS_INVALID, "no such programme");
        }
        return f;
    }

    private static JsonObject fmView(JsonObject f) {
        return pick(f, "fm_id", "name", "play_time", "icon", "desc", "url", "author", "weeks");
    }

    private void fmAndBanners() {
        on("fmPageRecommend", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : cloud.find("fm", f -> true)) {
                all.add(fmView(f));
            }
            return obj("count", all.size(), "page", c.page(), "fms", array(page(all, c.page(), c.rows())));
        });
        on("fmQuery", c -> {
            List<JsonObject> out = new ArrayList<>();
            if (c.l("fm_id") > 0) {
                out.add(fmView(fm(c.l("fm_id"))));
            } else {
                String q = c.s("name") == null ? "" : c.s("name");
                for (JsonObject f : cloud.find("fm", f -> name(f).contains(q))) {
                    out.add(fmView(f));
                }
                // Name searches are always paged by 20, whatever rows says.
                out = page(out, c.page(), 20);
            }
            return listData(out);
        });
        on("fmDetail", c -> { // the programme's episodes
            // Each episode shows its like count, whether the caller liked it, and its reply count.
            long me = c.uid();
            fm(c.l("fm_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject e : cloud.find("fm_program", e -> num(e, "fm_id") == c.l("fm_id"))) {
                JsonObject o = pub(e);
                o.addProperty("like_cnt", list(e, "_likes").size());
                o.addProperty("is_like", contains(list(e, "_likes"), me) ? 1 : 0);
                o.addProperty("reply_cnt", cloud.find("reply", r -> num(r, "media_id") == num(e, "media_id")).size());
                all.add(o);
            }
            return obj("page", c.page(), "count", all.size(), "contents", array(page(all, c.page(), c.rows())));
        });
        // Each call toggles the caller's like, and the answer is the state afterwards.
        on("fmLike", c -> {
            long me = c.uid();
            JsonObject e = episode(c.l("media_id"));
            JsonArray likes = list(e, "_likes");
            if (contains(likes, me)) {
                removeId(likes, me);
            } else {
                likes.add(me);
            }
            return obj("is_like", contains(likes, me) ? 1 : 0);
        });
        on("fmFav", c -> {
            long me = c.uid();
            JsonObject e = episode(c.l("media_id"));
            JsonArray favs = list(e, "_favs");
            if (contains(favs, me)) {
                removeId(favs, me);
            } else {
                favs.add(me);
            }
            return obj("is_fav", contains(favs, me) ? 1 : 0);
        });
        on("fmReply", c -> {
            JsonObject me = c.user();
            episode(c.l("media_id"));
            JsonObject r = cloud.insert("reply", "reply_id", obj("user_id", c.uid(), "icon", str(me, "icon"),
                    "nickname", name(me), "media_id", c.l("media_id"), "content", c.need("content"), "add_time", now()));
            return obj("reply_id", num(r, "reply_id"));
        });
        on("fmPageReply", c -> {
            List<JsonObject> all = newestFirst(cloud.find("reply", r -> num(r, "media_id") == c.l("media_id")), "add_time");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : page(all, c.page(), c.rows())) {
                out.add(pub(r));
            }
            return obj("page", c.page(), "count", all.size(), "replys", array(out));
        });
        // A toy subscribes to one programme at a time. Switching with flag 0 answers
        // SUBSCRIBED_OTHER_FM, with the current programme's name as the message. Any other flag
        // switches.
        on("fmSubscribe", c -> {
            JsonObject toy = c.myToy("toy_id");
            JsonObject f = fm(c.l("fm_id"));
            long current = num(toy, "_fm");
            if (current != 0 && current != num(f, "fm_id") && c.l("flag") == 0) {
                JsonObject cur = cloud.get("fm", current);
                throw new ApiError(SUBSCRIBED_OTHER_FM, cur == null ? "" : name(cur));
            }
            toy.addProperty("_fm", num(f, "fm_id"));
            toy.addProperty("_fm_time", c.l("play_time"));
            return new JsonObject();
        });
        on("fmCancel", c -> {
            JsonObject toy = c.myToy("toy_id");
            // Cancelling a programme the toy is not subscribed to changes nothing.
            if (num(toy, "_fm") == c.l("fm_id")) {
                toy.addProperty("_fm", 0);
            }
            return new JsonObject();
        });
        on("fmQuerySub", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            JsonObject f = cloud.get("fm", num(toy, "_fm"));
            if (f != null) {
                JsonObject o = fmView(f);
                o.addProperty("play_time", num(toy, "_fm_time"));
                out.add(o);
            }
            return listData(out);
        });
        // Counts the toys currently subscribed to the programme.
        on("fmSubCount", c -> obj("cnt", cloud.find("toy", t -> num(t, "_fm") == c.l("fm_id")).size()));
        on("bannerQuery", c -> {
            List<Long> wanted = c.idList("id_list");
            List<JsonObject> out = new ArrayList<>();
            // With no ids, every banner is listed.
            for (JsonObject b : cloud.find("banner", b -> wanted.isEmpty() || wanted.contains(num(b, "banner_id")))) {
                out.add(pub(b));
            }
            return listData(out);
        });
    }

    /**
     * Episodes are found by media_id, which is the id the app sends for likes, favourites and
     * replies.
     */
    private JsonObject episode(long mediaId) {
        JsonObject e = cloud.first("fm_program", r -> num(r, "media_id") == mediaId);
        if (e == null) {
            throw new ApiError(PARAMS_INVALID, "no such episode");
        }
        return e;
    }

    // ================================================================== alarms and their events (bells)

    private void alarms() {
        on("alarmAdd", c -> {
            JsonObject toy = c.myToy("toy_id");
            // Counted before insert, so at most MAX_ALARMS_PER_TOY alarms exist per toy.
            if (cloud.find("alarm", a -> num(a, "toy_id") == num(toy, "toy_id")).size() >= MAX_ALARMS_PER_TOY) {
                throw new ApiError(TOO_MANY_ALARMS, "too many alarms");
            }
            JsonObject a = obj("toy_id", num(toy, "toy_id"), "time", c.l("time"), "weekday", c.s("weekday") == null ? "" : c.s("weekday"),
                    "tag", c.s("tag") == null ? "" : c.s("tag"), "event", c.l("event"), "enable", c.l("enable"));
            cloud.insert("alarm", "alarm_id", a);
            // alarm_id is rewritten as text in the stored row, so alarmQuery returns it as a
            // string, the same shape as this answer.
            a.addProperty("alarm_id", String.valueOf(num(a, "alarm_id")));
            return obj("isonline", online(toy), "alarm_id", str(a, "alarm_id"));
        });
        on("alarmModify", c -> {
            JsonObject a = myAlarm(c);
            // Given fields are copied raw. Unlike alarmAdd, absent fields keep their old values.
            for (String k : new String[]{"time", "weekday", "tag", "event", "enable"}) {
                if (c.has(k)) {
                    a.add(k, c.p.get(k).deepCopy());
                }
            }
            return new JsonObject();
        });
        on("alarmDelete", c -> {
            myAlarm(c);
            cloud.remove("alarm", c.l("alarm_id"));
            return new JsonObject();
        });
        on("alarmQuery", c -> {
            JsonObject toy = c.myToy("toy_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : cloud.find("alarm", a -> num(a, "toy_id") == num(toy, "toy_id"))) {
                out.add(pub(a));
            }
            return listData(out);
        });
        on("alarmAddEvent", c -> {
            JsonObject e = cloud.insert("event", "event_id", obj("desc", c.s("desc") == null ? "" : c.s("desc"),
                    "url", c.need("url"), "media_id", 0, "event_type", 1, "_owner", c.uid()));
            return obj("event_id", num(e, "event_id"));
        });
        on("alarmModifyEvent", c -> {
            JsonObject e = myEvent(c);
            if (c.has("url")) {
                e.addProperty("url", c.s("url"));
            }
            if (c.has("desc")) {
                e.addProperty("desc", c.s("desc"));
            }
            return new JsonObject();
        });
        on("alarmDeleteEvent", c -> {
            myEvent(c);
            cloud.remove("event", c.l("event_id"));
            return new JsonObject();
        });
        // Registered under two method names. Bells with owner 0 are shared, so every user sees
        // them, but myEvent lets only their owner change them.
        Handler events = c -> { // the caller's own bells, then the shared ones (seeded, owner 0)
            long me = c.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : cloud.find("event", e -> num(e, "_owner") == me || num(e, "_owner") == 0)) {
                out.add(pub(e));
            }
            return listData(out);
        };
        on("alarmQueryEvent", events);
        on("alarmEventList", events);
    }

    /**
     * Any user of the family that owns the alarm's toy may change it.
     */
    private JsonObject myAlarm(Call c) {
        JsonObject a = cloud.get("alarm", c.l("alarm_id"));
        if (a == null) {
            throw new ApiError(PARAMS_INVALID, "no such alarm");
        }
        JsonObject toy = toy(num(a, "toy_id"));
        if (!usersOfToy(toy).contains(c.uid())) {
            throw new ApiError(PERMISSION_DENIED, "not your toy");
        }
        return a;
    }

    private JsonObject myEvent(Call c) {
        JsonObject e = cloud.get("event", c.l("event_id"));
        if (e == null || num(e, "_owner") != c.uid()) {
            throw new ApiError(PARAMS_INVALID, "no such bell");
        }
        return e;
    }

    // ================================================================== moments (the family circle) and nearby

    private JsonObject momentView(JsonObject m, boolean withComments) {
        // Likes list users whose rows still exist. Comments are included only when asked for.
        JsonObject o = pick(m, "moment_id", "time", "text", "image_list");
        JsonObject author = cloud.get("user", num(m, "_user"));
        o.add("user", author == null ? obj("user_id", num(m, "_user")) : userView(author));
        List<JsonObject> likes = new ArrayList<>();
        for (long u : ids(list(m, "_likes"))) {
            JsonObject row = cloud.get("user", u);
            if (row != null) {
                likes.add(userView(row));
            }
        }
        o.add("like", array(likes));
        List<JsonObject> comments = new ArrayList<>();
        if (withComments) {
            for (JsonObject cm : cloud.find("comment", cm -> num(cm, "moment_id") == num(m, "moment_id"))) {
                comments.add(commentView(cm));
            }
        }
        o.add("comments", array(comments));
        return o;
    }

    private JsonObject commentView(JsonObject cm) {
        JsonObject o = pick(cm, "comment_id", "moment_id", "text", "time");
        JsonObject u = cloud.get("user", num(cm, "_user"));
        o.add("user", u == null ? obj("user_id", num(cm, "_user")) : userView(u));
        // reply_user appears only when the stored id names a user, so 0 or an unknown id leaves it
        // out.
        JsonObject r = cloud.get("user", num(cm, "_reply_user"));
        if (r != null) {
            o.add("reply_user", userView(r));
        }
        return o;
    }

    /** A moment the caller may see: the caller's own or one of the family's. */
    private JsonObject visibleMoment(Call c, long id) {
        JsonObject m = cloud.get("moment", id);
        if (m == null || !sameFamily(c.uid(), num(m, "_user"))) {
            throw new ApiError(PARAMS_INVALID, "no such moment");
        }
        return m;
    }

    /**
     * The caller counts as family of themself, so a user with no group still sees their own
     * moments.
     */
    private boolean sameFamily(long a, long b) {
        if (a == b) {
            return true;
        }
        JsonObject g = groupOf(a);
        return g != null && contains(list(g, "_users"), b);
    }

    private void moments() {
        on("momentPublish", c -> {
            JsonArray images = c.p.has("image_list") && c.p.get("image_list").isJsonArray()
                    ? c.p.getAsJsonArray("image_list").deepCopy() : new JsonArray();
            JsonObject m = cloud.insert("moment", "moment_id", obj("time", now(), "text", c.s("text") == null ? "" : c.s("text"),
                    "image_list", images, "_user", c.uid(), "_likes", new JsonArray()));
            return momentView(m, true);
        });
        // The 20 newest family moments within the optional time bounds. A bound of 0 or less is
        // open on that side.
        on("momentQuery", c -> {
            long me = c.uid();
            long min = c.l("min_time"), max = c.l("max_time");
            List<JsonObject> all = newestFirst(cloud.find("moment", m -> sameFamily(me, num(m, "_user"))
                    && (min <= 0 || num(m, "time") > min) && (max <= 0 || num(m, "time") < max)), "time");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : all.subList(0, Math.min(all.size(), 20))) {
                out.add(momentView(m, true));
            }
            return listData(out);
        });
        on("momentDetail", c -> momentView(visibleMoment(c, c.l("moment_id")), true));
        on("momentDelete", c -> {
            JsonObject m = visibleMoment(c, c.l("moment_id"));
            // Any family member can see a moment, but only its author can delete it. Its comments
            // are removed with it.
            if (num(m, "_user") != c.uid()) {
                throw new ApiError(PERMISSION_DENIED, "not your moment");
            }
            cloud.remove("moment", c.l("moment_id"));
            for (JsonObject cm : cloud.find("comment", cm -> num(cm, "moment_id") == c.l("moment_id"))) {
                cloud.remove("comment", num(cm, "comment_id"));
            }
            return new JsonObject();
        });
        on("momentLike", c -> {
            JsonObject m = visibleMoment(c, c.l("moment_id"));
            // flag 1 likes and any other value unlikes. Both are idempotent.
            if (c.l("flag") == 1) {
                addId(list(m, "_likes"), c.uid());
            } else {
                removeId(list(m, "_likes"), c.uid());
            }
            return new JsonObject();
        });
        on("momentComment", c -> {
            JsonObject m = visibleMoment(c, c.l("moment_id"));
            JsonObject cm = cloud.insert("comment", "comment_id", obj("moment_id", num(m, "moment_id"),
                    "text", c.need("text"), "time", now(), "_user", c.uid(), "_reply_user", c.l("reply_user_id")));
            // The author is told of others' comments, not of their own.
            if (num(m, "_user") != c.uid()) { // the post's author is told (the message centre's comment notice)
                JsonObject body = obj("moment_id", num(m, "moment_id"), "comment_id", num(cm, "comment_id"));
                notify(num(m, "_user"), FROM_MESSAGES, "comment", name(c.user()), str(cm, "text"), body, body);
            }
            return commentView(cm);
        });
        on("momentDeleteComment", c -> {
            JsonObject cm = cloud.get("comment", c.l("comment_id"));
            if (cm == null || num(cm, "moment_id") != c.l("moment_id")) {
                throw new ApiError(PARAMS_INVALID, "no such comment");
            }
            JsonObject m = visibleMoment(c, c.l("moment_id"));
            // Either the comment's writer or the moment's author may delete it.
            if (num(cm, "_user") != c.uid() && num(m, "_user") != c.uid()) {
                throw new ApiError(PERMISSION_DENIED, "not your comment");
            }
            cloud.remove("comment", c.l("comment_id"));
            return new JsonObject();
        });
        on("momentQueryComment", c -> {
            visibleMoment(c, c.l("moment_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : cloud.find("comment", cm -> num(cm, "moment_id") == c.l("moment_id"))) {
                out.add(commentView(cm));
            }
            return listData(page(out, c.page(), 20));
        });

        on("positionReport", c -> {
            // Stores the latest position on the user, replacing the previous one.
            c.user().add("_pos", obj("lat", c.p.get("lat"), "lng", c.p.get("lng"), "street", c.s("street"),
                    "city", c.s("city"), "time", now()));
            return new JsonObject();
        });
        // Lists every other user who has reported a position, with no family filter, sorted by
        // distance. A missing lat or lng param counts as 0.
        on("positionPageNearby", c -> {
            long me = c.uid();
            double lat = c.has("lat") ? c.p.get("lat").getAsDouble() : 0, lng = c.has("lng") ? c.p.get("lng").getAsDouble() : 0;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject u : cloud.find("user", u -> u.has("_pos") && num(u, "user_id") != me)) {
                JsonObject p = u.getAsJsonObject("_pos");
                double d = distanceMetres(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                all.add(obj("user_id", num(u, "user_id"), "lat", p.get("lat"), "lng", p.get("lng"), "city", p.get("city"),
                        "street", p.get("street"), "dist", Math.round(d)));
            }
            all.sort(Comparator.comparingLong(o -> num(o, "dist")));
            return obj("users", array(page(all, c.page(), c.rows())), "count", all.size(), "page", c.page());
        });
    }

    /**
     * The haversine great-circle distance on a sphere of radius 6,371,000 m. One degree of
     * latitude along one meridian gives 2 · 6371000 · π / 360 ≈ 111,195 m.
     */
    static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ================================================================== activities ("find")

    private JsonObject activity(long id) {
        JsonObject a = cloud.get("activity", id);
        if (a == null) {
            throw new ApiError(PARAMS_INVALID, "no such activity");
        }
        return a;
    }

    private void activities() {
        on("findNewActive", c -> { // publish an activity
            // Only the listed fields are taken from the params. status starts at 0 and the member
            // list starts empty.
            JsonObject a = pick(c.p, "title", "content", "images", "closeTime", "startTime", "address", "lng", "lat",
                    "maxPerson", "minPerson", "ages");
            a.addProperty("_owner", c.uid());
            a.addProperty("status", 0);
            a.add("_members", new JsonArray());
            a.addProperty("_time", now());
            cloud.insert("activity", "activeId", a);
            return obj("activeId", num(a, "activeId"));
        });
        on("findQuery", c -> { // the feed, newest first, below flush_id
            // A feed page: activities with ids below flush_id, reversed from the order find gave
            // them. With rows 20 and 45 such activities, 20 are sent, is_end is 0, and flush_id is
            // the last one's id, which the app sends back for the next page. An empty page gives
            // flush_id 0.
            long below = c.l("flush_id") > 0 ? c.l("flush_id") : Long.MAX_VALUE;
            int rows = c.rows();
            List<JsonObject> all = cloud.find("activity", a -> num(a, "activeId") < below);
            Collections.reverse(all);
            List<JsonObject> items = new ArrayList<>();
            long last = 0;
            for (JsonObject a : all.subList(0, Math.min(rows, all.size()))) {
                JsonObject info = pub(a);
                info.addProperty("activityId", num(a, "activeId"));
                info.addProperty("join_num", list(a, "_members").size());
                JsonObject author = cloud.get("user", num(a, "_owner"));
                info.add("author", author == null ? new JsonObject() : userView(author));
                info.addProperty("sendTime", num(a, "_time"));
                items.add(obj("type", 3, "dataInfo", info));
                last = num(a, "activeId");
            }
            return obj("flush_id", last, "is_end", all.size() <= rows ? 1 : 0, "dataList", array(items));
        });
        on("findMyActive", c -> {
            long me = c.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : cloud.find("activity", a -> num(a, "_owner") == me || contains(list(a, "_members"), me))) {
                JsonObject o = pub(a);
                o.addProperty("join_num", list(a, "_members").size());
                out.add(o);
            }
            return listData(page(out, c.page(), c.rows()));
        });
        on("findQuitActive", c -> {
            JsonObject a = activity(c.l("find_id"));
            // Leaving also drops any waiting application of the caller to that activity.
            removeId(list(a, "_members"), c.uid());
            JsonObject ap = cloud.first("apply", r -> "activity".equals(str(r, "_kind")) && num(r, "_activity") == c.l("find_id")
                    && num(r, "user_id") == c.uid());
            if (ap != null) {
                cloud.remove("apply", num(ap, "apply_id"));
            }
            return new JsonObject();
        });
        on("findApplyList", c -> {
            JsonObject a = activity(c.l("find_id"));
            if (num(a, "_owner") != c.uid()) {
                throw new ApiError(PERMISSION_DENIED, "not your activity");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ap : cloud.find("apply", r -> "activity".equals(str(r, "_kind")) && num(r, "_activity") == c.l("find_id"))) {
                JsonObject u = cloud.get("user", num(ap, "user_id"));
                if (u != null) {
                    JsonObject o = userView(u);
                    o.addProperty("apply_id", num(ap, "apply_id"));
                    out.add(o);
                }
            }
            return listData(out);
        });
        on("findAgreeActive", c -> {
            // Only the activity's owner may accept. The applicant becomes a member and the
            // application is removed.
            JsonObject ap = cloud.get("apply", c.l("apply_id"));
            if (ap == null || !"activity".equals(str(ap, "_kind"))) {
                throw new ApiError(APPLY_GONE, "the application is no longer there");
            }
            JsonObject a = activity(num(ap, "_activity"));
            if (num(a, "_owner") != c.uid()) {
                throw new ApiError(PERMISSION_DENIED, "not your activity");
            }
            addId(list(a, "_members"), num(ap, "user_id"));
            cloud.remove("apply", c.l("apply_id"));
            return new JsonObject();
        });
        on("findActiveMember", c -> {
            JsonObject a = activity(c.l("find_id"));
            List<JsonObject> out = new ArrayList<>();
            for (long u : ids(list(a, "_members"))) {
                JsonObject row = cloud.get("user", u);
                if (row != null) {
                    out.add(userView(row));
                }
            }
            return listData(out);
        });
    }

    // ================================================================== feedback

    private void feedback() {
        on("systemAddSuggest", c -> {
            // a picture comes with an empty content, which the app's request leaves out
            String picture = c.s("picture") == null ? "" : c.s("picture");
            String content = picture.isEmpty() ? c.need("content") : c.s("content") == null ? "" : c.s("content");
            JsonObject s = cloud.insert("suggest", "suggest_id", obj("type", c.l("type"), "content", content,
                    "picture", picture, "reply", "", "time", now(),
                    "_user", c.uid(), "_app", c.l("app_id"), "_reply_read", true));
            return obj("id", num(s, "suggest_id"));
        });
        on("systemQuerySuggest", c -> {
            long me = c.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : newestFirst(cloud.find("suggest", s -> num(s, "_user") == me
                    && (!c.has("type") || c.l("type") <= 0 || num(s, "type") == c.l("type"))), "time")) {
                out.add(pub(s));
            }
            return listData(out);
        });
        on("systemCheckReply", c -> { // 1 when a reply is not read yet
            long me = c.uid();
            // result is 1 while any of the caller's feedback has an unread reply.
            return obj("result", cloud.first("suggest", s -> num(s, "_user") == me && !s.get("_reply_read").getAsBoolean()) == null ? 0 : 1);
        });
        on("systemMarkAllReply", c -> {
            long me = c.uid();
            for (JsonObject s : cloud.find("suggest", s -> num(s, "_user") == me)) {
                s.addProperty("_reply_read", true);
            }
            return new JsonObject();
        });
    }

    /**
     * Called outside call(), so it locks the cloud itself. The reply is stored, marked unread
     * (which systemCheckReply reports), and sent to the user as a log notice.
     */
    void replySuggestion(long id, String reply) {
        synchronized (cloud) {
            JsonObject s = cloud.get("suggest", id);
            if (s == null) {
                throw new ApiError(PARAMS_INVALID, "no such feedback");
            }
            s.addProperty("reply", reply);
            s.addProperty("_reply_read", false);
            notify(num(s, "_user"), FROM_MESSAGES, "suggest_reply", reply, reply, obj("suggest_id", id), null);
        }
    }

    /** Contact id 1: the smart chat partner (AppNames) a toy talks with in smart chat (mode 9). */
    static final long SMART_CHAT = 1;

    /** One toy talks to another (a voice the toy recorded, sent to its friend toy), or with the smart chat partner. */
    long toyTalk(long fromToy, long toToy, String url, int duration) {
        synchronized (cloud) {
            if (fromToy != SMART_CHAT) {
                toy(fromToy);
            }
            if (toToy != SMART_CHAT) {
                toy(toToy);
            }
            JsonObject m = cloud.insert("toymail", "mail_id", obj("send_id", fromToy, "receive_id", toToy,
                    "send_time", now(), "duration", duration, "url", url));
            return num(m, "mail_id");
        }
    }

    /** A bound toy got new Wi-Fi settings (ND,0,addr,port,user,c,code) and is online again: that user is told (wifi). */
    void toyReconfigured(long toyId, String settings) {
        synchronized (cloud) {
            toy(toyId).addProperty("_online", true);
            // The fifth comma-separated field is the user: "ND,0,host,8080,42,c,AB12" notifies
            // user 42.
            push.push(Long.parseLong(settings.trim().split(",")[4]), obj("type", "wifi", "toy_id", toyId));
        }
    }

    /** An official account (its msg_from) publishes an event or article to every user's push log. */
    void publish(long from, String title, String content, String img, String url) {
        // Every user gets the notice. The image and url are written into each log row after notify
        // has pushed it, so the push itself carries neither.
        synchronized (cloud) {
            for (JsonObject u : cloud.find("user", u -> true)) {
                JsonObject log = notify(num(u, "user_id"), from, "official", title, content, null, null);
                log.addProperty("msg_img", img == null ? "" : img);
                log.addProperty("msg_url", url == null ? "" : url);
            }
        }
    }
}
