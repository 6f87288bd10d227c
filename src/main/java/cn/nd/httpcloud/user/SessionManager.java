/*
 * Keeps the login session as one process-wide object, persisted as Gson JSON under a single key in
 * private SharedPreferences. getInstance loads it from storage on first use. Each setter updates a
 * field and writes the whole object back synchronously with commit. logout empties the stored JSON
 * and drops the cached instance, so the next getInstance builds a fresh, logged-out session.
 * CloudUtils.setContext must have run before first use.
 */
package cn.nd.httpcloud.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import cn.nd.httpcloud.utils.CloudUtils;

public class SessionManager {

    private static final String PREF_KEY = "key_user_info";

    private static SessionManager instance = null;

    /**
     * These names are the stored JSON keys; renaming any of them leaves saved sessions unreadable
     * for that field.
     */
    @SerializedName("has_login")
    private boolean hasLogin = false;

    @SerializedName("verified")
    private boolean verified = false;

    @SerializedName("registered")
    private boolean registered = false;

    @SerializedName("passwd")
    private String password;

    @SerializedName("token")
    private String token;

    @SerializedName("name")
    private String name;

    @SerializedName("userid")
    private String userId;

    private static SharedPreferences getPrefs() {
        return CloudUtils.getContext().getSharedPreferences("nd_user_cfg",
                Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads can't both build the first instance. An empty stored string
     * means no session has been saved yet.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            String json = getPrefs().getString(PREF_KEY, "");
            if ("".equals(json)) {
                instance = new SessionManager();
            } else {
                instance = new Gson().fromJson(json,
                        SessionManager.class);
            }
        }
        return instance;
    }

    /**
     * Drops only the cached object; the stored JSON remains, so the next getInstance reloads it.
     */
    public static void clearInstance() {
        instance = null;
    }

    public boolean isLoggedIn() {
        return hasLogin;
    }

    public void setLoggedIn(boolean loggedIn) {
        hasLogin = loggedIn;
        this.save();
    }

    /**
     * Saves only when the value actually changes, unlike the other setters.
     */
    public void setVerified(boolean verify) {
        if (this.verified != verify) {
            this.verified = verify;
            this.save();
        }
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
        this.save();
    }

    public void setToken(String token) {
        this.token = token;
        this.save();
    }

    public String getToken() {
        return token;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setName(String name) {
        this.name = name;
        this.save();
    }

    public String getName(){
        return name;
    }

    public void setUserId(String userId){
        this.userId = userId;
        this.save();
    }

    public String getUserId(){
        return userId;
    }

    /**
     * Writes every instance field, password included; Gson skips the static instance field. commit
     * blocks the calling thread until the write finishes.
     */
    private void save() {
        String json = new Gson().toJson(this);
        getPrefs().edit()
                .putString(PREF_KEY, json).commit();
    }

    /**
     * Code still holding the old instance keeps its values; only later getInstance calls see the
     * cleared session.
     */
    public void logout() {
        getPrefs().edit()
                .putString(PREF_KEY, "").commit();
        clearInstance();
    }
}
