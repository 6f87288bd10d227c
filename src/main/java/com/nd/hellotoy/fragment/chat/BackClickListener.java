/*
 * Click listener that forwards a tap to the hosting activity's back handling, printing any
 * exception rather than letting it escape.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

/** 
 * 返回按钮监听
 */
class BackClickListener implements View.OnClickListener {
	
	final FragChatMain fragment;

	BackClickListener(FragChatMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			fragment.activity.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
