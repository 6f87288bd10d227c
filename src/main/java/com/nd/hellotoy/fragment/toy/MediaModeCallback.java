/*
 * Handles the server reply to a play-media change. Both outcomes hide the loading view and toast
 * the result. Success also sets sendProgressChange, so that later seek-bar releases send the
 * volume. Failure instead reapplies the screen's stored volume value.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ResultAdapter;

class MediaModeCallback extends ResultAdapter<String> {

    final FragToyModePlayMedia ctrl;

    MediaModeCallback(FragToyModePlayMedia ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSuccess(String s) {
        ctrl.hideLoading();
        DimenUtils.showToast(R.string.ChangeSuccess);
        ctrl.sendProgressChange = true;
    }

    @Override
    public void onErrorCode(int errCode) {
        ctrl.hideLoading();
        DimenUtils.showToast(R.string.ChangeFail);
        ctrl.applyVolume(ctrl.volume);
    }
}
