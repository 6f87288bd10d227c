/*
 * Wraps one AudioRecord at a time: start opens and starts it with a buffer of at least 100 ms,
 * read fills a short array from it, and release stops and frees it.
 */
package com.cy.recorder.audio.source;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 窄带录音源：8000 Hz 单声道 16 位 PCM，取自麦克风
 */
public class NarrowbandSource {
	public static final int SAMPLE_RATE = 8000;
	public static final int CHANNELS = 1;

	private AudioRecord audioRecord;
	private int bufferSize;

	/**
	 * Opens the microphone and starts capturing.
	 *
	 * @return false when the microphone could not be opened
	 */
	public boolean start() {
		// At 8000 Hz, 100 ms is 800 samples or 1600 bytes; a larger minimum from the platform
		// wins.
		int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// Room for at least 100 ms of samples per read.
		bufferSize = Math.max(minSize, SAMPLE_RATE / 10 * 2);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		// A failed constructor does not throw but leaves the state uninitialised, for example
		// without microphone permission; release is still needed to free it.
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			release();
			return false;
		}
		audioRecord.startRecording();
		return true;
	}

	/**
	 * Number of samples one read fills.
	 */
	public int getBufferSamples() {
		// Bytes to 16-bit samples: 1600 bytes give 800; before start this is 0.
		return bufferSize / 2;
	}

	/**
	 * Blocks until samples are read.
	 *
	 * @return the number of samples read, or a negative AudioRecord error code
	 */
	public int read(short[] buffer) {
		if (audioRecord == null) {
			return AudioRecord.ERROR_INVALID_OPERATION;
		}
		return audioRecord.read(buffer, 0, buffer.length);
	}

	public int getSampleRate() {
		return SAMPLE_RATE;
	}

	public int getChannels() {
		return CHANNELS;
	}

	/**
	 * Stops capturing and frees the microphone; safe to call more than once.
	 */
	public void release() {
		if (audioRecord != null) {
			try {
				if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					audioRecord.stop();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			audioRecord.release();
			// Cleared so later reads return the error code and a second release does nothing.
			audioRecord = null;
		}
	}
}
