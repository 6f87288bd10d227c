/*
 * Reply to a mode switch from FragToySwitchMode. Loading is hidden on both paths. Success shows a
 * toast and goes back; failure shows the coded error and sets the adapter selection to -1.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ModeChangeCallback extends ResultAdapter<String> {

    final FragToySwitchMode fragment;

    ModeChangeCallback(FragToySwitchMode fragToySwitchMode) {
        this.fragment = fragToySwitchMode;
    }

    @Override
    public void onSuccess(String ret) {
        fragment.hideLoading();

        ToastUtil.showToastRes(R.string.ChangeSuccessful);
        fragment.goBack();
    }

    @Override
    public void onErrorCode(int code) {
        fragment.hideLoading();
        ErrorMessages.showErrorToast(code);
        fragment.modeAdapter.setSelectedPosition(-1);
    }
}
