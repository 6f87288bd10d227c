/*
 * Second step of sending a voice mail: it takes the address of the uploaded voice file, stores it
 * on the mail and asks the inbox API to post the notice, handing on to SendTimeCallback. Any
 * failure reaches the caller's onSaveFailed.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;

/**
 * 说明:语音文件上传后回调本类，然后向家庭群发送一封语音邮件
 */
class AudioDownloadCallback extends ResultAdapter<String> {
    final MailManager owner;
    final MailItem mailItem;
    final long groupId;
    final MailManager.MailSaveCallback callback;

    AudioDownloadCallback(MailManager manager, MailItem item, long group, MailManager.MailSaveCallback caller) {
        owner = manager;
        mailItem = item;
        groupId = group;
        callback = caller;
    }

    /**
     * @param result the uploaded voice file's address
     */
    @Override
    public void onSuccess(String result) {
        // A missing address is treated like an upload error, so the caller hears onSaveFailed
        // instead of a notice being posted without a file.
        if (StringUtils.isEmpty(result)) {
            onErrorCode(-1);
            return;
        }
        mailItem.setUrl(result);
        // The url is set before this call, so SendTimeCallback receives this callback and the same
        // mail, now carrying the address.
        ToyApi.InboxApi.sendNotice(groupId, result, mailItem.getDuration(), new SendTimeCallback(this, mailItem));
    }

    @Override
    public void onErrorCode(int errorCode) {
        if (callback != null) {
            callback.onSaveFailed();
        }
    }
}
