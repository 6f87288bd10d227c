/*
 * Holds one listed track's details, copied once from a filled Builder. The toy-side fields (media
 * id, download status, state and progress, plus the inherited status and sector) are not set by
 * the constructor and stay at their defaults until other code assigns them.
 */
package com.nd.widgetres.model;

import com.nd.widgetres.album.AlbumInfo;

/**
 * A track in a list (an album's tracks, search results), built from its Builder: the third-party
 * track id (also its id on the toy), title, cover, play address, length, size, album, kind and
 * tags, plus its state on the toy (cloud media id, download status and progress).
 */
public class MediaInfo extends MediaEntry {
    public long trackId;
    public long mediaId;
    public String title;
    public String name;
    public String coverUrl;
    public String playUrl;
    public int duration;
    public long size;
    public AlbumInfo album;
    public String kind;
    public String tags;
    public int downloadStatus;
    public int downloadState;
    public int downloadProgress;

    /**
     * A plain bag of public fields with no build step: callers set what they have and pass the
     * Builder to the MediaInfo constructor.
     */
    public static class Builder {
        public int duration;
        public String coverUrl;
        public String title;
        public String playUrl;
        public long size;
        public long dataId;
        public String name;
        public AlbumInfo albumInfo;
        public String kind;
        public String tags;
    }

    public MediaInfo(Builder builder) {
        // dataId becomes both the inherited id and trackId, so the two are equal until one is
        // reassigned.
        this.id = builder.dataId;
        this.trackId = builder.dataId;
        this.duration = builder.duration;
        this.coverUrl = builder.coverUrl;
        this.title = builder.title;
        this.playUrl = builder.playUrl;
        this.size = builder.size;
        this.name = builder.name;
        this.album = builder.albumInfo;
        this.kind = builder.kind;
        this.tags = builder.tags;
    }
}
