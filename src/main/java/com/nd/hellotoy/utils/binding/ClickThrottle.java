/*
 * Tells whether a click comes within 500 ms of the previous one, using one static timestamp shared
 * by every caller.
 */
package com.nd.hellotoy.utils.binding;

/**
 * 防止按钮被快速多次点击或无休止的点击
 * 
 * 
 */
public class ClickThrottle {

    /** 上次点击的时间戳 */
    private static long lastClickTime = 0;

    /** 两次单击的间隔时间(单位：毫秒) */
    private static final int DEBOUNCE_INTERVAL_MS = 500;

    /**
     * 判断当前是否是快速单击
     * 
     * @return true 当前单击事件与上次单击事件之间的时间间隔小于两次单击间隔时间;
     *         otherwise,false 当前单击事件与上次单击事件之间的时间间隔大于两次单击间隔时间.
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        // The time is stored even on a rapid click; with calls at t, t+300 and t+900 ms the
        // answers are false, true (300 < 500) and false (600 ≥ 500).
        lastClickTime = currentTime;

        return intervalTime < DEBOUNCE_INTERVAL_MS;
    }
}
