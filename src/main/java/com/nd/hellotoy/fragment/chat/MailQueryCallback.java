/*
 * Takes a favorites query result and converts its mails to MailItem objects. These are appended to
 * the collect fragment's list, the whole list is re-sorted with MailTimeComparator, and the
 * adapter is refreshed. Errors only show a toast with the code.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

class MailQueryCallback extends ResultAdapter<MsgEntity.FavItem> {
    final FragCollectItem collectFragment;

    MailQueryCallback(FragCollectItem item) {
        collectFragment = item;
    }

    @Override
    public void onSuccess(MsgEntity.FavItem favItem) {
        if (favItem != null) {
            ArrayList<MailItem> items = VoicePlayManager.getInstance().toMailItems(favItem.mails);
            if (items != null) {
                // The new items join whatever the list already holds. Sorting after the append
                // keeps the merged list in the comparator's time order.
                collectFragment.mailItems.addAll(items);
                Collections.sort(collectFragment.mailItems, new VoicePlayManager.MailTimeComparator());
                collectFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onErrorCode(int errCode) {
        ToastUtil.showMessage("query mail item error code =" + errCode);
    }
}
