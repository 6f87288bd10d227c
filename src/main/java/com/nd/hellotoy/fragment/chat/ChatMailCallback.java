/*
 * Handles the reply to a new-message query: received mails are merged into FragChatMain, and the
 * item's mail flag is set to 0 when the reply is null, empty or holds fewer than 10 mails;
 * failures are ignored.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.db.table.MailItem;

import java.util.ArrayList;

/** 
 * 查询新消息回调
 */
class ChatMailCallback implements MailManager.MailListCallback {
	
	final FragChatMain fragment;
	final MailItem item;

	ChatMailCallback(FragChatMain fragment, MailItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onMailsReceived(ArrayList<MailItem> items) {
		if (items == null || items.size() == 0) {
			MailManager.updateMailFlag(item, 0);
		} else {
			fragment.mergeMessages(items, true);

			if (items.size() < 10) {
				MailManager.updateMailFlag(item, 0);
			}
		}
	}
}
