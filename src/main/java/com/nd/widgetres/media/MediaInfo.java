/*
 * A plain holder, filled by copying every field of a MediaInfo.Builder. The builder has public
 * fields and no build method, so callers set its fields directly and pass it to the constructor.
 */
package com.nd.widgetres.media;

import com.nd.widgetres.album.AlbumInfo;

/**
 * A track to be played or downloaded on the toy, built from its Builder: media id, name, title,
 * cover (icon), address, length, time, album, kind and tags.
 */
public class MediaInfo {
    public long mediaId;
    public String name;
    public String title;
    public String icon;
    public String url;
    public int duration;
    public long timestamp;
    public AlbumInfo album;
    public String kind;
    public String tags;

    public static class Builder {
        public int duration;
        public String icon;
        public String title;
        public String url;
        public long timestamp;
        public long mediaId;
        public String name;
        public AlbumInfo album;
        public String kind;
        public String tags;
    }

    /**
     * Copies the values, not the builder: later changes to the builder do not reach this object,
     * though album is shared by reference.
     */
    public MediaInfo(Builder builder) {
        this.duration = builder.duration;
        this.icon = builder.icon;
        this.title = builder.title;
        this.url = builder.url;
        this.timestamp = builder.timestamp;
        this.mediaId = builder.mediaId;
        this.name = builder.name;
        this.album = builder.album;
        this.kind = builder.kind;
        this.tags = builder.tags;
    }
}
