/*
 * Resend listener bound to one chat row. When the row asks to resend, it calls the chat fragment's
 * resendMessage with the row view and the MailItem captured at bind time.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.view.content.IMBaseItemView;

class ItemViewClickListener implements IMBaseItemView.OnReSendListener {
    final FragChatMain.MailAdapter outerItem;
    final View itemView;
    final MailItem mailItem;

    ItemViewClickListener(FragChatMain.MailAdapter adapter, View view, MailItem item) {
        outerItem = adapter;
        itemView = view;
        mailItem = item;
    }

    @Override
    public void onReSend(IMBaseItemView itemView) {
        // The view stored at construction is used rather than the callback's argument, and the
        // cast requires it to be an IMBaseItemView.
        outerItem.fragment.resendMessage((IMBaseItemView) this.itemView, mailItem);
    }
}
