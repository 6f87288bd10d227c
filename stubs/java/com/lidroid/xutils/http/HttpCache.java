// Stands in for xUtils 2.x com.lidroid.xutils.http.HttpCache: the response texts HttpUtils keeps in
// memory, per URL, for the methods it is enabled for (GET by default), each for one minute.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpCache {

    private static final long DEFAULT_EXPIRY_MILLIS = 60 * 1000;
    private static final int MAX_ENTRIES = 100;

    private final Map<HttpMethod, Boolean> enabled = new EnumMap<HttpMethod, Boolean>(HttpMethod.class);

    /**
     * This stub caps the cache at 100 URLs and drops the one least recently read or written,
     * whereas xUtils' HttpCache bounds its LRU memory cache by the total length of the cached
     * texts.
     */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Entry> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public HttpCache() {
        enabled.put(HttpMethod.GET, true);
    }

    public synchronized void setEnabled(HttpMethod method, boolean enable) {
        enabled.put(method, enable);
    }

    synchronized boolean isEnabled(HttpMethod method) {
        Boolean on = enabled.get(method);
        return on != null && on;
    }

    synchronized String get(String url) {
        Entry entry = entries.get(url);
        if (entry == null) {
            return null;
        }
        if (entry.expires < System.currentTimeMillis()) {
            entries.remove(url);
            return null;
        }
        return entry.text;
    }

    synchronized void put(String url, String text) {
        entries.put(url, new Entry(text, System.currentTimeMillis() + DEFAULT_EXPIRY_MILLIS));
    }

    private static final class Entry {
        final String text;
        final long expires;

        Entry(String text, long expires) {
            this.text = text;
            this.expires = expires;
        }
    }
}
