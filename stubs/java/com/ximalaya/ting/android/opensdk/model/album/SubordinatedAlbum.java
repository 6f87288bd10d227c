// Stands in for the Ximalaya open SDK's model.album.SubordinatedAlbum (the SDK is served by no
// registry), the album a track belongs to.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

public class SubordinatedAlbum {

    @SerializedName("id")
    private long albumId;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }
}
