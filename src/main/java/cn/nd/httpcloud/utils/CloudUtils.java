/*
 * Static helpers shared across the library: the application Context that session storage and
 * network checks depend on, a debug flag, Logcat wrappers, an MD5 hex digest, and connectivity
 * queries. setContext must run before any method that reads the context.
 */
package cn.nd.httpcloud.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.security.MessageDigest;

public class CloudUtils {

    public final static String DATA_NAME = "data";
    private static Context appContext;
    private static boolean debugMode = false;

    /**
     * 设置应用上下文
     * @param ctx
     */
    public static void setContext(Context ctx){
        appContext = ctx;
    }

    /**
     * 获取application context
     * @return
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 设置当前框架是否为debug模式
     * @param debug 当前模式
     */
    public static void setDebug(boolean debug) {
        debugMode = debug;
    }

    /**
     * 当前框架是否Debug模式
     * @return true：是debug模式
     */
    public static boolean isDebug() {
        return debugMode;
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * 打印错误日志
     * @param tag 标记
     * @param msg 日志信息
     */
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg, Exception e) {
        Log.i(tag, msg, e);
    }

    /**
     * 对字符串进行md5散列
     * @param str 输入数据
     * @return Md5 下字符串
     */
    public static String md5(String str) {
        // Each char is cast to one byte, keeping only its low 8 bits, so text beyond Latin-1
        // hashes differently from its UTF-8 bytes. Returns "" if MD5 is unavailable.
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        char[] cs = str.toCharArray();
        byte[] bs = new byte[cs.length];
        for (int i = 0; i < cs.length; i++) {
            bs[i] = (byte) cs[i];
        }

        byte[] output = md.digest(bs);
        StringBuffer hexString = new StringBuffer();

        // Each byte becomes two lowercase hex digits: 0x0a becomes "0a" and 0xff becomes "ff". The
        // result is always 32 characters.
        for (int i = 0; i < output.length; i++) {
            int val = output[i] & 0xff;
            if (val < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(val));
        }

        return hexString.toString();
    }

    /**
     * 查询网络是否连接
     * @return 网络是否连接
     */
    public static boolean isNetworkConnected() {

        // Requires the context from setContext.
        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean hasConnect = (info != null && info.isConnected());
        if (hasConnect) {
            Log.i("NetStatus", "The net was connected");
        } else {
            Log.i("NetStatus", "The net was bad!");
        }
        return hasConnect;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null on a device without Wi-Fi; that counts as not connected.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifi = (info != null && info.isConnected());
        return isWifi;
    }

}
