/*
 * Handles the reply to the request that MassageApplyClickListener sends and uses that listener's
 * owner, position and dialog. Success shows a toast, removes the entry at that position, refreshes
 * the list and the group detail, and closes the dialog. Every error closes the dialog. Only code
 * 2109 also shows a toast and removes the entry; other codes leave the list as it is.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class MassageApplyCallback extends ResultAdapter<String>{

    final MassageApplyClickListener parent;

    MassageApplyCallback(MassageApplyClickListener outer){
        parent = outer;
    }
    @Override
    public void onSuccess(String result) {
        ToastUtil.showMessage(ResourceUtils.getString(R.string.pass_apply));
        parent.owner.applyList.remove(parent.position);
        parent.owner.applyAdapter.notifyDataSetChanged();
        GroupManager.getInstance().loadGroupDetail((GroupManager.GroupDetailListener) null);
        parent.dialog.dismiss();

    }

    @Override
    public void onErrorCode(int i) {
        parent.dialog.dismiss();
        if (i == 2109) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.had_join_other_family));
            parent.owner.applyList.remove(parent.position);
            parent.owner.applyAdapter.notifyDataSetChanged();
        }
    }
}
