/*
 * Builds a MediaRecorder that captures the microphone as AMR narrowband, mono, with a listener
 * that logs recorder errors; the output file is left for the caller to set.
 */
package com.cy.recorder.media.factory;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.util.Log;

import com.cy.recorder.media.MediaAudioRecorder;

/**
 * MediaRecorderFactory默认实现
 */
public class DefaultMediaRecorderFactory extends MediaRecorderFactory {
	@SuppressLint("InlinedApi")
	@Override
	public MediaRecorder createRecorder() {
		MediaRecorder recorder = new MediaRecorder();
		// Source, then format, then encoder: MediaRecorder rejects these setters in any other
		// order.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// 8000 Hz with one channel, as set here.
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioChannels(1);
		recorder.setOnErrorListener(new ErrorListener());

		return recorder;
	}

	public static class ErrorListener implements MediaRecorder.OnErrorListener {
		@Override
		public void onError(MediaRecorder mr, int what, int extra) {
			String error;
			switch (what) {
			case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
				error = "MEDIA_RECORDER_ERROR_UNKNOWN";
				break;
			default:
				// Only the unknown-error code gets a name; any other code is logged as its decimal
				// number, followed by the extra value.
				error = Integer.toString(what);
			}
			Log.e(MediaAudioRecorder.class.getSimpleName(), String.format("MediaRecorder error occured: %s,%d", error, extra));
		}

	}
}
