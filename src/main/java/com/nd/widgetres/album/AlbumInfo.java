/*
 * A plain mutable holder. The constructor sets all three fields and checks nothing, so the title
 * or icon may be null.
 */
package com.nd.widgetres.album;

/**
 * The album a media item belongs to: its id, title and cover.
 */
public class AlbumInfo {
    public long albumId;
    public String albumTitle;
    public String albumIcon;

    public AlbumInfo(long albumId, String albumTitle, String albumIcon) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.albumIcon = albumIcon;
    }
}
