/*
 * Fetches the last moment time, saves it in FragGroupChat.lastTime, then starts a second request
 * through MomentApi.likeMoment, whose list result GroupChatDotCallback turns into the new-moment
 * marker.
 */
package com.nd.hellotoy.fragment;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi.MomentApi;

class GroupChatIdLoader extends ProgressCallback<Long> {
    final FragGroupChat owner;
    
    GroupChatIdLoader(final FragGroupChat owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final Long lastMomentTime) {
        owner.lastTime = lastMomentTime;
        
        // Passes this loader so the callback can reach the fragment via owner.owner.
        MomentApi.likeMoment(owner.lastTime, -1, new GroupChatDotCallback(GroupChatIdLoader.this));
    }

    @Override
    public void onFailure(final int errorCode, final String errorCause) {
    }

}
