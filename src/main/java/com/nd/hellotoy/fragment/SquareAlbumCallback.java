/*
 * Fills FragSquareMain's hot album section from a ListAlbums response. Once albums are set, it
 * wires the section's "more" button and item clicks to listeners built with this callback, which
 * reach the fragment through owner.owner.
 */
package com.nd.hellotoy.fragment;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.request.ListAlbums;

class SquareAlbumCallback extends ResultAdapter<ListAlbums.Response> {
    final FragSquareMain owner;
    
    SquareAlbumCallback(final FragSquareMain owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final ListAlbums.Response response) {
        // A null response, null list or empty list returns early, leaving the section's previous
        // entries and listeners as they were.
        if (response == null || response.albums == null || response.albums.size() == 0) {
            return;
        }
        
        owner.hotAlbumLayout.setEntityList(response.albums);
        owner.hotAlbumLayout.setRightMoreClickListener(new SquareAlbumMoreClickListener(SquareAlbumCallback.this));
        owner.hotAlbumLayout.setOnItemClickListener(new SquareAlbumItemClickListener(SquareAlbumCallback.this));
    }

    @Override
    public void onErrorCode(final int errorCode) {
        
    }

}
