/*
 * Fills FragSquareMain's recommended radio section from an FM list response. Once the list is set,
 * it wires the "more" button and item clicks to listeners built with this callback, which reach
 * the fragment through owner.owner.
 */
package com.nd.hellotoy.fragment;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.interaction.FmListApi;

class SquareRadioCallback extends ResultAdapter<FmListApi.FmListResponse> {
    final FragSquareMain owner;
    
    SquareRadioCallback(final FragSquareMain owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final FmListApi.FmListResponse response) {
        // A null response or a null or empty list returns early, leaving the section's previous
        // content and listeners in place.
        if (response == null || response.fms == null || response.fms.size() == 0) {
            return;
        }
        
        owner.recommendLayout.setMediaList(response.fms);
        owner.recommendLayout.setRightMoreClickListener(new SquareRadioMoreClickListener(SquareRadioCallback.this));
        owner.recommendLayout.setOnItemClickListener(new SquareRadioItemClickListener(SquareRadioCallback.this));
    }

    @Override
    public void onErrorCode(final int errorCode) {
        
    }

}
