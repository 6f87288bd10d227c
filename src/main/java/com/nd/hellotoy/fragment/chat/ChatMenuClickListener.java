/*
 * Click listener for the menu bar that makes FragChatMain leave its edit mode.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

/** 
 * 菜单栏点击监听
 */
class ChatMenuClickListener implements View.OnClickListener {
	
	final FragChatMain fragment;
	
	ChatMenuClickListener(FragChatMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.exitEditMode();
	}
}
