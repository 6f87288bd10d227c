/*
 * Holds one shared cache of albums and their media for two types, 1 and 0, plus the selection in
 * each. reload starts a search per type; MsgListCallback then asks for each album's media, and
 * MediaListCallback files them and calls notifyListener. findEntity and findItem read the cache
 * and, on a miss, start a single lookup whose callback stores the result and posts a JoinEvent.
 * The add and remove selection methods keep each selected map in step with its string id list.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ActivityApi;
import com.nd.toy.api.album.request.GetAlbum;
import com.nd.toy.api.media.GetMediaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Caches, per type 1 and type 0, the media of each album, the media selected from albums with
 * source 2 and their ids as strings, plus albums and single media looked up on demand. The fields
 * are read and written from the callbacks in this package without locking.
 */
public class MsgCache {
    protected static Object LOCK = new Object();
    protected static MsgCache INSTANCE = null;

    /**
     * The first call creates the cache; later calls return the same one until clearInstance resets
     * it.
     */
    public static MsgCache getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new MsgCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The next getInstance then builds an empty cache, while callbacks already in flight keep
     * writing into the old one they hold.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * Selected media ids as decimal strings, one list per type, kept beside selectedZero and
     * selectedOne; media 42 is stored as "42".
     */
    ArrayList<String> idList0 = new ArrayList<>();
    ArrayList<String> idList1 = new ArrayList<>();

    /**
     * Media of each type keyed by mediaId; the selected maps hold the subset preset by source 2
     * albums or added through addSelected.
     */
    HashMap<Long, MsgEntity.DownloadMedia> mapZero = new HashMap<>();
    HashMap<Long, MsgEntity.DownloadMedia> mapOne = new HashMap<>();
    HashMap<Long, MsgEntity.DownloadMedia> selectedZero = new HashMap<>();
    HashMap<Long, MsgEntity.DownloadMedia> selectedOne = new HashMap<>();

    /**
     * Maps a media id to the album it was listed under, not an album id to an album.
     */
    HashMap<Long, MsgEntity.AlbumInfo> entityById = new HashMap<>();

    List<MsgEntity.AlbumInfo> entities = new ArrayList<>();

    /**
     * Album id marked current per type, set from source 2 albums; 0 means none.
     */
    private long currentOneId = 0;
    private long currentZeroId = 0;

    /**
     * Clears the media maps, selections, albums and album lookup, then requests both album lists
     * again. Each list callback clears its own type once more when it arrives. The idList fields
     * are not cleared here.
     */
    public void reload(long userId) {
        entities.clear();
        mapZero.clear();
        mapOne.clear();
        selectedZero.clear();
        selectedOne.clear();
        entityById.clear();
        fetchList(userId, 1);
        fetchList(userId, 0);
    }

    public interface ChangeListener {
        void onChanged(int id);
    }

    private ChangeListener primaryListener;
    private ChangeListener secondaryListener;

    public void setPrimaryListener(ChangeListener l) {
        primaryListener = l;
    }

    public void setSecondaryListener(ChangeListener l) {
        secondaryListener = l;
    }

    /**
     * Type 1 goes to the primary listener, type 0 to the secondary, and any other id reaches no
     * one.
     */
    void notifyListener(int id) {
        if (id == 1) {
            if (primaryListener != null) {
                primaryListener.onChanged(id);
            }
        } else if (id == 0) {
            if (secondaryListener != null) {
                secondaryListener.onChanged(id);
            }
        }
    }

    private void fetchList(long userId, int id) {
        ActivityApi.searchActivities("2", id, 1, "", new MsgListCallback(this, id, userId));
    }

    final void fetchItems(long userId, MsgEntity.AlbumInfo entity, int id) {
        if (entity != null) {
            ActivityApi.listActivityMembers(entity.albumId, userId, new MediaListCallback(this, entity, id));
        }
    }

    /**
     * Returns the cache's own list, so a caller's edits change the selection directly.
     */
    public ArrayList<String> getIdList0() {
        return idList0;
    }

    public ArrayList<String> getIdList1() {
        return idList1;
    }

    /**
     * Builds a new list on each call, in HashMap order rather than insertion order; an empty map
     * gives an empty list, never null.
     */
    public ArrayList<MsgEntity.DownloadMedia> getMapZeroItems() {
        ArrayList<MsgEntity.DownloadMedia> list = new ArrayList<>();
        if (mapZero.size() != 0) {
            for (long key : mapZero.keySet()) {
                list.add(mapZero.get(key));
            }
        }

        return list;
    }

    public ArrayList<MsgEntity.DownloadMedia> getSelectedZeroItems() {
        ArrayList<MsgEntity.DownloadMedia> list = new ArrayList<>();
        if (selectedZero.size() != 0) {
            for (long key : selectedZero.keySet()) {
                list.add(selectedZero.get(key));
            }
        }

        return list;
    }

    public ArrayList<MsgEntity.DownloadMedia> getMapOneItems() {
        ArrayList<MsgEntity.DownloadMedia> list = new ArrayList<>();
        if (mapOne.size() != 0) {
            for (long key : mapOne.keySet()) {
                list.add(mapOne.get(key));
            }
        }

        return list;
    }

    public ArrayList<MsgEntity.DownloadMedia> getSelectedOneItems() {
        ArrayList<MsgEntity.DownloadMedia> list = new ArrayList<>();
        if (selectedOne.size() != 0) {
            for (long key : selectedOne.keySet()) {
                list.add(selectedOne.get(key));
            }
        }

        return list;
    }

