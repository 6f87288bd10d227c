// Stands in for the Ximalaya open SDK's datatrasfer.CommonRequest (the SDK is served by no registry).
// It answers each query from the catalogue file /ximalaya/catalogue.json (categories, tags, banners,
// albums with their tracks) the way the open API answers it: filtered by the query's category, tag,
// content type or keywords, sorted, and cut into the page asked for. Work runs on a background thread;
// the callback hears the answer on the main thread. A missing or bad parameter gives onError(400, ..),
// an unknown album onError(404, ..).
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.banner.CategoryBannerList;
import com.ximalaya.ting.android.opensdk.model.banner.DiscoveryBannerList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class CommonRequest {

    private static final String CATALOGUE = "/ximalaya/catalogue.json";
    private static final int ERROR_PARAMS = 400;
    private static final int ERROR_NOT_FOUND = 404;
    private static final int ERROR_DATA = 500;

    private static final CommonRequest INSTANCE = new CommonRequest();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "CommonRequest");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Loaded on the first query and kept for the life of the process, so every answer comes from
     * this one file and never changes between queries, where the real SDK fetches each answer from
     * the Ximalaya open API over HTTP.
     */
    private static JsonObject catalogue;

    private volatile int defaultPagesize = 20;

    private CommonRequest() {
    }

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    /** Nothing to set up: the catalogue is read from the app's own resources, with no key or secret. */
    public void init(Context context, String appSecret) {
    }

    /** Nothing to set: no query goes over HTTP. */
    public void setHttpConfig(Config config) {
    }

    /** The page size of queries that give no count. */
    public void setDefaultPagesize(int size) {
        this.defaultPagesize = size;
    }

    /** All categories. */
    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callback) {
        answer(params, callback, CategoryList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) {
                JsonObject result = new JsonObject();
                result.add("categories", catalogue().getAsJsonArray("categories"));
                return result;
            }
        });
    }

    /** The tags of category_id of the given type (0 album tags, 1 track tags). */
    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callback) {
        answer(params, callback, TagList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) throws Failure {
                long category = number(params, "category_id", null);
                long type = number(params, "type", null);
                JsonArray tags = new JsonArray();
                for (JsonElement tag : catalogue().getAsJsonArray("tags")) {
                    JsonObject t = tag.getAsJsonObject();
                    if (t.get("category_id").getAsLong() == category && t.get("type").getAsLong() == type) {
                        tags.add(t);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("tags", tags);
                return result;
            }
        });
    }

    /** The banners of category_id, of the content_type given (album, track, user or link) or of all. */
    public static void getCategoryBannerList(Map<String, String> params, IDataCallBack<CategoryBannerList> callback) {
        answer(params, callback, CategoryBannerList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) throws Failure {
                return banners(number(params, "category_id", null), contentType(params));
            }
        });
    }

    /** The banners of every category, of the content_type given or of all. */
    public static void getDiscoveryBannerList(Map<String, String> params, IDataCallBack<DiscoveryBannerList> callback) {
        answer(params, callback, DiscoveryBannerList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) throws Failure {
                return banners(null, contentType(params));
            }
        });
    }

    /**
     * A page of the albums of category_id, of tag_name if given, ordered by calc_dimension: 1 the
     * most subscribed, 2 the latest updated, 3 the most played.
     */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        answer(params, callback, AlbumList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) throws Failure {
                long category = number(params, "category_id", null);
                long dimension = number(params, "calc_dimension", null);
                // The ordering is done here in memory, largest first, where the real API sorts on
                // the server; for example, calc_dimension 3 puts an album with play_count 900
                // ahead of one with 50, and updated_at is compared as a plain number.
                final String key = dimension == 1 ? "favorite_count" : dimension == 2 ? "updated_at"
                        : dimension == 3 ? "play_count" : null;
                if (key == null) {
                    throw new Failure(ERROR_PARAMS, "calc_dimension must be 1, 2 or 3");
                }
                String tag = params.get("tag_name");
                List<JsonObject> albums = new ArrayList<JsonObject>();
                for (JsonElement element : catalogue().getAsJsonArray("albums")) {
                    JsonObject album = element.getAsJsonObject();
                    if (album.get("category_id").getAsLong() == category
                            && (tag == null || tag.isEmpty() || hasTag(album.get("album_tags"), tag))) {
                        albums.add(album);
                    }
                }
                Collections.sort(albums, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong());
                    }
                });
                return page(albums, "albums", params);
            }
        });
    }

    /** A page of the albums whose title, tags, intro or presenter hold every word of q. */
    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callback) {
        answer(params, callback, SearchAlbumList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) throws Failure {
                String[] words = words(params);
                Long category = category(params);
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonElement element : catalogue().getAsJsonArray("albums")) {
                    JsonObject album = element.getAsJsonObject();
                    if (category == null || album.get("category_id").getAsLong() == category) {
                        found.add(album);
                    }
                }
                return page(search(found, words, "album_title", "album_tags", "album_intro", "announcer.nickname"),
                        "albums", params);
            }
        });
    }

    /** A page of the tracks whose title, tags or album title hold every word of q. */
    public static void getSearchedTracks(Map<String, String> params, IDataCallBack<SearchTrackList> callback) {
        answer(params, callback, SearchTrackList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) throws Failure {
                String[] words = words(params);
                Long category = category(params);
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonElement element : catalogue().getAsJsonArray("albums")) {
                    JsonObject album = element.getAsJsonObject();
                    if (category == null || album.get("category_id").getAsLong() == category) {
                        for (JsonElement track : album.getAsJsonArray("tracks")) {
                            found.add(track.getAsJsonObject());
                        }
                    }
                }
                return page(search(found, words, "track_title", "track_tags", "subordinated_album.album_title"),
                        "tracks", params);
            }
        });
    }

    /** A page of the tracks of album_id, in album order, or the reverse when sort is desc. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        answer(params, callback, TrackList.class, new Query() {
            @Override
            public JsonObject run(Map<String, String> params) throws Failure {
                long albumId = number(params, "album_id", null);
                for (JsonElement element : catalogue().getAsJsonArray("albums")) {
                    JsonObject album = element.getAsJsonObject();
                    if (album.get("id").getAsLong() != albumId) {
                        continue;
                    }
                    List<JsonObject> tracks = new ArrayList<JsonObject>();
                    for (JsonElement track : album.getAsJsonArray("tracks")) {
                        tracks.add(track.getAsJsonObject());
                    }
                    if ("desc".equals(params.get("sort"))) {
                        Collections.reverse(tracks);
                    }
                    JsonObject result = page(tracks, "tracks", params);
                    result.addProperty("album_id", albumId);
                    result.add("album_title", album.get("album_title"));
                    result.add("album_intro", album.get("album_intro"));
                    result.add("cover_url_small", album.get("cover_url_small"));
                    return result;
                }
                throw new Failure(ERROR_NOT_FOUND, "no album " + albumId);
            }
        });
    }

    private interface Query {
        JsonObject run(Map<String, String> params) throws Failure;
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The params map is copied before the background work starts, so the caller may change it
     * afterwards; errors here come only from bad parameters (400), an unknown album (404) or a
     * catalogue that fails to read or lacks a field (500), never from the network as with the real
     * SDK.
     */
    private static <T extends XimalayaResponse> void answer(final Map<String, String> params,
                                                            final IDataCallBack<T> callback,
                                                            final Class<T> type, final Query query) {
        final Map<String, String> copy = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T response = GSON.fromJson(query.run(copy), type);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (final Failure e) {
                    error(callback, e.code, e.getMessage());
                } catch (RuntimeException e) {
                    error(callback, ERROR_DATA, "catalogue unreadable: " + e);
                }
            }
        });
    }

    private static void error(final IDataCallBack<?> callback, final int code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    private static JsonObject banners(Long category, Integer contentType) {
        JsonArray banners = new JsonArray();
        for (JsonElement element : catalogue().getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if ((category == null || banner.get("category_id").getAsLong() == category)
                    && (contentType == null || banner.get("banner_content_type").getAsInt() == contentType)) {
                banners.add(banner);
            }
        }
        JsonObject result = new JsonObject();
        result.add("banners", banners);
        return result;
    }

    /** content_type as the banner content type it names, null when absent. */
    private static Integer contentType(Map<String, String> params) throws Failure {
        String type = params.get("content_type");
        if (type == null || type.isEmpty()) {
            return null;
        }
        String[] names = {"user", "album", "track", "link"};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(type)) {
                return i + 1;
            }
        }
        throw new Failure(ERROR_PARAMS, "unknown content_type " + type);
    }

    /** The category filter of a search: category_id, or none when it is absent or 0. */
    private static Long category(Map<String, String> params) throws Failure {
        long category = number(params, "category_id", 0L);
        return category == 0 ? null : category;
    }

    /** The words of q, lower case; a search without any is refused. */
    private static String[] words(Map<String, String> params) throws Failure {
        String q = params.get("q");
        String trimmed = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        if (trimmed.isEmpty()) {
            throw new Failure(ERROR_PARAMS, "missing q");
        }
        return trimmed.split("\\s+");
    }

    /** The items holding every word in one of the fields, those whose first field holds all of q first. */
    private static List<JsonObject> search(List<JsonObject> items, String[] words, String... fields) {
        // The ranking here is only two groups: items whose first field holds every word come
        // first, then the rest, each in catalogue order, where the real search is ranked by the
        // server; for example, q "sea story" puts an album titled "Sea Story Time" before one that
        // has "sea" only in its tags.
        List<JsonObject> first = new ArrayList<JsonObject>();
        List<JsonObject> rest = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            boolean all = true;
            boolean inTitle = true;
            for (String word : words) {
                boolean any = false;
                for (String field : fields) {
                    any |= text(item, field).contains(word);
                }
                all &= any;
                inTitle &= text(item, fields[0]).contains(word);
            }
            if (all) {
                (inTitle ? first : rest).add(item);
            }
        }
        first.addAll(rest);
        return first;
    }

    /** The lower-case text at a dotted path of an item, "" when absent. */
    private static String text(JsonObject item, String path) {
        JsonElement element = item;
        for (String name : path.split("\\.")) {
            if (element == null || !element.isJsonObject()) {
                return "";
            }
            element = element.getAsJsonObject().get(name);
        }
        return element == null || element.isJsonNull() ? "" : element.getAsString().toLowerCase(Locale.ROOT);
    }

    private static boolean hasTag(JsonElement tags, String tag) {
        if (tags == null || tags.isJsonNull()) {
            return false;
        }
        for (String t : tags.getAsString().split(",")) {
            if (t.trim().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /** Page `page` (from 1) of `count` items, with the totals, under the given name. */
    private static JsonObject page(List<JsonObject> items, String name, Map<String, String> params) throws Failure {
        long page = number(params, "page", 1L);
        long count = number(params, "count", (long) INSTANCE.defaultPagesize);
        if (page < 1 || count < 1) {
            throw new Failure(ERROR_PARAMS, "page and count must be positive");
        }
        JsonArray slice = new JsonArray();
        // Paging is done here over the whole filtered list, where the real SDK reads the totals
        // from the server's answer; for example, 45 items with count 20 and page 3 give from 40,
        // the five items 40 to 44, and total_page (45 + 19) / 20 = 3, while a page past the end
        // gives an empty list and no error.
        long from = (page - 1) * count;
        for (long i = from; i < items.size() && i < from + count; i++) {
            slice.add(items.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", items.size());
        result.addProperty("total_page", (items.size() + count - 1) / count);
        result.addProperty("current_page", page);
        result.add(name, slice);
        return result;
    }

    /** A whole-number parameter; fallback is used when it is absent, and null fallback makes it required. */
    private static long number(Map<String, String> params, String name, Long fallback) throws Failure {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            if (fallback == null) {
                throw new Failure(ERROR_PARAMS, "missing " + name);
            }
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure(ERROR_PARAMS, "bad " + name + ": " + value);
        }
    }

    /**
     * The catalogue, read once: each album gains its track count, and each track its kind, its
     * album's covers when it has none, and the album it belongs to.
     */
    private static synchronized JsonObject catalogue() {
        if (catalogue == null) {
            InputStream in = CommonRequest.class.getResourceAsStream(CATALOGUE);
            if (in == null) {
                throw new IllegalStateException(CATALOGUE + " is missing");
            }
            JsonObject data;
            try {
                data = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            // Fields that the real API sends with its answers (an album's include_track_count and
            // a track's kind, covers and subordinated_album) are derived here once from the
            // catalogue, because the answers are built locally.
            for (JsonElement element : data.getAsJsonArray("albums")) {
                JsonObject album = element.getAsJsonObject();
                JsonArray tracks = album.getAsJsonArray("tracks");
                album.addProperty("include_track_count", tracks.size());
                JsonObject owner = new JsonObject();
                owner.add("id", album.get("id"));
                owner.add("album_title", album.get("album_title"));
                owner.add("cover_url_small", album.get("cover_url_small"));
                owner.add("cover_url_middle", album.get("cover_url_middle"));
                for (JsonElement t : tracks) {
                    JsonObject track = t.getAsJsonObject();
                    track.addProperty("kind", "track");
                    if (!track.has("cover_url_small")) {
                        track.add("cover_url_small", album.get("cover_url_small"));
                    }
                    if (!track.has("cover_url_middle")) {
                        track.add("cover_url_middle", album.get("cover_url_middle"));
                    }
                    track.add("subordinated_album", owner);
                }
            }
            catalogue = data;
        }
        return catalogue;
    }
}
