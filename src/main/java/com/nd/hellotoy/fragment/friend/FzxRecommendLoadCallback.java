/*
 * Refills the two recommendation slots of FragFriendListFzx from a member list and redraws them.
 * Failure hides the loading indicator, keeps the old slots and shows the message.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.request.PhoneLookupApi;
import com.nd.toy.api.toy.MemberList;

class FzxRecommendLoadCallback extends ProgressCallback<MemberList.MemberListResponse> {
    final FragFriendListFzx fzxFragment;
    FzxRecommendLoadCallback(FragFriendListFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void onSuccess(MemberList.MemberListResponse response) {
        fzxFragment.hideLoading();
        // Both slots are reset first, so a null list, or one holding only the own toy, leaves them
        // empty.
        fzxFragment.fellow1Info = null;
        fzxFragment.fellow2Info = null;
        if(response.data != null){
            // keep the first two toys other than the own one
            for(PhoneLookupApi.ToyBrief toy : response.data) {
                // For example, data [own, A, B, C] gives fellow1Info = A and fellow2Info = B; C is
                // visited but ignored.
                if(toy.toyId != fzxFragment.toyId){
                    if(fzxFragment.fellow1Info == null) fzxFragment.fellow1Info = toy;
                    else if(fzxFragment.fellow2Info == null) fzxFragment.fellow2Info = toy;
                }
            }
        }

        fzxFragment.refreshFellowViews();
    }

    @Override
    public void onFailure(int code, String msg) {
        fzxFragment.hideLoading();
        fzxFragment.showToast(msg);
    }
}
