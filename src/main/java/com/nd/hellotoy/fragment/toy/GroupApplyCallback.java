/*
 * Reply to a group join application. Success shows a toast and posts GroupApplyFinishRunnable with
 * a delay of 200 to leave the screen; an error becomes a toast that ErrorMessages picks from the
 * code.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupApplyCallback extends ResultAdapter<String> {
    final FragQrShowGroupInfo fragment;

    GroupApplyCallback(FragQrShowGroupInfo fragQrShowGroupInfo) {
        this.fragment = fragQrShowGroupInfo;
    }

    @Override
    public void onSuccess(String ret) {
        ToastUtil.showToastRes(R.string.ApplicationHasBeenSubmitted);
        ResourceUtils.postDelayed(new GroupApplyFinishRunnable(this), 200);
    }

    @Override
    public void onErrorCode(int code) {
        ErrorMessages.showErrorToast(code);
    }
}
