package com.nd.hellotoy.fragment.friend;

import com.nd.toy.api.request.PhoneLookupApi;
import com.nd.widget.BaseCenterDialog;

/**
 * Confirms deleting the given friend; any selected index counts as confirmation.
 */
class FzxDeleteFriendConfirmListener implements BaseCenterDialog.OnItemSelectListener {
    final FragFriendListFzx fzxFragment;
    final PhoneLookupApi.FellowToy friend;
    FzxDeleteFriendConfirmListener(FragFriendListFzx fragment, PhoneLookupApi.FellowToy friend){
        this.fzxFragment = fragment;
        this.friend = friend;
    }

    @Override
    public void onItemSelected(int idx) {
        fzxFragment.deleteFriend(friend);
    }
}
