package com.nd.hellotoy.fragment.ximalaya.util;

import android.text.TextUtils;

import com.nd.entity.MediaEntity;
import com.nd.entity.ThirdMediaEntity;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.media.album.AlbumDetailRequest;
import com.nd.toy.api.media.album.MediaDownloadRequest;
import com.nd.widgetres.album.AlbumInfo;
import com.nd.widgetres.media.MediaInfo;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts album and track data from several sources into the request and entity types the toy and
 * player use; every method is static and builds new objects on each call.
 */
public class MediaConverter {
    public static MediaDownloadRequest.MediaDownloadParams toMediaItem(long toyId, AlbumInfo albumInfo, MediaInfo mediaInfo) {
        MediaDownloadRequest.MediaDownloadParams item = new MediaDownloadRequest.MediaDownloadParams();
        item.toyId = toyId;
        item.albumId = albumInfo.albumId;
        // Both download converters always send source type 100; the playlist converter below uses
        // the same value.
        item.sourceType = 100;
        item.albumIcon = albumInfo.albumIcon;
        item.albumTitle = albumInfo.albumTitle;
        item.mediaId = mediaInfo.mediaId;
        item.mediaIcon = mediaInfo.icon;
        item.mediaName = mediaInfo.name;
        item.mediaUrl = mediaInfo.url;
        return item;
    }

    public static MediaDownloadRequest.MediaDownloadParams toMediaItemFromThird(long toyId, AlbumInfo albumInfo, ThirdMediaEntity entity) {
        MediaDownloadRequest.MediaDownloadParams item = new MediaDownloadRequest.MediaDownloadParams();
        item.toyId = toyId;
        item.albumId = albumInfo.albumId;
        item.sourceType = 100;
        item.albumIcon = albumInfo.albumIcon;
        item.albumTitle = albumInfo.albumTitle;
        // The third-party media id is sent as the media id, so the request carries the external id
        // and not a local one.
        item.mediaId = entity.thirdMediaId;
        item.mediaIcon = entity.icon;
        item.mediaName = entity.name;
        item.mediaUrl = entity.url;
        return item;
    }

    /**
     * Builds the playlist message from the album fields plus one share entry per media; an empty
     * list gives an empty mediaList, and a null list throws.
     */
    public static AlbumDetailRequest.AlbumDetailParams toPlaylistMessage(long toyId, MsgEntity.AlbumInfo album, List<MediaEntity> entityList) {
        AlbumDetailRequest.AlbumDetailParams params = new AlbumDetailRequest.AlbumDetailParams();
        params.toyId = toyId;
        params.albumId = album.albumId;
        params.sourceType = 100;
        params.albumIcon = album.albumIcon;
        params.albumTitle = album.albumTitle;
        params.albumExtra = album.albumExtra;

        List<MsgEntity.ThirdMediaShare> thirdMediaList = new ArrayList<MsgEntity.ThirdMediaShare>();
        for(MediaEntity media : entityList) {
            // Convert each item
            MsgEntity.ThirdMediaShare tmi = new MsgEntity.ThirdMediaShare();
            // The share id comes from entityId, which the track converter sets to the track's data
            // id.
            tmi.mediaId = media.entityId;
            tmi.icon = media.icon;
            tmi.url = media.url;
            tmi.name = media.name;
            thirdMediaList.add(tmi);
        }
        params.mediaList = thirdMediaList;

        return params;
    }

