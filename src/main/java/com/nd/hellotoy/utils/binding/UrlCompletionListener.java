/*
 * Passes the end of a URL clip to the caller's AudioCallback, and does nothing when no callback
 * was given.
 */
package com.nd.hellotoy.utils.binding;

import android.media.MediaPlayer;

class UrlCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer outer;
	final AudioPlayer.AudioCallback callback;


	UrlCompletionListener(AudioPlayer outer, AudioPlayer.AudioCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (callback != null) {
			callback.onCompleted();
		}
	}
}
