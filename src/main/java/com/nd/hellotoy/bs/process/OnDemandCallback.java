/*
 * Reports the outcome of an on-demand play request with a toast, after hiding the loading
 * indicator when an activity is present.
 */
package com.nd.hellotoy.bs.process;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

final class OnDemandCallback extends ResultAdapter<String> {
    final BaseFragmentActivity activity;
    OnDemandCallback(BaseFragmentActivity baseFragmentActivity) {
        activity = baseFragmentActivity;
    }

    @Override
    public void onSuccess(String s) {
        if (activity != null) {
            activity.hideLoading();
        }

        ToastUtil.showToastRes(R.string.OnDemandSuccessful);
    }

    @Override
    public void onErrorCode(int code) {
        if (activity != null) {
            activity.hideLoading();
        }

        // Codes 6001 and 2111 both show the device_offline text, 2126 and 2127 are left to
        // ErrorMessages to word, and any other code shows the generic OnDemandFail text.
        if (code == 6001 || code == 2111) {
            ToastUtil.showToastRes(R.string.device_offline);

        } else if (code == 2126 || code == 2127) {
            ErrorMessages.showError(code);

        } else {
            ToastUtil.showToastRes(R.string.OnDemandFail);

        }
    }
}
