/*
 * Handles one page of a paged track search. It appends the converted tracks, redraws the list and
 * advances the page number when more pages may follow.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.widgetres.ModelConverter;
import com.nd.widgetres.XimalayaApi.ResultCallback;
import com.nd.widgetres.model.MediaInfo;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;

import java.util.List;

class TrackSearchPageCallback extends ResultCallback<SearchTrackList> {

    final FragXimaSearchMediaList fragment;

    TrackSearchPageCallback(FragXimaSearchMediaList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SearchTrackList data) {
        fragment.listView.onRefreshComplete();
        // The loading indicator is hidden only for page 1; later pages end with the refresh
        // spinner alone.
        if (fragment.page == 1) {
            fragment.hideLoading();
        }
        if (data != null) {
            List<MediaInfo> items = ModelConverter.trackListToItems(data, null);
            // a full page of 20 means more pages may follow
            fragment.firstLoad = items.size() >= 20;
            // The cleanup callback redraws the list again when it finishes, after the tracks have
            // been added below.
            ToyMediaActions.deleteTracks(items,
                    new AdapterRefreshCallback(this));
            fragment.tracks.addAll(items);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.firstLoad = false;
        }
        if (fragment.firstLoad) {
            fragment.page++;
        }
    }

    @Override
    public void onFailure(int status, String message) {
        fragment.listView.onRefreshComplete();
        fragment.showToast(message);
        if (fragment.page == 1) {
            fragment.hideLoading();
        }
    }

}
