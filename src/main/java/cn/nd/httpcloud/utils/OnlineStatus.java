/*
 * Presence status strings; isOnline matches "online" exactly and case-sensitively, so null gives
 * false.
 */
package cn.nd.httpcloud.utils;

/**
 * 在线状态
 * 
 */
public class OnlineStatus {

    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";

    public static boolean isOnline(String status) {
        return ONLINE.equals(status);
    }

}
