/*
 * Receives the local cache path for a mail. On success it stores the path on the MailItem,
 * notifies the caller's cache callback if there is one, and only then starts a
 * MailManager.MarkReadTask for the item. On error it reports a cache failure.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

/**
 * 说明:获取到缓存文件路径后,将邮件标记为已读
 */
class LocalUrlCallback extends ResultAdapter<String> {
    final MailManager owner;
    final MailItem mailItem;
    final MailManager.MailCacheCallback callback;

    LocalUrlCallback(MailManager manager, MailItem item, MailManager.MailCacheCallback caller) {
        owner = manager;
        mailItem = item;
        callback = caller;
    }

    @Override
    public void onSuccess(String result) {
        mailItem.setLocalUrl(result);

        if (callback != null) {
            callback.onCached(mailItem);
        }
        new MailManager.MarkReadTask().execute(mailItem);
    }

    /**
     * 网络错误回调
     *
     * @param errorCode 错误码
     */
    @Override
    public void onErrorCode(int errorCode) {
        if (callback != null) {
            callback.onCacheFailed();
        }
    }
}
