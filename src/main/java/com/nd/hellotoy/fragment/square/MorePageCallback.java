/*
 * Handles one page of albums for FragAlbumMore. It stores the total count and the next page number
 * and appends any albums. It ends the refresh 200 ms later on both success and error.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.base.ResourceUtils;
import com.nd.toy.api.album.request.ListAlbums;
import com.cy.widgetlibrary.utils.DimenUtils;

class MorePageCallback extends com.nd.toy.api.ResultAdapter<ListAlbums.Response> {
    final FragAlbumMore more;

    MorePageCallback(FragAlbumMore more) {
        this.more = more;
    }

    @Override
    public void onSuccess(ListAlbums.Response response) {
        if (response != null) {
            // pageOffset takes response.count, which MoreRefreshListener compares with
            // albums.size(). page becomes the answered page plus one, so an answer for page 2
            // makes the next request ask for page 3.
            more.pageOffset = response.count;
            more.page = response.page + 1;

            // A null response changes nothing, yet the refresh is still ended below.
            if (response.albums == null || response.albums.size() == 0) {
                DimenUtils.showToast("没有更多数据了~");
            } else {
                more.albums.addAll(response.albums);
                more.adapter.notifyDataSetChanged();
            }
        }
        ResourceUtils.postDelayed(new MorePageStopTask(this), 200);
    }

    @Override
    public void onErrorCode(int errorCode) {
        ResourceUtils.postDelayed(new MorePageStopTask(this), 200);
    }
}
