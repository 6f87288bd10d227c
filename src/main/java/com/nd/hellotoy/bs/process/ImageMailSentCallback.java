/*
 * Finishes sending an image mail. On success it stamps the server-returned send time onto the
 * prepared MailItem and hands the item to the listener of the ImageMailCallback that created it.
 * On error it reports a save failure to that same listener.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

/**
 * 说明:发送一条图片邮件后调用此类
 */
class ImageMailSentCallback extends ResultAdapter<Long> {
    final MailItem mailItem;
    final ImageMailCallback owner;

    ImageMailSentCallback(ImageMailCallback imageMailCallback, MailItem item) {
        owner = imageMailCallback;
        mailItem = item;
    }

    @Override
    public void onSuccess(Long result) {
        mailItem.setSendTime(result);
        if (owner.listener != null) {
            owner.listener.onSaved(mailItem);
        }
    }

    /**
     * 网络错误回调
     *
     * @param errorCode 错误码
     */
    @Override
    public void onErrorCode(int errorCode) {
        if (owner.listener != null) {
            owner.listener.onSaveFailed();
        }
    }
}
