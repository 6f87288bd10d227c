/*
 * Static entry points into the Ximalaya open SDK. init2 sets up the shared CommonRequest
 * singleton, and each fetch method builds a parameter map and starts a request. The response goes
 * to a callback class that converts or forwards it to the caller's ResultCallback. Album, banner,
 * tag and search requests are scoped to MUSIC_CATEGORY_ID. Every request uses the singleton that
 * init2 initializes with the context and app secret and configures, so init2 has to run first.
 */
package com.nd.widgetres;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XimalayaApi {
    public static final String MUSIC_CATEGORY_ID = "6";
    /**
     * The banner content type that BannerCallback keeps; banners of other types are dropped.
     */
    public static final int DEFAULT_TYPE = 2;

    /**
     * Receives either onResult, with the converted or raw response, or onFailure, with the SDK
     * error code. The callback classes here call exactly one of the two for each SDK callback.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onResult(T value);

        public abstract void onFailure(int errCode, String errMsg);
    }

    public static void init2(Context context, String appSecret) {
        CommonRequest.getInstanse().init(context, appSecret);
        // The configuration turns the proxy off, sets 5000 ms connect and read timeouts, and sets
        // a default page size of 20.
        Config conf = new Config();
        conf.useProxy = false;
        conf.connectionTimeOut = 5 * 1000;
        conf.readTimeOut = 5 * 1000;
        CommonRequest.getInstanse().setHttpConfig(conf);
        CommonRequest.getInstanse().setDefaultPagesize(20);
    }

    public static void getBanners(final ResultCallback<List<MsgEntity.AlbumInfo>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("category_id", MUSIC_CATEGORY_ID);
        // The album content type, together with BannerCallback's filter, limits the result to
        // album banners.
        params.put("content_type", "album");
        CommonRequest.getCategoryBannerList(params, new BannerCallback(callback));
    }

    public static void getTags(final ResultCallback<List<Tag>> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("category_id", MUSIC_CATEGORY_ID);
        map.put("type", "0");
        CommonRequest.getTags(map, new TagCallback(callback));
    }

    /**
     * 获取各标签推荐的专辑，每个标签只获取5条
     */
    public static void getAlbumsByTag(final String albumTag,
                                      final ResultCallback<List<MsgEntity.AlbumCount>> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("category_id", MUSIC_CATEGORY_ID);
        map.put("tag_name", albumTag);
        map.put("count", "5");

        fetchAlbums(map, callback);
    }

    /**
     * Adds calc_dimension=1 to the caller's map, changing that map. getAlbumsByTag,
     * getAlbumsByTagPage and getAlbums all go through here, so they share this parameter and
     * AlbumCallback's conversion.
     */
    private static void fetchAlbums(HashMap<String, String> map,
                                    final ResultCallback<List<MsgEntity.AlbumCount>> callback) {
        map.put("calc_dimension", "1");
        CommonRequest.getAlbumList(map, new AlbumCallback(callback));
    }

    // 获取标签推荐专辑
    public static void getAlbumsByTagPage(String tag, int page, int pagesize,
                                          final ResultCallback<List<MsgEntity.AlbumCount>> callback) {
        // A null or empty tag falls back to the untagged category listing with the same page and
        // size. For example, tag "" with page 2 and size 10 becomes getAlbums(2, 10, callback).
        if (TextUtils.isEmpty(tag)) {
            getAlbums(page, pagesize, callback);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("category_id", MUSIC_CATEGORY_ID);
            map.put("tag_name", tag);
            map.put("page", String.valueOf(page));
            map.put("count", String.valueOf(pagesize));
            fetchAlbums(map, callback);
        }
    }

    public static void getAlbums(int page, int pagesize,
                                 final ResultCallback<List<MsgEntity.AlbumCount>> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("category_id", MUSIC_CATEGORY_ID);
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pagesize));

        fetchAlbums(map, callback);
    }

                    /**
                     * kw is sent unchanged as q, and the caller receives the raw SearchAlbumList.
                     */
                    public static void searchAlbums(String kw, int page, int pagesize,
                                    final ResultCallback<SearchAlbumList> callback) {
        Map<String,String> params = new HashMap<String, String>();
        params.put("q",kw);
        params.put("category_id", MUSIC_CATEGORY_ID);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(pagesize));
        CommonRequest.getSearchedAlbums(params, new SearchAlbumCallback(callback));
    }

                    /**
                     * Sends the same parameters as searchAlbums, but the track search result is
                     * delivered unconverted as a SearchTrackList.
                     */
                    public static void searchTracks(String kw, int page, int pagesize,
                                    final ResultCallback<SearchTrackList> callback) {
        Map<String,String> params = new HashMap<String, String>();
        params.put("q",kw);
        params.put("category_id", MUSIC_CATEGORY_ID);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(pagesize));
        CommonRequest.getSearchedTracks(params, new SearchTrackCallback(callback));
    }

    /**
     * Requests one page of an album's tracks. Only album_id, page and count are sent, so this
     * request is not limited to the music category.
     */
    public static void getHotTracks(long albumId, int page, int pagesize,
                                    final ResultCallback<TrackList> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("album_id", String.valueOf(albumId));
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pagesize));
        Log.i("XimaUtils", "XimaUtils request hot tracks");
        CommonRequest.getTracks(map, new TrackCallback(callback));
    }

    /**
     * Only in debug builds, posts a no-op runnable through ResourceUtils with a 2000 ms delay; in
     * other builds nothing is scheduled.
     */
    private static void scheduleDelayedTask() {
        if (com.nd.base.utils.DebugUtils.isDebug()) {
            Runnable run = new EmptyRunnable();
            ResourceUtils.postDelayed(run, 2000L);
        }
    }

    /**
     * CategoryCallback only writes the result to the log, so nothing reaches the caller.
     */
    public static void getCategories() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("picVersion", "11");
        map.put("scale", "2");
        map.put("device", "android");
        CommonRequest.getCategories(map, new CategoryCallback());
    }

    /**
     * Discovery banners are fetched without a category, and DiscoveryBannerCallback only writes
     * them to the log.
     */
    public static void getDiscoveryBanners() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content_type", "album");
        CommonRequest.getDiscoveryBannerList(params, new DiscoveryBannerCallback());
    }
}
