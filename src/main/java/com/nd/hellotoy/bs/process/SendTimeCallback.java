/*
 * Completes a mail save started by an AudioDownloadCallback. Success writes the server-returned
 * send time to the MailItem and passes the item to that owner's callback; an error calls its
 * onSaveFailed. If the owner's callback is null, nothing is reported.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

/**
 * 说明:邮件发送成功后写入发送时间的回调
 */
class SendTimeCallback extends ResultAdapter<Long> {
    final MailItem mailItem;
    final AudioDownloadCallback owner;

    SendTimeCallback(AudioDownloadCallback audio, MailItem item) {
        owner = audio;
        mailItem = item;
    }

    @Override
    public void onSuccess(Long result) {
        mailItem.setSendTime(result);
        if (owner.callback != null) {
            owner.callback.onSaved(mailItem);
        }
    }

    /**
     * 网络错误回调
     *
     * @param errorCode 错误码
     */
    @Override
    public void onErrorCode(int errorCode) {
        if (owner.callback != null) {
            owner.callback.onSaveFailed();
        }
    }
}
