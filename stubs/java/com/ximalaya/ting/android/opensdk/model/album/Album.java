// Stands in for the Ximalaya open SDK's model.album.Album (the SDK is served by no registry), one
// album of a category; its tags are comma-separated.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

public class Album {

    @SerializedName("id")
    private long id;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("album_tags")
    private String albumTags;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;
    @SerializedName("announcer")
    private Announcer announcer;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("favorite_count")
    private long favoriteCount;
    @SerializedName("include_track_count")
    private long includeTrackCount;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumTags() {
        return albumTags;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }
}
