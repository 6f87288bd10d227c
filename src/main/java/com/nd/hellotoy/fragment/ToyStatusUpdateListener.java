/*
 * Shows a toy's play count and mail count in FragToy's music and chat count labels; errors leave
 * the labels unchanged.
 */
package com.nd.hellotoy.fragment;

import com.nd.toy.api.entity.ToyInfo;
import com.nd.toy.api.request.ToyInfoApi;

class ToyStatusUpdateListener implements ToyInfoApi.ToyInfoCallback {
    final FragToy owner;
    
    ToyStatusUpdateListener(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final ToyInfo result) {
        // Appending an empty string turns the numbers into text, so setText does not treat them as
        // resource ids.
        owner.musicCountText.setText(result.playCount + "");
        owner.chatCountText.setText(result.mailCount + "");
    }

    @Override
    public void onError(final String message, final int code) {
    }

}
