/*
 * Reports connectivity state from the system ConnectivityManager and WifiManager, including the
 * current Wi-Fi SSID with surrounding quotes removed and a frequency-band check made through
 * reflection. Each method reads fresh system state and keeps none of its own.
 */
package com.nd.hellotoy.utils.binding;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 网络相关的工具类
 * 
 */
public final class NetworkUtils {
    /**
     * SDK level from which getSSID wraps UTF-8 names in double quotes, so stripQuotes acts only
     * from this level on.
     */
    private static final int minQuotedSsidSdk = 17;

    private NetworkUtils() {}

    /**
     * 网络是否可用
     * 
     * @param context
     *            上下文
     * @return true 网络可用;otherwise,false 网络不可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm;
        NetworkInfo netinfo;
        boolean value;
        value = false;
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        netinfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and is connected; a network that is still
        // connecting gives false.
        if (netinfo != null && netinfo.isConnected()) {
            value = true;
        }
        return value;
    }

    /**
     * WIFI是否可用
     * 
     * @param context
     *            上下文
     * @return true WIFI可用;otherwise,false WIFI不可用
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm;
        NetworkInfo info;
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks only at the Wi-Fi network type, so a connection over mobile data alone gives
        // false.
        info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info.isConnected();
    }

    /**
     * 当前Wifi是否是5G频段
     * 
     * @param context
     *            上下文
     * @return true 当前Wifi是5G频段;otherwise,false 当前Wifi不是5G频段
     * @throws ClassNotFoundException
     *             Class没找到
     * @throws InvocationTargetException
     *             Invoke异常
     * @throws IllegalArgumentException
     *             IllegalArgument异常
     * @throws IllegalAccessException
     *             IllegalAccess异常
     * @throws NoSuchMethodException
     *             找不到getFrequencyBand方法
     * @throws InstantiationException
     *             Instantiation异常
     */
    public static boolean isFiveGhzBand(Context context) throws NoSuchMethodException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, ClassNotFoundException, InstantiationException {
        WifiManager wifiManager = null;
        Class<?> cls = null;
        Method method = null;
        Object object = null;

        if (context == null) {
            return false;
        }

        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null) {
            return false;
        }

        // getFrequencyBand is looked up by name at run time; when it is absent, getMethod throws
        // NoSuchMethodException, which reaches the caller along with the other reflection
        // exceptions.
        cls = Class.forName("android.net.wifi.WifiManager");
        method = cls.getMethod("getFrequencyBand");

        if (method != null) {
            object = method.invoke(wifiManager, (Object[]) null);
            // The returned Integer is unboxed and compared with 1; any other value gives false.
            return ((((Integer) object).intValue()) == 1);
        }

        return false;
    }

    /**
     * 取得当前连接的wifi的ssid
     * 
     * @param context
     *            上下文
     * @return 当前连接的wifi的ssid
     */
    public static String getWifiSsid(Context context) {
        if (context == null) {
            return "";
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null) {
            return "";
        }

        String ssid = "";
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // The SSID is read only while Wi-Fi is enabled; a disabled radio gives the empty string,
        // as do a null context or manager.
        if ((wifiManager.getWifiState()) == WifiManager.WIFI_STATE_ENABLED) {
            ssid = wifiInfo.getSSID();
            ssid = stripQuotes(ssid);
        }

        return ssid;
    }

    private static String stripQuotes(String ssid) {
        if (Build.VERSION.SDK_INT < minQuotedSsidSdk) {
            return ssid;
        }

        // Only a name quoted at both ends is trimmed, so abc wrapped in quotes becomes abc, while
        // a single stray quote is kept.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
