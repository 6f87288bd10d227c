package com.nd.hellotoy.utils.binding;

import android.media.MediaPlayer;

/**
 * Starts the clip as soon as the asynchronous prepare of the local file finishes.
 */
class FilePreparedListener implements MediaPlayer.OnPreparedListener {

	final AudioPlayer outer;

	FilePreparedListener(AudioPlayer outer) {
		this.outer = outer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
