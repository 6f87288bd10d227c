/*
 * Handles a reply for a MassageDecideClickListener and uses that listener's owner, position and
 * dialog. Success shows a toast, removes the entry at that position from applyList, refreshes the
 * adapter and the group detail, and closes the dialog. Any error only closes the dialog.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class MassageAcceptCallback extends ResultAdapter<String>{


    final MassageDecideClickListener parent;

    MassageAcceptCallback(MassageDecideClickListener outer){
        parent = outer;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.showMessageRes(R.string.pass_apply);
        parent.owner.applyList.remove(parent.position);
        parent.owner.applyAdapter.notifyDataSetChanged();
        GroupManager.getInstance().loadGroupDetail((GroupManager.GroupDetailListener) null);
        parent.dialog.dismiss();
    }

    @Override
    public void onErrorCode(int i) {
        parent.dialog.dismiss();

    }
}
