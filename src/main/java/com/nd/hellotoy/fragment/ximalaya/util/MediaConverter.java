/*
 * Builds request parameters and playlist items for media from several sources. toMediaItem and
 * toMediaItemFromThird fill the same download-request fields, and differ only in whether the media
 * fields come from a MediaInfo or a MediaItem. toPlaylistMessage packs an album and its items into
 * album-detail parameters. The three toEntityList methods turn SDK tracks, message entries or
 * download records into MediaMsgItem lists, each item wrapping a MediaDetail.
 */
package com.nd.hellotoy.fragment.ximalaya.util;

import android.text.TextUtils;

import com.nd.entity.MediaMsgItem;
import com.nd.entity.MediaItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.media.album.AlbumDetailRequest;
import com.nd.toy.api.media.album.MediaDownloadRequest;
import com.nd.widgetres.album.AlbumInfo;
import com.nd.widgetres.media.MediaInfo;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class MediaConverter {
    /**
     * Copies album fields from albumInfo and media fields from mediaInfo into a new params object.
     * Both arguments must be non-null because every field is read directly. The source value 100
     * is the same in all three request builders here.
     */
    public static MediaDownloadRequest.MediaDownloadParams toMediaItem(long toyId, AlbumInfo albumInfo, MediaInfo mediaInfo) {
        MediaDownloadRequest.MediaDownloadParams item = new MediaDownloadRequest.MediaDownloadParams();
        item.toyId = toyId;
        item.thirdAid = albumInfo.albumId;
        item.source = 100;
        item.albumIcon = albumInfo.albumIcon;
        item.albumTitle = albumInfo.albumTitle;
        item.thirdMid = mediaInfo.mediaId;
        item.mediaIcon = mediaInfo.icon;
        item.mediaTitle = mediaInfo.name;
        item.mediaUrl = mediaInfo.url;
        return item;
    }

    /**
     * Same mapping as toMediaItem, except that the media id is the MediaItem's thirdMediaId and
     * the icon, name and url come from the MediaItem.
     */
    public static MediaDownloadRequest.MediaDownloadParams toMediaItemFromThird(long toyId, AlbumInfo albumInfo, MediaItem entity) {
        MediaDownloadRequest.MediaDownloadParams item = new MediaDownloadRequest.MediaDownloadParams();
        item.toyId = toyId;
        item.thirdAid = albumInfo.albumId;
        item.source = 100;
        item.albumIcon = albumInfo.albumIcon;
        item.albumTitle = albumInfo.albumTitle;
        item.thirdMid = entity.thirdMediaId;
        item.mediaIcon = entity.icon;
        item.mediaTitle = entity.name;
        item.mediaUrl = entity.url;
        return item;
    }

    /**
     * Album fields come from the message-side AlbumInfo, including its info text, which the
     * download params do not carry. entityList must be non-null because the for-each loop
     * dereferences it; an empty list yields an empty mediaList.
     */
    public static AlbumDetailRequest.AlbumDetailParams toPlaylistMessage(long toyId, MsgEntity.AlbumInfo album, List<MediaMsgItem> entityList) {
        AlbumDetailRequest.AlbumDetailParams params = new AlbumDetailRequest.AlbumDetailParams();
        params.toyId = toyId;
        params.thirdAid = album.albumId;
        params.source = 100;
        params.albumIcon = album.icon;
        params.albumTitle = album.name;
        params.info = album.info;

        List<MsgEntity.ThirdMediaShare> thirdMediaList = new ArrayList<MsgEntity.ThirdMediaShare>();
        for(MediaMsgItem media : entityList) {
            // Convert each item
            MsgEntity.ThirdMediaShare tmi = new MsgEntity.ThirdMediaShare();
            // The item's entityId becomes the third-party media id. toEntityList sets entityId to
            // the track's data id, so items built from tracks keep the SDK id here.
            tmi.thirdMid = media.entityId;
            tmi.mediaIcon = media.icon;
            tmi.mediaUrl = media.url;
            tmi.mediaTitle = media.name;
            thirdMediaList.add(tmi);
        }
        params.mediaList = thirdMediaList;

        return params;
    }

    /**
     * Returns an empty list when the track list has no tracks; otherwise one entity per track, in
     * the same order. The items carry no album; the album goes with the playlist message.
     */
    public static List<MediaMsgItem> toEntityList(CommonTrackList trackList, MsgEntity.AlbumInfo albumOverride) {
        List<MediaMsgItem> playlist = new ArrayList<MediaMsgItem>();
        List<Track> tracks = trackList.getTracks();
        if(tracks == null || tracks.size() == 0) {
            return playlist;
        }

        for(Track track : tracks) {
            MsgEntity.MediaDetail pmb = new MsgEntity.MediaDetail();
            pmb.duration = track.getDuration();
            // Prefers the small cover and falls back to the middle one. For example, a track with
            // an empty small URL and a non-empty middle URL gets the middle URL as its icon.
            if(!TextUtils.isEmpty(track.getCoverUrlSmall())) {
                pmb.icon = track.getCoverUrlSmall();
            } else if(!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
                pmb.icon = track.getCoverUrlMiddle();
            } else {
                pmb.icon = track.getCoverUrlSmall();
            }
            // Only the 32 play URL is used.
            pmb.url = track.getPlayUrl32();
            pmb.mediaId = track.getDataId();
            pmb.name = track.getTrackTitle();
            MediaMsgItem item = new MediaMsgItem(pmb);
            // Size is read from the same 32 variant as the URL, so the two describe one file.
            item.size = track.getPlaySize32();
            // The data id is stored both as mediaId in the detail and as entityId on the item;
            // toPlaylistMessage reads entityId.
            item.entityId = track.getDataId();
            playlist.add(item);
        }
        return playlist;
    }

    /**
     * A null list returns an empty list. Messages carry no duration, so it is set to 0; the
     * download state comes with each message.
     */
    public static List<MediaMsgItem> toEntityListFromMessages(List<MsgEntity.ThirdMediaInfo> messageList, MsgEntity.AlbumInfo albumOverride) {
        List<MediaMsgItem> entityList = new ArrayList<MediaMsgItem>();
        if(messageList == null) {
            return entityList;
        }
        for(MsgEntity.ThirdMediaInfo mediaInfo : messageList) {
            // Convert each item
            MsgEntity.MediaDetail pmb = new MsgEntity.MediaDetail();
            pmb.duration = 0;
            pmb.icon = mediaInfo.icon;
            pmb.url = mediaInfo.url;
            pmb.mediaId = mediaInfo.mediaId;
            pmb.name = mediaInfo.name;
            MediaMsgItem item = new MediaMsgItem(pmb);
            // entityId mirrors mediaId, as it does for tracks, so these items also carry an id
            // into toPlaylistMessage.
            item.entityId = mediaInfo.mediaId;
            item.download = mediaInfo.download;
            entityList.add(item);
        }
        return entityList;
    }

    /**
     * A null list returns an empty list. Records get no media id or entity id.
     */
    public static List<MediaMsgItem> toEntityListFromRecords(List<? extends MsgEntity.DownloadMedia> recordList, MsgEntity.AlbumInfo albumOverride) {
        List<MediaMsgItem> entityList = new ArrayList<MediaMsgItem>();
        if(recordList == null) {
            return entityList;
        }
        for(MsgEntity.DownloadMedia record : recordList) {
            // Convert each item
            MsgEntity.MediaDetail detail = new MsgEntity.MediaDetail();
            detail.duration = 0;
            detail.icon = record.icon;
            detail.name = record.name;
            detail.url = record.url;
            // Only records copy the info text into the detail; size, entityId and download are not
            // set here.
            detail.info = record.info;
            MediaMsgItem entity = new MediaMsgItem(detail);
            entityList.add(entity);
        }
        return entityList;
    }
}
