/*
 * Handles one page of album search results for the full album list. It appends the albums,
 * advances the page and decides whether more can load. It then ends the pull-to-refresh and clears
 * the loading state of the first search.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.widgetres.ModelConverter;
import com.nd.widgetres.XimalayaApi;
import com.nd.widgetres.model.AlbumItem;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.List;

class SearchAlbumCallback extends XimalayaApi.ResultCallback<SearchAlbumList> {
    final FragXimaSearchAlbumList owner;

    SearchAlbumCallback(FragXimaSearchAlbumList owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(SearchAlbumList t) {
        if (t != null) {
            List<AlbumItem> albums = ModelConverter.searchAlbumsToItems(t);
            // A page of 20 or more albums means more may follow. For example, 20 albums set
            // hasMore and move page from 2 to 3, while 7 albums end paging.
            if (albums.size() >= 20) {
                this.owner.hasMore = true;
            } else {
                this.owner.hasMore = false;
            }

            ++this.owner.page;
            this.owner.albumList.addAll(albums);
            this.owner.adapter.notifyDataSetChanged();
        } else {
            this.owner.hasMore = false;
            DimenUtils.showToast(R.string.no_more_data);
        }

        this.owner.refreshListView.onRefreshComplete();
        // Loading is hidden only while searching is set, and the flag is then cleared so later
        // pages skip this step.
        if (this.owner.searching) {
            this.owner.searching = false;
            this.owner.hideLoading();
        }

    }

    @Override
    public void onFailure(int errCode, String msg) {
        this.owner.refreshListView.onRefreshComplete();
        if (this.owner.searching) {
            this.owner.searching = false;
            this.owner.hideLoading();
        }
    }
}
