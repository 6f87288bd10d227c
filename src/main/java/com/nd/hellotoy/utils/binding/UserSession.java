/*
 * Keeps the session in one SharedPreferences file. Objects are stored as Gson JSON, and flags,
 * counts, times and ids as plain preference values. Only the user and the group are also cached in
 * static fields: their getters parse the stored JSON once under the class lock, and their save
 * methods replace the cached and stored copies together. Every other getter reads the preferences
 * on each call. Every setter writes with commit(), which blocks until the value is on disk.
 * clearSession() empties both layers but leaves settings such as the remembered password.
 */
package com.nd.hellotoy.utils.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.nd.httpcloud.model.Session;
import cn.nd.httpcloud.model.UserInfo;

import com.google.gson.Gson;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyConfig;

/**
 * The logged-in user's session: the user, their account details and session token, their family
 * group with its toys and the toy now chosen, the push socket's URL, and small per-user settings.
 * It is kept in SharedPreferences, so it survives a restart (auto-login reads it), and in memory.
 */
public class UserSession {

    /**
     * Renaming the file leaves every stored value behind, so the app would start logged out.
     */
    private static final String PREFS_NAME = "user_session";

    /**
     * Changing a key loses what was saved under the old name. A key missing from clearSession()
     * survives logout.
     */
    private static final String KEY_USER = "user";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_SESSION = "session";
    private static final String KEY_GROUP = "group_detail";
    private static final String KEY_TOY_ID = "current_toy_id";
    private static final String KEY_SOCKET_URL = "socket_url";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBER_PASSWORD = "remember_password";
    private static final String KEY_LAST_LOGIN = "last_login_time";
    private static final String KEY_LAST_DAILY_CHECK = "last_daily_check";
    private static final String KEY_LAST_MOMENT = "last_moment_time";
    private static final String KEY_COVER_URL = "cover_url";
    private static final String KEY_UNREAD = "unread_count";
    private static final String KEY_ACCOUNT_UNREAD = "account_unread_count";
    private static final String KEY_CHAT_STATE = "chat_state";
    private static final String KEY_SKIP_BIND = "skip_bind";
    private static final String KEY_FORCE_UPDATE = "force_update";
    private static final String KEY_NEW_VERSION = "has_new_version";

    /**
     * One Gson instance serves all reads and writes; Gson instances can be shared across threads.
     */
    private static final Gson gson = new Gson();

    /** In-memory copies of the stored user and group, read from the preferences on first use. */
    private static MsgEntity.User user;
    private static MsgEntity.GroupDetial groupDetail;
    /**
     * These flags tell "not read yet" apart from "read and absent", so a missing or unreadable
     * stored value is looked up once, not on every call.
     */
    private static boolean userLoaded;
    private static boolean groupLoaded;

    /**
     * Every access goes through ResourceUtils' context, which must be available before the first
     * call.
     */
    private static SharedPreferences prefs() {
        return ResourceUtils.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static <T> T readJson(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // A missing key and an empty string both read as null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Catching RuntimeException covers Gson's parse errors, so a corrupt value reads as
            // null instead of reaching the caller.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            // a value written by an older version of the class is dropped
            return null;
        }
    }

    private static void writeJson(String key, Object value) {
        // Putting null is the same as removing the key, so saving a null object deletes its stored
        // value; commit() runs on the calling thread.
        prefs().edit().putString(key, value == null ? null : gson.toJson(value)).commit();
    }

    // ---- user -------------------------------------------------------------------------------

    public static synchronized void saveUser(MsgEntity.User newUser) {
        user = newUser;
        // Marking the user as loaded stops getCurrentUser() from reading the stored copy over this
        // one. Saving null logs the user out both in memory and, through writeJson, on disk.
        userLoaded = true;
        writeJson(KEY_USER, newUser);
    }

    /** The logged-in user, or null when nobody is logged in. */
    public static synchronized MsgEntity.User getCurrentUser() {
        if (!userLoaded) {
            // If the stored JSON cannot be parsed, the user stays null until saveUser(), and the
            // app sees nobody logged in.
            user = readJson(KEY_USER, MsgEntity.User.class);
            userLoaded = true;
        }
        return user;
    }

