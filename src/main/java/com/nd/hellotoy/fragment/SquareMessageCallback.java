/*
 * Fills FragSquareMain's album pager from a ListMyAlbums response. A null result leaves the pager
 * untouched, an empty or null list hides it, and a non-empty list replaces albumList's contents,
 * sets the indicator's page count, notifies the gallery adapter and shows the pager.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.request.ListMyAlbums;

class SquareMessageCallback extends ResultAdapter<ListMyAlbums.Response> {
    final FragSquareMain owner;
    
    SquareMessageCallback(final FragSquareMain owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final ListMyAlbums.Response result) {
        if (result == null) {
            return;
        }
        
        if (result.albums == null || result.albums.size() == 0) {
            owner.pagerLayout.setVisibility(View.GONE);
            return;
        }
        
        // The list is cleared and refilled in place rather than replaced, so anything holding this
        // list, such as SquareAutoScrollTask and SquareItemClickListener, sees the new albums.
        owner.albumList.clear();
        owner.albumList.addAll(result.albums);
        owner.pageIndicator.setPageSize(result.albums.size());
        owner.galleryAdapter.notifyDataSetChanged();
        
        owner.pagerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorCode(final int errorCode) {
    }

}
