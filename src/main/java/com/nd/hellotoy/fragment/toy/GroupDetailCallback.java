/*
 * Reply handler for a group-detail request. A non-null detail is cached in UserSession, then
 * FragToySetting is asked to show the session's current toy; an error code is ignored.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class GroupDetailCallback extends ResultAdapter<MsgEntity.GroupDetial> {
    FragToySetting fragment;
    GroupDetailCallback(FragToySetting fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(MsgEntity.GroupDetial groupDetail) {
        if (groupDetail != null) {
            UserSession.saveGroupDetail(groupDetail);
        }
        // This also runs for a null detail, so the fragment shows whatever toy the session already
        // held.
        fragment.showToy(UserSession.getCurrentToy());
    }

    @Override
    public void onErrorCode(int code) {
    }
}
