/*
 * Converts a fetched mail list into MailItem objects and stores it. On a non-null result each
 * MailDetail becomes a MailItem, keeping the same order. The converted list goes to
 * MailManager.addMailList and the raw list to addMsgList, and then the listener receives the
 * converted list. A null result does nothing, not even notifying the listener, while an error code
 * calls its onFailure.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

/**
 * 说明:获取邮件消息列表的回调
 */
class MsgListCallback extends ResultAdapter<ArrayList<MsgEntity.MailDetail>> {
    final MailManager.MailListCallback listener;
    final MailManager owner;

    MsgListCallback(MailManager manager, MailManager.MailListCallback listener) {
        owner = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.MailDetail> result) {
        if (result != null) {
            //转化为邮件实体数组
            final ArrayList<MailItem> tmpList = new ArrayList<>();
            for (int i = 0, size = result.size(); i < size; i++) {
                final MsgEntity.MailDetail detail = result.get(i);
                final MailItem item = new MailItem(detail);
                tmpList.add(item);
            }
            owner.addMailList(tmpList);
            owner.addMsgList(result);

            if (listener != null) {
                listener.onMailsReceived(tmpList);
            }
        }
    }

    /**
     * 网络错误回调
     *
     * @param errorCode 错误码
     */
    @Override
    public void onErrorCode(int errorCode) {
        if (listener != null) {
            listener.onFailure();
        }
    }
}
