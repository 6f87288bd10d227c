/*
 * Replaces the owner's applyList with the group's application list and refreshes its adapter. A
 * null or empty result, like a failure, leaves the previous entries on screen.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;

class MassageListListener implements GroupManager.GroupListListener{

    final FragMassageList owner;

    MassageListListener(FragMassageList f){
        owner = f;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.ApplyInfo> result) {
        if (result != null && result.size() != 0) {
            owner.applyList.clear();
            owner.applyList.addAll(result);
            owner.applyAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure() {

    }


}
