/*
 * Handles the reply to the on-demand play request made by ToyMediaActions.playMedia. Both outcomes
 * hide the given activity's loading indicator if one exists. Success adds the media to
 * MessageCache with 0 as the first argument, and an error shows a failure toast.
 */
package com.nd.hellotoy.bs.process;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 * 按需播放请求返回
 */
final class PlayCallback extends ResultAdapter<String> {
    final BaseFragmentActivity activity;
    final MsgEntity.DownloadMedia message;

    PlayCallback(BaseFragmentActivity activity, MsgEntity.DownloadMedia mediaInfo) {
        this.activity = activity;
        message = mediaInfo;
    }

    @Override
    public void onSuccess(String result) {
        if (activity != null) {
            activity.hideLoading();
        }
        MessageCache.getInstance().onPageAdded(0, message);
    }

    @Override
    public void onErrorCode(int errorCode) {
        if (activity != null) {
            activity.hideLoading();
        }
        DimenUtils.showToast(R.string.transact_fail);
    }
}
