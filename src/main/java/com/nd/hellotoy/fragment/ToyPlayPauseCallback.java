/*
 * Completes a play or pause request on FragToy. The playing flag is the state before the request,
 * so success flips the fragment to the opposite state and shows a play or pause toast. Failure
 * shows an error toast and leaves the state alone.
 */
package com.nd.hellotoy.fragment;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.ToyOffsetApi;

class ToyPlayPauseCallback extends ResultAdapter<ToyOffsetApi.ToyOffsetResult> {
    final FragToy toy;
    final boolean playing;
    
    ToyPlayPauseCallback(final FragToy toy, final boolean playing) {
        this.toy = toy;
        this.playing = playing;
    }

    @Override
    public void onSuccess(final ToyOffsetApi.ToyOffsetResult result) {
        toy.hideLoading();
        
        toy.setPlaying(!playing);
        // The toast is chosen from the fragment's playing field after setPlaying, not from this
        // callback's flag.
        if (toy.playing) {
            DimenUtils.showToast(R.string.PlaySuccessful);
        } else {
            DimenUtils.showToast(R.string.PauseSuccessful);
        }
    }

    @Override
    public void onErrorCode(final int errorCode) {
        ErrorMessages.showErrorToast(errorCode);
        toy.hideLoading();
    }
    
}
