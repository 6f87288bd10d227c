// Stands in for the Ximalaya open SDK's model.track.SearchTrackList (the SDK is served by no
// registry), one page of the answer to CommonRequest.getSearchedTracks.
package com.ximalaya.ting.android.opensdk.model.track;

public class SearchTrackList extends CommonTrackList {
}
