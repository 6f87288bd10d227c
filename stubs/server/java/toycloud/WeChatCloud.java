// Stand-in for WeChat's open platform server (a sign-in service, not rebuilt): the WeChat accounts of the
// phones that log in with it, the codes and tokens it issues for them, and the messages shared to it.
// The WeChat SDK stand-in (stubs/java/com/tencent/mm/sdk) asks it for a login code and hands it shared
// messages; the app's LoginTask exchanges the code here; the toy server checks a thirdLogin against it.
package toycloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static toycloud.Cloud.obj;
import static toycloud.Cloud.str;

/**
 * Creates a WeChat user for each account on first use, issues login codes and access and refresh
 * tokens that are each used up once and mapped to that user's openid, and records shared messages;
 * unlike WeChat, authorize returns the code directly instead of redirecting after the user agrees.
 */
final class WeChatCloud {

    /** Seconds an access token lasts, as the token replies say. */
    static final long EXPIRES_IN = 7200;

    /** The WeChat user of each phone's account (openid, nickname, headimgurl, unionid). */
    private final Map<String, JsonObject> users = new HashMap<>();
    /** Unused login codes, access tokens and refresh tokens, each to the openid it was issued for. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> byOpenId = new HashMap<>();
    private final List<JsonObject> shared = new ArrayList<>();

    /**
     * Answers one request by its path: the WeChat app's login code (/connect/oauth2/authorize) and
     * shared message (/connect/share), and the app's code exchange, token refresh and user info (/sns/...).
     * Errors are answered as WeChat does, with errcode and errmsg.
     */
    synchronized JsonObject handle(String path, Map<String, String> q, JsonObject body) {
        switch (path) {
            case "/connect/oauth2/authorize": {
                JsonObject u = userOf(q.get("account"));
                String code = newToken(codes, str(u, "openid"));
                return obj("code", code, "state", q.get("state"));
            }
            case "/connect/share": {
                JsonObject m = body.deepCopy();
                JsonObject u = users.get(str(m, "account"));
                m.remove("account");
                m.addProperty("openid", u == null ? "" : str(u, "openid"));
                shared.add(m);
                return new JsonObject();
            }
            case "/sns/oauth2/access_token": {
                String openId = codes.remove(q.getOrDefault("code", ""));
                return openId == null ? error(40029, "invalid code") : tokenReply(openId);
            }
            case "/sns/oauth2/refresh_token": {
                String openId = refreshTokens.remove(q.getOrDefault("refresh_token", ""));
                return openId == null ? error(40030, "invalid refresh_token") : tokenReply(openId);
            }
            case "/sns/userinfo": {
                JsonObject u = userOfToken(q.get("access_token"), q.get("openid"));
                return u == null ? error(40001, "invalid credential") : u.deepCopy();
            }
            default:
                return error(40000, "no such api: " + path);
        }
    }

    /** The user the access token was issued for, when that is the given openid; else null. */
    synchronized JsonObject userOfToken(String accessToken, String openId) {
        String owner = accessToken == null ? null : tokens.get(accessToken);
        return owner != null && owner.equals(openId) ? byOpenId.get(owner) : null;
    }

    /** The messages shared so far (copies), oldest first. */
    synchronized List<JsonObject> shared() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : shared) {
            out.add(m.deepCopy());
        }
        return out;
    }

    private JsonObject userOf(String account) {
        return users.computeIfAbsent(account == null ? "" : account, a -> {
            String openId = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            // The user info carries only these fields, while WeChat's also has sex, province,
            // city, country and privilege.
            JsonObject u = obj("openid", openId, "nickname", "WeChat user " + (users.size() + 1),
                    "headimgurl", "", "unionid", "u" + openId.substring(1));
            byOpenId.put(openId, u);
            return u;
        });
    }

    /**
     * No code or token here ever expires, although expires_in says 7200 seconds; WeChat rejects an
     * expired access token.
     */
    private JsonObject tokenReply(String openId) {
        return obj("access_token", newToken(tokens, openId), "expires_in", EXPIRES_IN,
                "refresh_token", newToken(refreshTokens, openId), "openid", openId, "scope", "snsapi_userinfo");
    }

    private static String newToken(Map<String, String> into, String openId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        into.put(t, openId);
        return t;
    }

    private static JsonObject error(int code, String message) {
        return obj("errcode", code, "errmsg", message);
    }
}
