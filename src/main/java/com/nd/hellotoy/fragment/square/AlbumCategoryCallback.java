/*
 * Applies one page of album search results to FragAlbumCategory. It stores the paging values,
 * appends the albums to the fragment's shared list and refreshes the adapter.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.request.SearchAlbums;
import com.nd.toy.api.net.ToastUtil;

class AlbumCategoryCallback extends ResultAdapter<SearchAlbums.Response> {
    final FragAlbumCategory category;

    AlbumCategoryCallback(FragAlbumCategory category) {
        this.category = category;
    }

    @Override
    public void onSuccess(SearchAlbums.Response response) {
        if (response != null) {
            // Paging state is updated before the empty check, so a page with no albums still
            // advances it, e.g. response.page 2 sets page to 3.
            this.category.startPage = response.count;
            this.category.page = response.page + 1;
            // When albums are missing or empty, the method returns after the toast and never posts
            // StopRefreshRunnable.
            if (response.albums == null || response.albums.size() == 0) {
                ToastUtil.showMessageRes(R.string.data_null);
                return;
            }
            this.category.albums.addAll(response.albums);
            this.category.adapter.notifyDataSetChanged();
            // Posted 200 ms later, and only on the branch where albums were appended.
            ResourceUtils.postDelayed(new StopRefreshRunnable(this), 200L);
            return;
        }
        ToastUtil.showMessageRes(R.string.data_null);
    }

    @Override
    public void onErrorCode(int errorCode) {
    }
}
