/*
 * A MediaItem subtype that adds nothing; its constructor forwards all five values to MediaItem.
 */
package com.nd.entity;

public final class AlbumMediaItem extends MediaItem {
    public AlbumMediaItem(long mediaId, String name, String icon, String url, int status) {
        super(mediaId, name, icon, url, status);
    }
}
