/*
 * Process-wide cache of favourite albums and their media, filled by ToyApi requests whose
 * callbacks write straight into its package-private fields. clearCache schedules loadPage, which
 * lists albums with filter "2". AlbumListCallback then pages each album through loadMediaPage, and
 * AlbumMediaCallback maps every media id to its album; for source-2 albums it also stores the
 * media in ids and pagesById, and it notifies listeners once a short page arrives. findEntry and
 * findPage answer from separate lists and, on a miss, fire one lookup per id whose callback fills
 * that list and posts a JoinEvent.
 */
package com.nd.hellotoy.message.cache;

import cn.nd.httpcloud.user.SessionManager;
import com.nd.hellotoy.utils.binding.PageLoader;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.album.request.GetAlbum;
import com.nd.toy.api.media.GetMediaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageCache {
    protected static Object LOCK = new Object();
    /**
     * reset() only nulls this field: the next getInstance builds a fresh, empty cache, while
     * references taken earlier keep the old one.
     */
    protected static MessageCache instance = null;
    public interface Listener {
        void onError(int code);
    }

    public static MessageCache getInstance() {
        //  双重锁定
        if (instance == null) {
            synchronized(LOCK) {
                // Re-checked under LOCK, so a thread that waited on the lock reuses the instance
                // built by the thread ahead of it.
                if (instance == null) {
                    instance = new MessageCache();
                }
            }
        }

        return instance;
    }

    public static void reset() {
        instance = null;
    }


    /**
     * This matches the threshold in AlbumMediaCallback, where a page of exactly 20 means more may
     * follow.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Media ids are kept as decimal strings, so 42 is stored as "42"; every lookup converts the
     * long the same way.
     */
    ArrayList<String> ids = new ArrayList<>();
    HashMap<Long, MsgEntity.DownloadMedia> pagesById = new HashMap<Long, MsgEntity.DownloadMedia>();
    public Listener uiListener ;

    /**
     * Keyed by media id, not album id: each media item maps to the album it was paged from, so
     * getEntry expects a media id.
     */
    HashMap<Long, MsgEntity.AlbumInfo> entriesById = new HashMap<Long, MsgEntity.AlbumInfo>();

    /**
     * Album id set by AlbumListCallback for source-2 albums; when several match, the last in the
     * list wins.
     */
    long latestId = 0;
    List<MsgEntity.DownloadMedia> pages = new ArrayList<MsgEntity.DownloadMedia>();
    /**
     * Id of the findPage lookup in flight, with 0 meaning none; MediaItemCallback resets it.
     */
    long latestPageId = 0;

    List<MsgEntity.AlbumInfo> entries = new ArrayList<MsgEntity.AlbumInfo>();
    long lastEntryId = 0;

    PageLoader loader;
    /**
     * Starts at 1 and grows by one for each non-empty media page, across all albums of one load.
     */
    int pageNo = 1;
    /**
     * Once false, loadPage and loadMediaPage send nothing until clearCache sets it true again.
     */
    boolean hasMore = true;

    private Listener listener;

    /**
     * Resets paging to page 1 and loads the favourites again; ids, pages and entries are kept.
     */
    public void clearCache(long myGroupId) {
        pagesById.clear();
        entriesById.clear();

        // The old loader is cancelled before the field is overwritten, because afterwards
        // stopLoader and AlbumMediaCallback could no longer reach it.
        if (loader != null) {
            loader.cancel();
        }

        pageNo = 1;
        hasMore = true;

        loader = new PageLoader();
        // the favourites albums (source 2) of every type, and then their media
        loader.schedule(() -> loadPage(myGroupId, -1), 0);
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public void setUiListener(Listener l) {
        uiListener = l;
    }

    /**
     * onError is used as a plain notification carrying the type: 1 after addPage or removeId, and
     * the location type when paging ends.
     */
    void notifyListeners(int type) {
        if (listener != null) {
            listener.onError(type);
        }

        if (uiListener != null){
            uiListener .onError(type);
        }
    }

    final void stopLoader() {
        if (loader != null) {
            loader.cancel();
        }
    }

    /**
     * 后去专辑列表
     */
    private void loadPage(long myGroupId, int locationType) {
        if (hasMore && SessionManager.getInstance().isLoggedIn()) {
            ToyApi.ActivityApi.listActivitiesWithFilter("2", locationType, 1, PAGE_SIZE, new AlbumListCallback(this, myGroupId, locationType));
        }
    }

    /**
     * 获取相册下面的所有媒体内容
     */
    final void loadMediaPage(long myGroupId, MsgEntity.AlbumInfo entry, int locationType) {
        // This guard ends the paging chain: AlbumMediaCallback calls back here after each page,
        // and once hasMore is false no further request goes out.
        if (entry != null && hasMore && SessionManager.getInstance().isLoggedIn()) {
            // 拉取媒体列表
            ToyApi.ActivityApi.pageActivities(entry.albumId, myGroupId, pageNo, PAGE_SIZE, new AlbumMediaCallback(this, entry, locationType, myGroupId));
        }
    }

    //------------------------- {{{ Page Caches

    public ArrayList<String> getIds() {
        // Returns the live list itself, so changes made by a caller change the cache.
        return ids;
    }

    public ArrayList<String> getIdList() {
        return  ids;
    }

    public boolean containsId(long id){
        return ids.contains(String.valueOf(id));
    }

    /**
     * A new list is built on each call, in HashMap key order, which is not insertion order.
     */
    public ArrayList<MsgEntity.DownloadMedia> getPages() {
        ArrayList<MsgEntity.DownloadMedia> list = new ArrayList<>();
        if (pagesById.size() == 0){
            return list;
        }

        for (long id: pagesById.keySet()) {
            list.add(pagesById.get(id));
        }

        return list;
    }

    public ArrayList<MsgEntity.DownloadMedia> getPageList() {
        ArrayList<MsgEntity.DownloadMedia> list = new ArrayList<>();
        if (pagesById.size() == 0){
            return list;
        }
        for (long id: pagesById.keySet()) {
            list.add(pagesById.get(id));
        }
        return list;
    }

    /**
     * Listeners are notified with 1 even when the id was in neither collection.
     */
    public void removeId(long id){
        if (ids.contains(""+id)){
            ids.remove(""+id);
        }
        if (pagesById.containsKey(id)){
            pagesById.remove(id);
        }
        notifyListeners(1);
    }

    /**
     * A null page is ignored without notifying. An already cached id keeps its existing entry, yet
     * listeners are still notified.
     */
    public void addPage(MsgEntity.DownloadMedia page) {
        if (page == null) {
            return;
        }

        long id = page.mediaId;
        if (!ids.contains(""+id)) {
            ids.add("" + id);
        }

        if (!pagesById.containsKey(id)) {
            pagesById.put(id, page);
        }

        notifyListeners(1);
    }

    public void removePage(long id) {
        removeId(id);
    }

    public void appendPage(MsgEntity.DownloadMedia page) {
        addPage(page);
    }

    public void onPageRemoved(int locationType, long id) {
        removeId(id);
    }

    public void onPageAdded(int locationType, MsgEntity.DownloadMedia page) {
        addPage(page);
    }
    //------------------------- }}}

    //------------------------- {{{ Entry Caches
    public MsgEntity.AlbumInfo getEntry(long id) {
        return entriesById.get(id);
    }

    public MsgEntity.AlbumInfo findEntry(long id) {
        if (id == 0) {
            return null;
        }

        for (MsgEntity.AlbumInfo entry: entries) {
            if (entry.albumId == id) {
                return entry;
            }
        }

        // Requests at most once per pending id: calling findEntry(7) twice before the reply sets
        // lastEntryId to 7 and sends one request, and the second call returns null without sending
        // another.
        if (lastEntryId != id) {
            lastEntryId = id;
            loadEntries(id);
        }

        return null;
    }
    //------------------------- }}}

    //------------------------- {{{ Media Pages Cache

    public MsgEntity.DownloadMedia findPage(long id) {
        // Unlike findEntry, an id of 0 is searched and requested like any other.
        for (MsgEntity.DownloadMedia media: pages) {
            if (media.mediaId == id) {
                return media;
            }
        }

        if (latestPageId != id) {
            latestPageId = id;
            loadPages(id);
        }

        return null;
    }


    public long getLatestId(int locationType) {
        return latestId;
    }

    /**
     * 0 is never latest, so before any album list arrives this is false for every id.
     */
    public boolean isLatest(long id) {
        return id != 0 && id == latestId;
    }
    //------------------------- }}}

    //------------------------- {{{ Api Operations


    private void loadEntries(long id) {
        new GetAlbum().get(id, new AlbumEntryCallback(this));
    }

    private void reportRead(long id) {
        if (UserSession.getUserId() != 0) {
            ToyApi.ActivityApi.listActivityMembers(id, UserSession.getUserId(), new MediaPagesCallback(this));
        }
    }

    private void loadPages(long id) {
        new GetMediaApi().getMedia(id, new MediaItemCallback(this));
    }

    //------------------------- }}}
}
