/*
 * Handles the reply to the request sent by ApplyDialogCallback. Success and error code 2107 both
 * show a toast, set result 125 on the receiver fragment and close it. Every other error code is
 * ignored, which leaves the fragment open with no message.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ApplyResultCallback extends ResultAdapter<String> {
    final ApplyDialogCallback parent;

    ApplyResultCallback(ApplyDialogCallback dialogCallback) {
        parent = dialogCallback;
    }

    @Override
    public void onSuccess(String s) {
        ToastUtil.showToastRes(R.string.ApplicationHasBeenSubmitted);
        parent.receiver.setResult(125);
        parent.receiver.goBack();
    }

    @Override
    public void onErrorCode(int errCode) {
        if (errCode == 2107) {
            DimenUtils.showToast(R.string.apply_already_exist);
            parent.receiver.setResult(125);
            parent.receiver.goBack();
        }
    }
}
