package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.widgetres.ModelConverter;
import com.nd.widgetres.XimalayaApi.ResultCallback;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;

import java.util.List;

/**
 * Track half of the combined search; it marks albums done, fills a three-item preview and then
 * starts the recommend search.
 */
class SearchTrackCallback extends ResultCallback<SearchTrackList> {

    final FragXimaSearchMedia media;
    final String keyword;

    SearchTrackCallback(FragXimaSearchMedia media, String keyword) {
        this.media = media;
        this.keyword = keyword;
    }

    @Override
    public void onResult(SearchTrackList data) {
        // Set before the null check, so albums count as full even when no track data arrives.
        media.albumsFull = true;
        media.hideLoading();
        if (data != null) {
            media.trackCount = data.getTotalCount();
            List<com.nd.widgetres.model.MediaInfo> items = ModelConverter.trackListToItems(data, null);
            // only the first three results are kept for the preview
            if (items.size() > 3) {
                media.tracks.add(items.get(0));
                media.tracks.add(items.get(1));
                media.tracks.add(items.get(2));
            } else {
                media.tracks.addAll(items);
            }
            // Gets the full converted list, not just the preview; views refresh when it reports
            // done.
            ToyMediaActions.deleteTracks(items,
                    new SearchTrackDoneCallback(this));
        }
        // Runs even when data is null, as in the album callback.
        media.searchRecommends(keyword);
    }

    @Override
    public void onFailure(int status, String message) {
        media.showToast(message);
        media.hideLoading();
    }

}
