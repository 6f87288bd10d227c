/*
 * Finishes a mode change request for FragToy. A result of "1" moves the fragment to the StatusMode
 * that matches the requested code, and "0" shows a toast saying the device is not online. Error
 * toasts appear only when showError is set, and any other result is ignored.
 */
package com.nd.hellotoy.fragment;

import com.nd.famlink.R;
import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.album.ErrorMessages;

class ToyStatusModeCallback extends ResultAdapter<String> {
    final FragToy toy;
    final int modeCode;
    final boolean showError;
    
    ToyStatusModeCallback(final FragToy toy, final int modeCode, final boolean showError) {
        this.toy = toy;
        this.modeCode = modeCode;
        this.showError = showError;
    }

    @Override
    public void onSuccess(final String result) {
        if ("1".equals(result)) {
            toy.changeStatus(StatusMode.match(modeCode));
        } else if ("0".equals(result) && showError) {
            ToastUtil.showToastRes(R.string.EquipmentNotOnlineFiveMinuteEffect);
        }
    }

    @Override
    public void onErrorCode(final int errorCode) {
        if (showError) {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

}
