/*
 * After a recommended toy is dismissed on the server, empties whichever of the two slots held it
 * and redraws them. Failure only shows the message.
 */
package com.nd.hellotoy.fragment.friend;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.nd.toy.api.request.PhoneLookupApi;

class FzxRecommendDismissCallback implements AsyncCallback {
    final FragFriendListFzx fzxFragment;
    final PhoneLookupApi.ToyBrief friend;
    FzxRecommendDismissCallback(FragFriendListFzx fragment, PhoneLookupApi.ToyBrief friend){
        this.fzxFragment = fragment;
        this.friend = friend;
    }

    @Override
    public void onSuccess() {
        // Slots are matched by reference, so only the exact object passed in is cleared. If
        // neither slot holds it, the views are still refreshed.
        if(friend == fzxFragment.fellow1Info) fzxFragment.fellow1Info = null;
        else if(friend == fzxFragment.fellow2Info) fzxFragment.fellow2Info = null;
        fzxFragment.refreshFellowViews();
    }

    @Override
    public void onFailure(int code, String msg) {
        fzxFragment.showToast(msg);
    }
}
