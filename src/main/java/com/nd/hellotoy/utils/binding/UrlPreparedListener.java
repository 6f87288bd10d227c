package com.nd.hellotoy.utils.binding;

import android.media.MediaPlayer;

/**
 * Starts the streamed clip as soon as the asynchronous prepare of the URL finishes.
 */
class UrlPreparedListener implements MediaPlayer.OnPreparedListener {

	final AudioPlayer outer;

	UrlPreparedListener(AudioPlayer outer) {
		this.outer = outer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
