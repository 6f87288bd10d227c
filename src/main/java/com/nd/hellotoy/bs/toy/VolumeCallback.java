/*
 * Receives the result of a volume request sent by VolumeControl: success is ignored and any error
 * code shows a localized change-failed toast.
 */
package com.nd.hellotoy.bs.toy;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;

final class VolumeCallback extends ResultAdapter<String> {

    @Override
    public void onSuccess(String t) {

    }

    @Override
    public void onErrorCode(int errorCode) {
        DimenUtils.showToast(R.string.ChangeFail);
    }
}
