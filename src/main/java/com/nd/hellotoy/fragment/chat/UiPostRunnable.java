/*
 * Runs on the main thread to send the saved image at path through FragChatMain, passing false and
 * an empty mail array.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.db.table.MailItem;

/** 
 * 在主线程发送压缩后的图片
 */
class UiPostRunnable implements Runnable {
	
	final ImageSaveThread thread;
	final String path;
	
	UiPostRunnable(ImageSaveThread thread, String path) {
		this.thread = thread;
		this.path = path;
	}

	@Override
	public void run() {
		thread.callback.fragment.sendImage(path, false, new MailItem[0]);
	}

}
