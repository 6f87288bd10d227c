/*
 * Saves the last moment time from a server reply into FragGroupChat.lastTime; failures leave the
 * previous value in place.
 */
package com.nd.hellotoy.fragment;

import com.nd.toy.api.ProgressCallback;

class GroupChatIdCallback extends ProgressCallback<Long> {
    final FragGroupChat owner;
    
    GroupChatIdCallback(final FragGroupChat owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final Long lastMomentTime) {
        owner.lastTime = lastMomentTime;
    }

    @Override
    public void onFailure(final int errorCode, final String errorCause) {
    }

}