    /** The logged-in user's id, 0 when nobody is logged in. */
    public static long getUserId() {
        MsgEntity.User current = getCurrentUser();
        // 0 is the "nobody" id, which isGroupOwner() relies on.
        return current == null ? 0 : current.userId;
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    /** The user's account details (phone, e-mail) as the account server returned them. */
    public static void saveUserInfo(UserInfo info) {
        // Not cached: getUserInfo(), hasUserData() and isProfileComplete() each parse the stored
        // JSON again.
        writeJson(KEY_USER_INFO, info);
    }

    public static UserInfo getUserInfo() {
        return readJson(KEY_USER_INFO, UserInfo.class);
    }

    /** Whether the account details have been fetched since login. */
    public static boolean hasUserData() {
        return getUserInfo() != null;
    }

    /** A profile is complete once the account has a phone number bound. */
    public static boolean isProfileComplete() {
        UserInfo info = getUserInfo();
        // An account whose phone is null or empty counts as incomplete.
        return info != null && !TextUtils.isEmpty(info.phone);
    }

    public static void saveSession(Session session) {
        writeJson(KEY_SESSION, session);
    }

    public static Session getSession() {
        return readJson(KEY_SESSION, Session.class);
    }

    /** Replaces the token of the stored session. */
    public static void saveToken(String token) {
        // With no stored session, a new Session holding only the token is saved, and its other
        // fields keep their defaults.
        Session session = getSession();
        if (session == null) {
            session = new Session();
        }
        session.token = token;
        saveSession(session);
    }

    public static void savePassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, password).commit();
    }

    public static String getSavedPassword() {
        // "" when nothing was saved; clearSession() does not remove it.
        return prefs().getString(KEY_PASSWORD, "");
    }

    public static void savePasswordChecked(boolean remember) {
        prefs().edit().putBoolean(KEY_REMEMBER_PASSWORD, remember).commit();
    }

    public static boolean isRememberPassword() {
        // false when never set.
        return prefs().getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    // ---- group and toys ---------------------------------------------------------------------

    /** Keeps the user's family group; null forgets it. */
    public static synchronized void saveGroupDetail(MsgEntity.GroupDetial detail) {
        groupDetail = detail;
        // As with the user, the loaded flag stops getGroupDetail() from reading the stored copy
        // over this one.
        groupLoaded = true;
        writeJson(KEY_GROUP, detail);
    }

    /** The user's family group, or null when the user is in none. */
    public static synchronized MsgEntity.GroupDetial getGroupDetail() {
        if (!groupLoaded) {
            groupDetail = readJson(KEY_GROUP, MsgEntity.GroupDetial.class);
            groupLoaded = true;
        }
        return groupDetail;
    }

    /** The family group's id, 0 without a group. */
    public static long getGroupId() {
        MsgEntity.GroupDetial detail = getGroupDetail();
        // 0 doubles as "no group".
        return detail == null ? 0 : detail.groupId;
    }

    /** Whether the logged-in user owns the family group. */
    public static boolean isGroupOwner() {
        MsgEntity.GroupDetial detail = getGroupDetail();
        // The ownerId != 0 test stops a group with no owner set from matching when nobody is
        // logged in, since both ids would then be 0.
        return detail != null && detail.ownerId != 0 && detail.ownerId == getUserId();
    }

    /** Manage mode (all local album pages in limited builds) belongs to the group's owner. */
    public static boolean isManageMode() {
        return isGroupOwner();
    }

    public static void setCurrentToyId(long toyId) {
        // Stored apart from the group, so it can name a toy the group no longer has;
        // getCurrentToy() then returns null.
        prefs().edit().putLong(KEY_TOY_ID, toyId).commit();
    }

    /** The toy the user works with now, 0 when no toy is bound. */
    public static long getCurrentToyId() {
        return prefs().getLong(KEY_TOY_ID, 0);
    }

    /** The chosen toy from the family group, or null. */
    public static MsgEntity.Toy getCurrentToy() {
        return getToyById(getCurrentToyId());
    }

    /** A toy of the family group by id, or null when the group has no such toy. */
    public static MsgEntity.Toy getToyById(long toyId) {
        MsgEntity.GroupDetial detail = getGroupDetail();
        // Id 0 means no toy and returns null without scanning.
        if (detail == null || detail.toyList == null || toyId == 0) {
            return null;
        }
        // A linear scan of the cached list: null entries are skipped and the first matching id
        // wins.
        for (MsgEntity.Toy toy : detail.toyList) {
            if (toy != null && toy.toyId == toyId) {
                return toy;
            }
        }
        return null;
    }

    /** A member of the family group by user id, or null. */
    public static MsgEntity.User getUserById(long userId) {
        MsgEntity.GroupDetial detail = getGroupDetail();
        if (detail == null || detail.userList == null) {
            return null;
        }
        for (MsgEntity.User member : detail.userList) {
            if (member != null && member.userId == userId) {
                return member;
            }
        }
        return null;
    }

    /**
     * The name to show for a message's sender: a group member's or toy's nickname, or the
     * logged-in user's own name; an empty string for an unknown id.
     */
    public static String getNickName(long senderId) {
        // Lookup order is group members, then the group's toys, then the logged-in user, so an id
        // found among the members never reaches the toys. The last step also covers a user with no
        // stored group.
        MsgEntity.GroupDetial detail = getGroupDetail();
        if (detail != null) {
            MsgEntity.User member = getUserById(senderId);
            if (member != null) {
                // A member without a nickname yields "" at once; the toy and own-name lookups are
                // not tried.
                return member.nickName == null ? "" : member.nickName;
            }
            MsgEntity.Toy toy = getToyById(senderId);
            if (toy != null) {
                return toy.nickName == null ? "" : toy.nickName;
            }
        }
        MsgEntity.User current = getCurrentUser();
        if (current != null && current.userId == senderId && current.nickName != null) {
            return current.nickName;
        }
        return "";
    }

    // ---- push socket and server -------------------------------------------------------------

    /** The push socket's URL from the socket login; an empty string forgets it. */
    public static void setSocketUrl(String url) {
        prefs().edit().putString(KEY_SOCKET_URL, url).commit();
    }

    public static String getSocketUrl() {
        return prefs().getString(KEY_SOCKET_URL, "");
    }

    /** The server's host name, which the toy is told to connect to. */
    public static String getServerAddress() {
        return ToyConfig.testHost;
    }

    /** The current time in seconds, the unit of the server's mail times. */
    public static long getServerTime() {
        // Integer division drops the milliseconds, so 1999 ms gives 1. The value comes from the
        // phone's clock, not from the server.
        return System.currentTimeMillis() / 1000L;
    }

    // ---- times, counts and flags ------------------------------------------------------------

    public static void setLastLoginTime(long time) {
        prefs().edit().putLong(KEY_LAST_LOGIN, time).commit();
    }

    public static long getLastLoginTime() {
        // 0 when never set.
        return prefs().getLong(KEY_LAST_LOGIN, 0);
    }

    public static void setLastDailyCheck(long time) {
        prefs().edit().putLong(KEY_LAST_DAILY_CHECK, time).commit();
    }

    public static long getLastDailyCheck() {
        return prefs().getLong(KEY_LAST_DAILY_CHECK, 0);
    }

    /** The creation time of the newest moment the user has seen. */
    public static void setLastMomentTime(long time) {
        prefs().edit().putLong(KEY_LAST_MOMENT, time).commit();
    }

    /** The cover picture of the user's moments page. */
    public static void saveCoverUrl(String url) {
        prefs().edit().putString(KEY_COVER_URL, url).commit();
    }

    public static String getCoverUrl() {
        return prefs().getString(KEY_COVER_URL, "");
    }

    /** Unread family chat mails. */
    public static void setUnreadCount(int count) {
        // Both unread counts and the chat state are removed by clearSession().
        prefs().edit().putInt(KEY_UNREAD, count).commit();
    }

    /** Unread messages of the message accounts (requests, events, greetings). */
    public static void setAccountUnreadCount(int count) {
        prefs().edit().putInt(KEY_ACCOUNT_UNREAD, count).commit();
    }

    /** The chat's state; 0 once the chat has been opened. */
    public static void setState(int state) {
        prefs().edit().putInt(KEY_CHAT_STATE, state).commit();
    }

    /** The user chose to bind a phone later. */
    public static void setSkipBind(boolean skip) {
        // The skip-bind, update and version flags are not removed by clearSession(), nor are the
        // times and the cover URL, so they carry over to whoever logs in next on this phone.
        prefs().edit().putBoolean(KEY_SKIP_BIND, skip).commit();
    }

    /** The installed version is below the lowest version the server still accepts. */
    public static void setForceUpdate(boolean force) {
        prefs().edit().putBoolean(KEY_FORCE_UPDATE, force).commit();
    }

    public static void setHasNewVersion(boolean hasNew) {
        prefs().edit().putBoolean(KEY_NEW_VERSION, hasNew).commit();
    }

    /**
     * Forgets the logged-in user, their account details, session, group, chosen toy, socket URL
     * and unread counts (logout, or the server ended the session). A remembered password stays
     * for the login screen.
     */
    public static synchronized void clearSession() {
        user = null;
        groupDetail = null;
        // Setting the flags to true makes the getters return the nulls above instead of reading
        // the preferences, which the commit below empties.
        userLoaded = true;
        groupLoaded = true;
        // All removals go through one editor, so they are written in a single commit.
        prefs().edit()
                .remove(KEY_USER)
                .remove(KEY_USER_INFO)
                .remove(KEY_SESSION)
                .remove(KEY_GROUP)
                .remove(KEY_TOY_ID)
                .remove(KEY_SOCKET_URL)
                .remove(KEY_UNREAD)
                .remove(KEY_ACCOUNT_UNREAD)
                .remove(KEY_CHAT_STATE)
                .commit();
    }
}
