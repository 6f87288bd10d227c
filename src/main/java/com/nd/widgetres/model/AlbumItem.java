package com.nd.widgetres.model;

/**
 * An album in a list of albums (search results, banners): id, title, cover, announcer, play and
 * track counts, and type (1 for songs, 0 for stories).
 */
public class AlbumItem {
    public long id;
    public String title;
    public String coverUrl;
    public String nickname;
    public long playCount;
    public long trackCount;
    public int type;

    public long getAlbumId() {
        return id;
    }
}
