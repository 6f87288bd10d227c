/*
 * Result of passing or refusing a join application in the request center. Both paths hide the
 * loading view first. Success shows pass_apply when showToast is true and refuse_join otherwise,
 * drops the entry, refreshes the list and reloads group details without a listener.
 */
package com.nd.hellotoy.fragment.push;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.net.ToastUtil;

class PassApplyCallback extends ResultAdapter<String> {
    final FragReqCenter center;
    final boolean showToast;
    final MessageEntity entry;

    PassApplyCallback(FragReqCenter fragReqCenter, boolean showToast, MessageEntity messageEntity) {
        this.center = fragReqCenter;
        this.showToast = showToast;
        this.entry = messageEntity;
    }

    @Override
    public void onSuccess(String s) {
        this.center.hideLoading();
        if (this.showToast) {
            ToastUtil.showMessageRes(R.string.pass_apply);
        } else {
            ToastUtil.showMessageRes(R.string.refuse_join);
        }
        this.center.items.remove(this.entry);
        this.center.adapter.notifyDataSetChanged();
        GroupManager.getInstance().loadGroupDetail((GroupManager.GroupDetailListener) null);
    }

    @Override
    public void onErrorCode(int code) {
        this.center.hideLoading();
        // Code 2109 shows had_join_other_family and still drops the entry; any other code keeps
        // the entry and shows transact_apply_fail.
        if (code == 2109) {
            ToastUtil.showMessageRes(R.string.had_join_other_family);
            this.center.items.remove(this.entry);
            this.center.adapter.notifyDataSetChanged();
            return;
        }
        ToastUtil.showMessageRes(R.string.transact_apply_fail);
    }
}
