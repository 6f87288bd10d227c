/*
 * Click listener for sending collected voices. With nothing selected in VoicePlayManager it shows
 * a toast and stops; otherwise it opens FragChatMain's comment dialog.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.famlink.R;
import com.nd.toy.api.net.ToastUtil;

/** 
 * 收藏选择语音点击监听
 */
class SendVoiceClickListener implements View.OnClickListener {
	
	final FragChatMain fragment;

	SendVoiceClickListener(FragChatMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		VoicePlayManager manager = VoicePlayManager.getInstance();
		if (!manager.hasSelected()) {
			ToastUtil.showMessageRes(R.string.no_select_voice);
			return;
		}
		fragment.showCommentDialog();
	}
}
