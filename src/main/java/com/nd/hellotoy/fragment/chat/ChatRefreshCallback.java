/*
 * Merges history mails fetched from the server into FragChatMain; null or empty results and
 * failures are ignored, so the list stays as it was.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.db.table.MailItem;

import java.util.ArrayList;

/** 
 * 从服务器获取历史消息记录回调
 */
class ChatRefreshCallback implements MailManager.MailListCallback {
	
	final FragChatMain fragment;

	ChatRefreshCallback(FragChatMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure() {
	}
	
	@Override
	public void onMailsReceived(ArrayList<MailItem> items) {
		if (items != null && items.size() != 0) {
			fragment.mergeMessages(items, true);
		}
	}
}
