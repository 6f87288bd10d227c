/*
 * After the server accepts a remark, sets it as the friend's nickname in memory and redraws the
 * list. An error code leaves local data untouched.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class FriendRemarkCallback extends ResultAdapter<String> {
    final FragFriendList friendFragment;
    final MsgEntity.ToyBrief friend;
    final String remark;
    FriendRemarkCallback(FragFriendList fragment, MsgEntity.ToyBrief friend, String remark){
        this.friendFragment = fragment;
        this.friend = friend;
        this.remark = remark;
    }

    @Override
    public void onSuccess(String entity) {
        // The stored remark from construction is used here, not the reply entity.
        friend.nickname = remark;
        friendFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {

    }
}
