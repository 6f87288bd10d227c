/*
 * Handles a popup menu choice on a pushed message: only the item with id 0 acts, and the branch
 * taken depends on the message's msgType, each branch passing 0 or false as the answer to a
 * FragReqCenter reply method.
 */
package com.nd.hellotoy.fragment.push;

import android.text.TextUtils;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MessageEntity;

class ApplyItemClickListener implements PopupMenuWindow.OnItemClickListener {
  final FragReqCenter center;
  
  final MessageEntity comment;
	  
  ApplyItemClickListener(FragReqCenter center, MessageEntity message) {
    this.center = center;
	this.comment = message;
  }
  
  public void onItemClick(PopupMenuItem item) {
    if (item.getId() == 0)
      if ("friend_apply".equals(this.comment.msgType)) {
    	String content = this.comment.msgObj.toString();
    	if (!TextUtils.isEmpty(content)) {
    	  MsgEntity.SourToy sourToy = MsgEntity.SourToy.fromJson(content);
    	  // A friend_apply message whose msgObj text is empty or does not parse to a SourToy
    	  // produces no reply.
    	  if (sourToy != null)
    		this.center.replyFriendApply(this.comment.msgId, sourToy.sourToyId, sourToy.sourToyName, 0);
    	}
      } else if ("apply".equals(this.comment.msgType)) {
    	  this.center.sendApplyResult(this.comment, false);
      } else if ("chum_apply".equals(this.comment.msgType)) {
    	  this.center.replyApply(this.comment, false);
      }
  }
}
