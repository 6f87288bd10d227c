/*
 * Receives a page of message history for FragReqCenter. Either outcome ends the refresh, and on
 * success it calls nextPage and puts the messages at the top of the list.
 */
package com.nd.hellotoy.fragment.push;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;

import java.util.Iterator;

class LoadMessagesCallback implements MessageHistory.MessageHistoryListener {
  final FragReqCenter center;
  
  final int index;
	  
  LoadMessagesCallback(FragReqCenter center, int index) {
    this.center = center;
	this.index = index;
  }
  
  public void onError(String message, int code) {
    DimenUtils.showToast(R.string.refresh_fail);
    this.center.refreshListView.onRefreshComplete();
  }
  
  public void onSuccess(MessageHistory.MessageHistoryResponse response) {
	this.center.refreshListView.onRefreshComplete();
    this.center.nextPage();
    // A page with fewer than 10 messages, or none, is taken as the last one, so later pulls stop
    // loading.
    if ((response.messages == null) || (response.messages.size() < 10))
    	this.center.hasMore = false;
    if (response.messages != null) {
      Iterator<MessageEntity> iterator = response.messages.iterator();
      while (iterator.hasNext()) {
    	MessageEntity message = iterator.next();
    	// Each message goes to index 0, so the page lands above older rows in reverse order:
    	// received [a, b, c] in front of [x] becomes [c, b, a, x].
    	this.center.items.add(0, message);
      }
      this.center.adapter.notifyDataSetChanged();
      // Only for index 1 does the list jump to its last row.
      if ((this.index == 1) && (this.center.items.size() > 0)) {
    	 ListView listView = this.center.refreshListView.getRefreshableView();
    	 listView.setSelection(this.center.items.size() - 1);
      }
    }
  }
}
