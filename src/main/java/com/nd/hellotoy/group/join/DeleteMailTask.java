/*
 * Deletes every stored MailItem whose senderId matches the owner's userId; GroupQuitCallback
 * starts it on a new thread after a successful block.
 */
package com.nd.hellotoy.group.join;

import com.nd.hellotoy.db.table.MailItem;

import org.litepal.crud.DataSupport;

/**
 * 删除内容，交给后台线程去处理
 */
class DeleteMailTask implements Runnable {

	final GroupQuitCallback owner;

	DeleteMailTask(GroupQuitCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DataSupport.deleteAll(MailItem.class, "senderId=?", String
				.valueOf(owner.userId));
	}

}
