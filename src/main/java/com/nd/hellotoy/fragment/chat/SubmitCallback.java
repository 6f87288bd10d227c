/*
 * Handles the answer to an application submitted from the group apply dialog. On success a toast
 * is shown, and 500 ms later on the main thread DismissRunnable sends the fragment back. Errors
 * show the toast that matches the code.
 */
package com.nd.hellotoy.fragment.chat;

import android.os.Handler;
import android.os.Looper;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.album.ErrorMessages;

class SubmitCallback extends ResultAdapter<String> {
    final GroupApplyDialogCallback owner;

    SubmitCallback(GroupApplyDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String entity) {
        ToastUtil.showToastRes(R.string.ApplicationHasBeenSubmitted);

        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(this), 500L);
    }

    @Override
    public void onErrorCode(int code) {
        ErrorMessages.showErrorToast(code);
    }
}