    /**
     * Returns an empty list when the track list has no tracks; otherwise one entity per track, in
     * the same order.
     */
    public static List<MediaEntity> toEntityList(CommonTrackList trackList, MsgEntity.AlbumInfo albumOverride) {
        List<MediaEntity> playlist = new ArrayList<MediaEntity>();
        List<Track> tracks = trackList.getTracks();
        if(tracks == null || tracks.size() == 0) {
            return playlist;
        }

        // One override AlbumInfo is built once and shared by every entity, so all tracks report
        // the same album.
        AlbumInfo selectedAlbum = null;
        if(albumOverride != null) {
            selectedAlbum = new AlbumInfo(albumOverride.albumId, albumOverride.albumTitle, albumOverride.albumIcon);
        }

        for(Track track : tracks) {
            MediaInfo.Builder pmb = new MediaInfo.Builder();
            pmb.duration = track.getDuration();
            // Takes the small cover, then the middle one; if both are empty the small value is
            // kept as is, which may be null or "".
            if(!TextUtils.isEmpty(track.getCoverUrlSmall())) {
                pmb.icon = track.getCoverUrlSmall();
            } else if(!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
                pmb.icon = track.getCoverUrlMiddle();
            } else {
                pmb.icon = track.getCoverUrlSmall();
            }
            pmb.title = track.getTrackTitle();
            // Only the 32 play URL is used, and playSize below is the matching 32 size.
            pmb.url = track.getPlayUrl32();
            pmb.timestamp = 0L;
            pmb.mediaId = track.getDataId();
            pmb.name = track.getTrackTitle();
            if(selectedAlbum != null) {
                pmb.album = selectedAlbum;
            } else {
                // Without an override, each track's own album is used, and a track with no album
                // leaves pmb.album unset.
                SubordinatedAlbum album = track.getAlbum();
                if(album != null) {
                    String cover = album.getCoverUrlSmall();
                    // Unlike the track cover above, only null falls through here, so an empty
                    // small cover is kept; the final fallback is "" and never null.
                    if(cover == null) {
                        cover = album.getCoverUrlMiddle();
                    }
                    if(cover == null) {
                        cover = "";
                    }
                    pmb.album = new AlbumInfo(album.getAlbumId(), album.getAlbumTitle(), cover);
                }
            }
            pmb.kind = track.getKind();
            pmb.tags = track.getTrackTags();
            MediaEntity item = new MediaEntity(pmb);
            item.playSize = track.getPlaySize32();
            // entityId is set after construction to the data id, the same value as mediaId.
            item.entityId = track.getDataId();
            playlist.add(item);
        }
        return playlist;
    }

    /**
     * A null list returns an empty list. Messages carry no duration, kind or tags, so these are
     * set to 0 and "".
     */
    public static List<MediaEntity> toEntityListFromMessages(List<MsgEntity.ThirdMediaInfo> messageList, MsgEntity.AlbumInfo albumOverride) {
        List<MediaEntity> entityList = new ArrayList<MediaEntity>();
        if(messageList == null) {
            return entityList;
        }
        AlbumInfo selectedAlbum = null;
        if(albumOverride != null) {
            selectedAlbum = new AlbumInfo(albumOverride.albumId, albumOverride.albumTitle, albumOverride.albumIcon);
        }
        for(MsgEntity.ThirdMediaInfo mediaInfo : messageList) {
            // Convert each item
            MediaInfo.Builder pmb = new MediaInfo.Builder();
            pmb.duration = 0;
            pmb.icon = mediaInfo.icon;
            pmb.title = mediaInfo.title;
            pmb.url = mediaInfo.url;
            pmb.timestamp = mediaInfo.timestamp;
            pmb.mediaId = mediaInfo.mediaId;
            pmb.name = mediaInfo.title;
            // May be null when no override is given, since messages carry no album of their own.
            pmb.album = selectedAlbum;
            pmb.kind = "";
            pmb.tags = "";
            MediaEntity item = new MediaEntity(pmb);
            item.entityId = mediaInfo.mediaId;
            item.extra = mediaInfo.extra;
            entityList.add(item);
        }
        return entityList;
    }

    /**
     * A null list returns an empty list. The album override is built but not attached, and records
     * get no media id or entity id.
     */
    public static List<MediaEntity> toEntityListFromRecords(List<MsgEntity.DownloadMedia> recordList, MsgEntity.AlbumInfo albumOverride) {
        List<MediaEntity> entityList = new ArrayList<MediaEntity>();
        if(recordList == null) {
            return entityList;
        }
        AlbumInfo selectedAlbum = null;
        if(albumOverride != null) {
            selectedAlbum = new AlbumInfo(albumOverride.albumId, albumOverride.albumTitle, albumOverride.albumIcon);
        }
        for(MsgEntity.DownloadMedia record : recordList) {
            // Convert each item
            MsgEntity.MediaDetail detail = new MsgEntity.MediaDetail();
            detail.duration = 0;
            detail.icon = record.icon;
            detail.title = record.name;
            detail.url = record.url;
            detail.timestamp = record.timestamp;
            detail.name = record.name;
            MediaEntity entity = new MediaEntity(detail);
            entity.extra = record.extra;
            entityList.add(entity);
        }
        return entityList;
    }
}
