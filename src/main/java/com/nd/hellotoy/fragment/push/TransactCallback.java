/*
 * Result of handling a request by message id: success removes the first entry with that id,
 * refreshes the list and shows transact_suc, while an error only shows transact_fail.
 */
package com.nd.hellotoy.fragment.push;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.net.ToastUtil;

import java.util.Iterator;

class TransactCallback extends ResultAdapter<String> {
    final FragReqCenter center;
    final long msgId;

    TransactCallback(FragReqCenter fragReqCenter, long msgId) {
        this.center = fragReqCenter;
        this.msgId = msgId;
    }

    @Override
    public void onSuccess(String s) {
        Iterator iterator = this.center.items.iterator();
        while (iterator.hasNext()) {
            MessageEntity entry = (MessageEntity) iterator.next();
            // The loop stops right after the removal, so the iterator is not used again once the
            // list has changed; if no id matches, the list stays as it is but the success toast
            // still appears.
            if (entry.msgId == this.msgId) {
                this.center.items.remove(entry);
                this.center.adapter.notifyDataSetChanged();
                break;
            }
        }
        ToastUtil.showToastRes(R.string.transact_suc);
    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showToastRes(R.string.transact_fail);
    }
}
