/*
 * On click, resets FragChatMain's voice playback before opening the group settings fragment.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

/** 
 * 打开群设置的点击监听
 */
class GroupSettingClickListener implements View.OnClickListener {
	
	final FragChatMain fragment;

	GroupSettingClickListener(FragChatMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.resetPlayback();
		fragment.startFragment(FragGroupSetting.class);
	}
}
