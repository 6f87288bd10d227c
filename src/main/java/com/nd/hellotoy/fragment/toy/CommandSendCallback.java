/*
 * Reply to the command sent from ConfirmDialogListener: success shows a sent message, and error
 * codes are dropped without any feedback.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class CommandSendCallback extends ResultAdapter<String> {

    final ConfirmDialogListener parent;

    CommandSendCallback(ConfirmDialogListener confirmDialogListener) {
        this.parent = confirmDialogListener;
    }

    @Override
    public void onSuccess(String ret) {
        ToastUtil.showMessageRes(R.string.cmd_send_suc);
    }

    @Override
    public void onErrorCode(int code) {

    }
}
