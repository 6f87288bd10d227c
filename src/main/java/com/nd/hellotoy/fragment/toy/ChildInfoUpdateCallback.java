/*
 * Handles the reply to a child-info save. Success posts a FragToy refresh event only while
 * isBinding is set, shows a toast, hides loading and schedules ChildInfoRefreshRunnable with a
 * delay of 200 to leave the screen; failure hides loading and shows a toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ChildInfoUpdateCallback extends ResultAdapter<MsgEntity.Toy> {

    final FragChildInfo fragment;

    ChildInfoUpdateCallback(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onSuccess(MsgEntity.Toy ret) {
        if (this.fragment.isBinding) {
            FragToy.postRefreshEvent(new Events.AckEvent());
            this.fragment.hasNotifiedBound = true;
        }

        ToastUtil.showToastRes(R.string.info_update_suc);

        this.fragment.hideLoading();
        ResourceUtils.postDelayed(new ChildInfoRefreshRunnable(this), 200);
    }

    @Override
    public void onErrorCode(int code) {
        this.fragment.hideLoading();
        // The code is appended to the message, e.g. code 404 gives the fail text followed by
        // ",code=404".
        ToastUtil.showToast(ResourceUtils.getString(R.string.info_update_fail) + ",code=" + code);
    }
}
