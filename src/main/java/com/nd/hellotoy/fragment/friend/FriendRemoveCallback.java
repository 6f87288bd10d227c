/*
 * After the server confirms a removal, drops the friend from the shared items list, clears the
 * selection, and shows the empty layout once the list is empty.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class FriendRemoveCallback extends ResultAdapter<String> {
    final FragFriendList friendFragment;
    final MsgEntity.ToyBrief friend;
    FriendRemoveCallback(FragFriendList fragment, MsgEntity.ToyBrief friend){
        this.friendFragment = fragment;
        this.friend = friend;
    }

    @Override
    public void onSuccess(String entity) {
        // remove(Object) drops the first equal element; if there is no match, the list stays
        // unchanged.
        friendFragment.items.remove(friend);
        friendFragment.adapter.notifyDataSetChanged();
        friendFragment.selectedItem = null;
        if(friendFragment.items.size() == 0){
            friendFragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorCode(int code) {
    }
}
