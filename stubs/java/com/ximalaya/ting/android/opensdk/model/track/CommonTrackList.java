// Stands in for the Ximalaya open SDK's model.track.CommonTrackList (the SDK is served by no
// registry), one page of tracks with the number of all tracks it is taken from.
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class CommonTrackList extends XimalayaResponse {

    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("tracks")
    private List<Track> tracks;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
