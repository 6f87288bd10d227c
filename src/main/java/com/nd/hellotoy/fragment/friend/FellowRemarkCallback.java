/*
 * After the server accepts a remark, sets it as the fellow's nickname in memory and redraws the
 * list. An error code leaves local data untouched.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class FellowRemarkCallback extends ResultAdapter<String> {
    final FragFellowList fellowFragment;
    final MsgEntity.ToyContact fellow;
    final String remark;
    FellowRemarkCallback(FragFellowList fragment, MsgEntity.ToyContact fellow, String remark){
        this.fellowFragment = fragment;
        this.fellow = fellow;
        this.remark = remark;
    }

    @Override
    public void onSuccess(String entity) {
        // The stored remark from construction is used here, not the reply entity.
        fellow.nickname = remark;
        fellowFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {

    }
}
