/*
 * Builds the local record for a text mail once the server accepts it. On success it creates a
 * MailItem, passing the mail id as both the first and the last constructor argument and empty
 * strings in between. It then sets the stored content, mail type 1 and the server-returned send
 * time, and passes the item to the listener. An error calls onSaveFailed, and a null listener
 * silently drops either outcome.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

/**
 * 说明:文字邮件发送后的回调类
 */
class TextMailCallback extends ResultAdapter<Long> {
    final MailManager owner;
    final String content;
    final MailManager.MailSaveCallback listener;
    final long mailId;

    /**
     * 发送文字邮件后的回调
     *
     * @param manager  保存邮件的管理类
     * @param id       邮件ID
     * @param text     邮件内容
     * @param listener 回调
     */
    TextMailCallback(MailManager manager, long id, String text, MailManager.MailSaveCallback listener) {
        this.owner = manager;
        this.mailId = id;
        this.content = text;
        this.listener = listener;
    }

    /**
     * 网络请求API回调,网络请求成功
     *
     * @param result API返回的结构
     */
    @Override
    public void onSuccess(Long result) {
        //组装文字邮件
        final MailItem mailItem = new MailItem(mailId, 0, "", "", mailId);
        mailItem.setContent(content);
        mailItem.setMailType(1);
        mailItem.setSendTime(result);
        if (listener != null) {
            listener.onSaved(mailItem);
        }
    }

    /**
     * 收到网络请求错误码
     *
     * @param errorCode 错误码
     */
    @Override
    public void onErrorCode(int errorCode) { //保存邮件失败
        if (listener != null) {
            listener.onSaveFailed();
        }
    }
}
