// Stands in for the Ximalaya open SDK's model.banner.Banner (the SDK is served by no registry), one
// picture of a banner; its content type is 1 user, 2 album, 3 track, 4 link.
package com.ximalaya.ting.android.opensdk.model.banner;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("banner_short_title")
    private String bannerShortTitle;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("banner_content_type")
    private int bannerContentType;
    @SerializedName("album_id")
    private long albumId;

    public String getBannerShortTitle() {
        return bannerShortTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getBannerContentType() {
        return bannerContentType;
    }

    public long getAlbumId() {
        return albumId;
    }
}
