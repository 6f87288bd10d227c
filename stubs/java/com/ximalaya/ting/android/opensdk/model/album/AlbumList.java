// Stands in for the Ximalaya open SDK's model.album.AlbumList (the SDK is served by no registry), one
// page of the answer to CommonRequest.getAlbumList.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class AlbumList extends XimalayaResponse {

    /**
     * Unlike the real class, the page totals are dropped here.
     */
    @SerializedName("albums")
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }
}
