/*
 * Converts Ximalaya SDK models and message-sourced track entities into the app's MediaInfo and
 * AlbumItem models, and computes the album type flag that the callbacks use. Each list converter
 * returns a new list, possibly empty but never null, with one output item per input item. Album
 * information for tracks comes either from a caller-supplied MsgEntity.AlbumInfo, which all items
 * share, or, for SDK tracks, from each track's own subordinated album.
 */
package com.nd.widgetres;

import android.text.TextUtils;

import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.album.AlbumInfo;
import com.nd.widgetres.model.AlbumItem;
import com.nd.widgetres.model.MediaInfo;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class ModelConverter {
    /**
     * When extraAlbumInfo is given, a single AlbumInfo is built once and shared by every item.
     * Otherwise each track's SubordinatedAlbum is used when present, and tracks without one leave
     * albumInfo unset on the builder.
     */
    public static List<MediaInfo> trackListToItems(CommonTrackList list,
                                                   MsgEntity.AlbumInfo extraAlbumInfo) {
        List<MediaInfo> items = new ArrayList<MediaInfo>();
        List<Track> tracks = list.getTracks();
        if (tracks == null || tracks.size() == 0) {
            return items;
        }

        AlbumInfo albumInfo = null;
        if (extraAlbumInfo != null) {
            albumInfo = new AlbumInfo(extraAlbumInfo.albumId, extraAlbumInfo.name, extraAlbumInfo.icon);
        }
        for (Track t : tracks) {
            MediaInfo.Builder builder = new MediaInfo.Builder();
            builder.duration = t.getDuration();
            if (!TextUtils.isEmpty(t.getCoverUrlSmall())) {
                builder.coverUrl = t.getCoverUrlSmall();
            } else if (!TextUtils.isEmpty(t.getCoverUrlMiddle())) {
                builder.coverUrl = t.getCoverUrlMiddle();
            }
            builder.coverUrl = t.getCoverUrlSmall();
            builder.title = t.getTrackTitle();
            builder.playUrl = t.getPlayUrl32();
            // size is always 0 here; no file size is read from the track.
            builder.size = 0;
            builder.dataId = t.getDataId();
            builder.name = t.getTrackTitle();
            if (albumInfo != null) {
                builder.albumInfo = albumInfo;
            } else {
                SubordinatedAlbum album = t.getAlbum();
                if (album != null) {
                    // The album cover falls back from small to middle, and then to an empty string
                    // when both are null. Only null triggers a fallback, so an empty small URL is
                    // kept as it is.
                    String cover =  album.getCoverUrlSmall();
                    if (cover == null) {
                        cover = album.getCoverUrlMiddle();
                    }
                    if (cover == null) {
                        cover = "";
                    }
                    builder.albumInfo = new AlbumInfo(album.getAlbumId(), album.getAlbumTitle(), cover);
                }
            }
            builder.kind = t.getKind();
            builder.tags = t.getTrackTags();
            MediaInfo info = new MediaInfo(builder);
            items.add(info);
        }
        return items;
    }

    /**
     * Each search result becomes an AlbumItem with only the small cover. nickname stays unset when
     * the album has no announcer.
     */
    public static List<AlbumItem> searchAlbumsToItems(SearchAlbumList list) {
        List<AlbumItem> items = new ArrayList<AlbumItem>();
        List<Album> albums = list.getAlbums();
        if (albums == null || albums.size() == 0) {
            return items;
        }
        for (Album album : albums) {
            AlbumItem info = new AlbumItem();
            info.albumId = album.getId();
            info.icon = album.getCoverUrlSmall();
            info.name = album.getAlbumTitle();
            // Play and track counts are narrowed from long to int, so values above
            // Integer.MAX_VALUE wrap around.
            info.count = (int) album.getPlayCount();
            if (album.getAnnouncer() != null) {
                info.nickname = album.getAnnouncer().getNickname();
            }
            info.tempCount = (int) album.getIncludeTrackCount();
            items.add(info);
        }
        return items;
    }

    /**
     * A null list yields an empty list. Unlike trackListToItems, album info comes only from
     * extraAlbumInfo, so every item's album is null when that argument is null.
     */
    public static List<MediaInfo> tracksToItems(List<MsgEntity.ThirdMediaInfo> tracks,
                                                MsgEntity.AlbumInfo extraAlbumInfo) {
        List<MediaInfo> items = new ArrayList<MediaInfo>();
        if (tracks == null) {
            return items;
        }

        AlbumInfo albumInfo = null;
        if (extraAlbumInfo != null) {
            albumInfo = new AlbumInfo(extraAlbumInfo.albumId, extraAlbumInfo.name,
                    extraAlbumInfo.icon);
        }
        for (MsgEntity.ThirdMediaInfo t : tracks) {
            MediaInfo.Builder builder = new MediaInfo.Builder();
            // Message-sourced tracks carry no duration, size, kind or tags, so these are fixed
            // defaults.
            builder.duration = 0;
            builder.coverUrl = t.icon;
            builder.title = t.name;
            builder.playUrl = t.url;
            builder.size = 0;
            // The third-party media id becomes the item's dataId.
            builder.dataId = t.thirdMid;
            builder.name = t.name;
            builder.albumInfo = albumInfo;
            builder.kind = "";
            builder.tags = "";
            MediaInfo info = new MediaInfo(builder);
            // Message-sourced tracks carry no album of their own, so every item keeps the one
            // built from extraAlbumInfo.
            info.album = albumInfo;
            items.add(info);
        }
        return items;
    }

    /**
     * Returns 1 if tags, checked first, or else title contains the character 歌, and 0 otherwise;
     * null or empty arguments are skipped. For example, tags null with a title containing 歌 gives
     * 1, and both null gives 0.
     */
    public static int songFlag(String tags, String title) {
        if (!TextUtils.isEmpty(tags) && tags.contains("歌")) {
            return 1;
        }
        if (!TextUtils.isEmpty(title) && title.contains("歌")) {
            return 1;
        }
        return 0;
    }
}
