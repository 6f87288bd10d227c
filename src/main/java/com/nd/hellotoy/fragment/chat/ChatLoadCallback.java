/*
 * Receives locally cached history pages and feeds them to FragChatMain. The first page the map
 * yields is merged into the list, and page 1 also triggers a server request for newer history;
 * otherwise the fragment is told to reload when reloadOnEmpty is set.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.db.table.MailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/** 
 * 从缓存获取历史消息记录回调
 */
class ChatLoadCallback implements VoicePlayManager.MailLoadListener {
	
	final FragChatMain fragment;
	final boolean reloadOnEmpty;

	ChatLoadCallback(FragChatMain fragment, boolean reloadOnEmpty) {
		this.fragment = fragment;
		this.reloadOnEmpty = reloadOnEmpty;
	}

	@Override
	public void onMailsLoaded(
			HashMap<Integer, ArrayList<MailItem>> mailMap) {
		int page = 0;
		if (mailMap != null) {
			Set<Integer> keys = mailMap.keySet();
			if (keys != null) {
				// 合并历史消息到列表
				Iterator<Integer> it = keys.iterator();
				// Only the first key the map's iterator returns is used, and HashMap keys come in
				// no sorted order.
				if (it.hasNext()) {
					page = it.next();
					ArrayList<MailItem> mailItems = mailMap.get(page);
					fragment.mergeMessages(mailItems, false);
					if (page == 1) {
						// 请求新的历史记录
						fragment.requestHistory(mailMap.get(page));
						return;
					}
				}
			}
		}
		// Reached for a null or empty map and for any first page other than 1.
		if (reloadOnEmpty) {
			fragment.reloadMessages();
		}
	}
}
