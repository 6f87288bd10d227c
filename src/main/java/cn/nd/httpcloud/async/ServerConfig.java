/*
 * Holds the server base address as a mutable static, read through getServerUrl and replaced by
 * setServerUrl, next to a SUCCESS_CODE constant of 0.
 */
package cn.nd.httpcloud.async;

public class ServerConfig {
    public static final int SUCCESS_CODE = 0;
    /**
     * Default address, kept until setServerUrl overwrites it.
     */
    private static String serverUrl = "http://203.0.113.10";

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String serverUrl) {
        ServerConfig.serverUrl = serverUrl;
    }
}