    public void removeSelectedOne(long id) {
        // The id is turned into a String so remove takes the object overload rather than an index;
        // only the first matching entry is removed.
        if (idList1.contains("" + id)) {
            idList1.remove("" + id);
        }
        if (selectedOne.containsKey(id)) {
            selectedOne.remove(id);
        }
        // The listener is notified even when the id was not selected.
        notifyListener(1);

    }

    public void addSelectedOne(MsgEntity.DownloadMedia entity) {
        if (entity != null) {
            long id = entity.mediaId;
            if (idList1.contains("" + id) == false) {
                idList1.add("" + id);
            }
            // An id already selected keeps its first entity; a second add does not replace it.
            if (selectedOne.containsKey(id) == false) {
                selectedOne.put(id, entity);
            }
            notifyListener(1);
        }
    }

    public void removeSelectedZero(long id) {
        if (idList0.contains("" + id)) {
            idList0.remove("" + id);
        }
        if (selectedZero.containsKey(id)) {
            selectedZero.remove(id);
        }
        notifyListener(0);
    }

    public void addSelectedZero(MsgEntity.DownloadMedia entity) {
        if (entity != null) {
            long id = entity.mediaId;
            if (idList0.contains("" + id) == false) {
                idList0.add("" + id);
            }
            if (selectedZero.containsKey(id) == false) {
                selectedZero.put(id, entity);
            }
            notifyListener(0);

        }
    }

    public void removeSelected(int id, long oid) {
        if (id == 1) {
            removeSelectedOne(oid);
        } else if (id  == 0) {
            removeSelectedZero(oid);
        }
    }

    public void addSelected(int id, MsgEntity.DownloadMedia entity) {
        if (id == 1) {
            addSelectedOne(entity);
        } else if (id  == 0) {
            addSelectedZero(entity);
        }
    }

    /**
     * Takes a media id and returns the album that media came from, or null if it is not cached.
     */
    public MsgEntity.AlbumInfo getEntityById(long id) {
        return entityById.get(id);
    }

    private MsgEntity.AlbumInfo findEntity(long id, List<MsgEntity.AlbumInfo> list) {
        MsgEntity.AlbumInfo entity = null;
        for (MsgEntity.AlbumInfo e : list) {
            if (e.albumId == id) {
                return e;
            }
        }
        return entity;
    }

    private MsgEntity.DownloadMedia findMediaItem(long id, List<MsgEntity.DownloadMedia> list) {
        MsgEntity.DownloadMedia entity = null;
        for (MsgEntity.DownloadMedia e : list) {
            if (e.mediaId == id) {
                return e;
            }
        }
        return entity;
    }

    /**
     * Media looked up one by one, appended without a duplicate check; pendingItemId is the id of
     * the lookup in flight, 0 when none.
     */
    List<MsgEntity.DownloadMedia> extraItems = new ArrayList<>();
    long pendingItemId = 0;

    /**
     * Albums looked up one by one, with pendingEntityId tracking the album lookup in flight in the
     * same way.
     */
    List<MsgEntity.AlbumInfo> extraEntities = new ArrayList<>();
    long pendingEntityId = 0;

    public MsgEntity.AlbumInfo findEntity(long id) {
        // An id of 0 returns null without any request.
        if (id != 0) {
            MsgEntity.AlbumInfo entity = findEntity(id, entities);
            if (entity != null) {
                return entity;
            }
            entity = findEntity(id, extraEntities);
            if (entity != null) {
                return entity;
            }

            // not cached yet: request it once, the result arrives asynchronously
            if (pendingEntityId != id) {
                // Only the latest id is remembered: asking for 5, then 6, then 5 before any reply
                // sends three requests, while asking for 5 twice sends one.
                pendingEntityId = id;
                requestEntity(id);
            }
        }
        return null;
    }

    public MsgEntity.DownloadMedia findItem(long id) {
        // Looks in mapOne, then mapZero, then extraItems; unlike findEntity, id 0 is not skipped.
        MsgEntity.DownloadMedia entity = mapOne.get(id);
        if (entity != null) {
            return entity;
        }
        entity = mapZero.get(id);
        if (entity != null) {
            return entity;
        }

        entity = findMediaItem(id, extraItems);
        if (entity != null) {
            return entity;
        }

        // not cached yet: request it once, the result arrives asynchronously
        if (pendingItemId != id) {
            pendingItemId = id;
            requestItem(id);
        }

        return null;
    }

    public void setCurrentId(long id, int albumType) {
        if (1 == albumType) {
            currentOneId = id;
        } else if (albumType  == 0) {
            currentZeroId = id;
        }
    }

    public long getCurrentId(int albumType) {
        if (albumType == 1) {
            return currentOneId;
        } else if (albumType == 0) {
            return currentZeroId;
        }
        // Any other type falls back to the type 1 id; e.g. getCurrentId(5) returns currentOneId.
        return currentOneId;
    }

    public boolean isCurrentId(long id) {
        // 0 never matches, so an unset current id is not taken as a hit; otherwise a match with
        // either type counts.
        if (id != 0) {
            if (id == currentOneId || id == currentZeroId) {
                return true;
            }
        }
        return false;
    }

    private void requestEntity(long id) {
        new GetAlbum().get(id, new ItemCallback(this));
    }

    private void requestExtraItems(long userId) {
        if(UserSession.getUserId() != 0) {
            ActivityApi.listActivityMembers(userId, UserSession.getUserId() , new ExtraListCallback(this));
        }
    }

    private void requestItem(long comboId) {
        new GetMediaApi().getMedia(comboId, new ExtraItemCallback(this));
    }

}
