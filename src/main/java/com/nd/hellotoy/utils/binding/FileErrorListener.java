package com.nd.hellotoy.utils.binding;

import android.media.MediaPlayer;

/**
 * When a local-file clip fails, resets the shared player, reports a generic Exception, and returns
 * true so MediaPlayer does not also call the completion listener.
 */
class FileErrorListener implements MediaPlayer.OnErrorListener {

	final AudioPlayer outer;
	final AudioPlayer.AudioCallback callback;

	FileErrorListener(AudioPlayer outer, AudioPlayer.AudioCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}


	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		outer.player.reset();

		if (callback != null) {
			callback.onError(new Exception("播放错误"));
		}
		return true;
	}
}
