/*
 * Handles the comment editor. Saving records a voice_collect event and sends the selected voices
 * with the comment, and the result is reported through CollectResultListener; an empty comment
 * only shows a toast.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.view.content.GroupNameEditPopup;

/** 
 * 点评输入回调
 */
class VoiceCommentListener extends GroupNameEditPopup.GroupNameEditCallbackAdapter {
	
	final FragChatMain fragment;

	VoiceCommentListener(FragChatMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSave(String comment) {
		EventTracker.trackEvent(fragment.activity, "voice_collect");
		VoicePlayManager.getInstance().sendSelected(comment, new CollectResultListener(this));
	}

	@Override
	public void onEmpty() {
		DimenUtils.showToast(R.string.commect_no_empty);
	}
}
