/*
 * Plain mutable data holder; isSelected starts false until a caller sets it.
 */
package com.nd.entity;

/**
 * A media item already on the server in a pick list: id, name, address, and whether it is picked.
 */
public class MediaItem2 {
    public long mediaId;
    public String name;
    public String url;
    public boolean isSelected;
}
