/*
 * Lazily created singleton holding the app key and secret set by the host, fixed protocol
 * versions, and session values read from SessionManager. Token and user id come back as ""
 * whenever the session is logged out or the value is null, so callers never get null for them. The
 * request signer reads all of these on every request.
 */
package cn.nd.httpcloud.user;

public class ServiceConfig {

    private static ServiceConfig instance;
    private String appKey;
    private String secret;

    private ServiceConfig() {

    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static ServiceConfig getInstance() {
        if (instance == null) {
            synchronized (ServiceConfig.class) {
                if (instance == null) {
                    instance = new ServiceConfig();
                }
            }
        }
        return instance;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getVersion() {
        return "1.0";
    }

    public String getRpcVersion() {
        return "2.0";
    }

    public String getToken() {
        String token = SessionManager.getInstance().getToken();
        if (!SessionManager.getInstance().isLoggedIn() || token == null) {
            token = "";
        }
        return token;
    }

    public String getUserId() {
        String id = SessionManager.getInstance().getUserId();
        if (!SessionManager.getInstance().isLoggedIn() || id == null) {
            id = "";
        }
        return id;
    }

    /**
     * Unlike token and user id, the name is returned even when logged out; only null becomes "".
     */
    public String getUserName() {
        String name = SessionManager.getInstance().getName();
        if (name == null) {
            name = "";
        }
        return name;
    }
}
