// Stands in for the Ximalaya open SDK's model.album.SearchAlbumList (the SDK is served by no
// registry), one page of the answer to CommonRequest.getSearchedAlbums, with the number of all albums
// found.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class SearchAlbumList extends XimalayaResponse {

    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("albums")
    private List<Album> albums;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
