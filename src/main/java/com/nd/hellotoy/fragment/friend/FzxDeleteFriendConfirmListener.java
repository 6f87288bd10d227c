/*
 * Deletes the friend given at construction once the confirm dialog reports a selection. The index
 * is not checked, so every item leads to deleteFriend.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.toy.api.request.PhoneLookupApi;
import com.nd.widget.BaseCenterDialog;

class FzxDeleteFriendConfirmListener implements BaseCenterDialog.OnItemSelectListener {
    final FragFriendListFzx fzxFragment;
    final PhoneLookupApi.ToyBrief friend;
    FzxDeleteFriendConfirmListener(FragFriendListFzx fragment, PhoneLookupApi.ToyBrief friend){
        this.fzxFragment = fragment;
        this.friend = friend;
    }

    @Override
    public void onItemSelected(int idx) {
        fzxFragment.deleteFriend(friend);
    }
}
