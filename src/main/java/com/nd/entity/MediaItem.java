/*
 * A media record carrying id, name, icon, url, type and download status, plus an optional album
 * and thirdMediaId. It can report status changes to one registered listener and convert itself
 * into a MsgEntity.DownloadMedia for messaging.
 */
package com.nd.entity;

import com.nd.base.utils.BaseJsonItem;
import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.album.AlbumInfo;

public class MediaItem extends BaseJsonItem {
    public AlbumInfo album;
    public String icon;
    /**
     * transient keeps the listener out of any serialization that honours the modifier. Only one
     * listener is held, so setting another replaces it.
     */
    public transient OnDownloadStatusListener listener;
    public long mediaId;
    /**
     * mediaType stays -1 until assigned, and toAlbumMedia copies it as is.
     */
    public int mediaType = -1;
    public String name;
    public String url;
    public int downloadStatus;
    public long thirdMediaId;

    public interface OnDownloadStatusListener {
        void onDownloadStatusChanged(long mediaId, int status);
    }

    public MediaItem(long mediaId, String name, String icon, String url, int status) {
        this.mediaId = mediaId;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.downloadStatus = status;
    }

    public void setDownloadStatusChange(OnDownloadStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The listener receives the stored mediaId with the new status. downloadStatus itself is not
     * updated here, and with no listener the call does nothing.
     */
    public void onDownloadStatusChange(int status) {
        if (this.listener != null) {
            this.listener.onDownloadStatusChanged(this.mediaId, status);
        }
    }

    public MediaItem() {
    }

    public void setAlbum(AlbumInfo album) {
        this.album = album;
    }

    public void setThirdMediaId(long thirdMediaId) {
        this.thirdMediaId = thirdMediaId;
    }

    /**
     * Builds a fresh MediaDetail from mediaId, name, icon, url and mediaType, wraps it, and sets
     * download from downloadStatus. album and thirdMediaId are not carried over.
     */
    public MsgEntity.DownloadMedia toAlbumMedia() {
        MsgEntity.MediaDetail md = new MsgEntity.MediaDetail();
        md.mediaId = this.mediaId;
        md.name = this.name;
        md.icon = this.icon;
        md.url = this.url;
        md.mediaType = this.mediaType;
        MsgEntity.DownloadMedia dm = new MsgEntity.DownloadMedia(md);
        dm.download = this.downloadStatus;
        return dm;
    }
}
