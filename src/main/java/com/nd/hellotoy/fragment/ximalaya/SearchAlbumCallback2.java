/*
 * Handles the album half of the combined search. It records the album total, keeps up to three
 * albums as a preview and then starts the track search for the same keyword.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.widgetres.ModelConverter;
import com.nd.widgetres.XimalayaApi.ResultCallback;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.List;

class SearchAlbumCallback2 extends ResultCallback<SearchAlbumList> {

    final FragXimaSearchMedia media;
    final String keyword;

    SearchAlbumCallback2(FragXimaSearchMedia media, String keyword) {
        this.media = media;
        this.keyword = keyword;
    }

    @Override
    public void onResult(SearchAlbumList data) {
        if (data != null) {
            // albumCount is the server's total, not the number kept. For example, 57 matches still
            // keep only 3 items.
            media.albumCount = data.getTotalCount();
            List<com.nd.widgetres.model.AlbumItem> items = ModelConverter.searchAlbumsToItems(data);
            // only the first three results are kept for the preview
            if (items.size() > 3) {
                media.albums.add(items.get(0));
                media.albums.add(items.get(1));
                media.albums.add(items.get(2));
            } else {
                media.albums.addAll(items);
            }
        }
        // The track search starts even when data is null, so tracks still load without albums.
        media.searchTracks(keyword);
    }

    @Override
    public void onFailure(int status, String message) {
        media.showToast(message);
        media.hideLoading();
    }

}
