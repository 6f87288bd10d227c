/*
 * Handles the answer to a join request sent from the search adapter.
 */
package com.nd.hellotoy.fragment.chat;

import android.os.Handler;
import android.os.Looper;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.album.ErrorMessages;

class JoinRequestCallback extends ResultAdapter<String> {
    final FragGroupSearchList.GroupSearchAdapter owner;

    JoinRequestCallback(FragGroupSearchList.GroupSearchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String entity) {
        ToastUtil.showToastRes(R.string.ApplicationHasBeenSubmitted);

        // On success the fragment's result is set to 125, then JoinRequestRunnable goes back 500
        // ms later on the main thread. Errors show the toast that matches the code.
        owner.fragment.setResult(125);

        new Handler(Looper.getMainLooper()).postDelayed(new JoinRequestRunnable(this), 500L);
    }

    @Override
    public void onErrorCode(int code) {
        ErrorMessages.showErrorToast(code);
    }
}
