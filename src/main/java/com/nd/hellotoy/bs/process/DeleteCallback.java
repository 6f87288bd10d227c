/*
 * Handles the server reply after a media item is pushed to the toy. In both outcomes it first
 * hides the activity's loading indicator, if an activity was given. On success it then drops the
 * item's page from MessageCache by media type and id. On error it shows a failure toast.
 */
package com.nd.hellotoy.bs.process;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 * 从信息列表中删除专辑消息后的返回
 */
final class DeleteCallback extends ResultAdapter<String> {
    final BaseFragmentActivity activity;
    final MsgEntity.DownloadMedia message;

    DeleteCallback(BaseFragmentActivity activity, MsgEntity.DownloadMedia mediaInfo) {
        this.activity = activity;
        this.message = mediaInfo;
    }

    @Override
    public void onSuccess(String result) {
        if (activity != null) {
            activity.hideLoading();
        }
        MessageCache.getInstance().onPageRemoved(message.mediaType, message.mediaId);
    }

    @Override
    public void onErrorCode(int errorCode) {
        if (activity != null) {
            activity.hideLoading();
        }
        DimenUtils.showToast(R.string.transact_fail);
    }
}
