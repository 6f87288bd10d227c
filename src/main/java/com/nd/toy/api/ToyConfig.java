/*
 * Static holder of every server address. The static block runs setServer once when the class
 * loads. A later setServer call rewrites all the derived fields together and pushes the base url
 * to ApiConfig.passwordHost and ServerConfig.
 */
package com.nd.toy.api;

import cn.nd.httpcloud.async.ApiAction;
import cn.nd.httpcloud.async.ServerConfig;

import java.net.URI;

/**
 * The server addresses of the app. All of them come from one setting, the server's base url: the
 * system property "famlink.server" read at start, or setServer() (a run or a test points the app
 * at this machine with either). Without it the app talks to this machine on port 8080. The
 * cn.nd.httpcloud requests follow it through ServerConfig.
 */
public class ToyConfig {

    public static final String SERVER_PROPERTY = "famlink.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    public static boolean isRelease = true;
    public static boolean useTestServer = false;
    public static String appId = "";

    /** Base of the web pages (invite links, setup page). */
    public static String HOMER_HOST;
    /** Account calls: login, register, auth code, password, websocket login. */
    public static String serverUrl;
    /** Every other API call. */
    public static String serverBaseUrl;
    /**
     * Same as the base url; also copied into ApiConfig.passwordHost.
     */
    public static String appHost;
    /** Setup page posted after login; %s is the user id. */
    public static String homerSetupUrl;
    public static String appVersionConfUrl;
    /** Host name of the server, resolved in test-server mode. */
    public static String testHost;
    /** Port of the server, written into the toy's network settings. */
    public static int serverPort;

    static {
        setServer(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    /**
     * Derives every address from the server's base url, e.g. "http://127.0.0.1:8080".
     */
    public static void setServer(String server) {
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // URI.create throws IllegalArgumentException on a malformed url, before any field has
        // changed.
        URI uri = URI.create(server);

        HOMER_HOST = server;
        appHost = server;
        serverBaseUrl = server;
        // Account calls use the account path under the same host.
        serverUrl = server + ApiAction.ACCOUNT_V1_PATH;
        homerSetupUrl = HOMER_HOST + ApiAction.HOMER_V2_PATH + "/setup?user_id=%s";
        appVersionConfUrl = server + "/v1/fs/appVersion/17/android/appVersion.conf";
        testHost = uri.getHost();
        serverPort = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        // ApiConfig's initializer reads the host only once, when that class loads, so every later
        // change is copied here.
        ApiConfig.passwordHost = appHost;
        ServerConfig.setServerUrl(serverBaseUrl);
    }

    public static String getAppHost() {
        return appHost;
    }

}
