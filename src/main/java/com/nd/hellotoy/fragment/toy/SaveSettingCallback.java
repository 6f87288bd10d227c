/*
 * Handles the server reply to saving a toy setting. Both outcomes hide the loading view first.
 * Success shows the finished text through the screen's own toast, and failure shows the failure
 * text through ToastUtil.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class SaveSettingCallback extends ResultAdapter<String> {

    final FragToyChangeSetting ctrl;

    SaveSettingCallback(FragToyChangeSetting ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSuccess(String s) {
        ctrl.hideLoading();
        ctrl.showToast(ResourceUtils.getString(R.string.SetFinish));
    }

    @Override
    public void onErrorCode(int errCode) {
        ctrl.hideLoading();
        ToastUtil.showMessageRes(R.string.SetFailure);
    }
}
