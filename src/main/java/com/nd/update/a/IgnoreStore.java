/*
 * Keeps an ignore flag and timestamp in one PrefsStore built when the class loads, so the context
 * must exist before first use.
 */
package com.nd.update.a;

public class IgnoreStore
{
    private static PrefsStore store;
    static {
        store = new PrefsStore();
    }

    public static long getIgnoreTime()
    {
        return store.getLong("ignore_time", 0);
    }

    public static void setIgnoreTime(long time)
    {
        store.setLong("ignore_time", time);
    }

    public static void setIgnored(boolean ignored)
    {
        store.setBoolean("isIgnore", ignored);
    }

    public static boolean isIgnored()
    {
        return store.getBoolean("isIgnore", false);
    }
}
