/*
 * startRecording opens the encoder for the source's format, starts the microphone, sets running
 * and submits a RecordTask, which reads PCM and encodes it, plus a ProgressTicker that polls the
 * volume the task records. getElapsedSeconds ends a recording and reports it, and cancel ends it
 * and deletes the file. Both clear running first; then stopRecording waits for the task, frees the
 * source and closes the encoder.
 */
package com.cy.recorder.audio;

import android.content.Context;
import android.util.Log;

import com.cy.recorder.AbstractRecorder;
import com.cy.recorder.audio.encode.Mp3Encoder;
import com.cy.recorder.audio.source.NarrowbandSource;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Process-wide singleton that reads PCM from its source and encodes it into the recording file
 * on a worker thread. setComponents must be called before the first recording.
 */
public class AudioRecorder extends AbstractRecorder {
	private static final String TAG = "AudioRecorder";
	private static AudioRecorder instance = null;

	private NarrowbandSource source;
	private Mp3Encoder encoder;
	private Future<?> recordTask;
	/**
	 * Volatile because RecordTask writes it on one thread and ProgressTicker reads it on another.
	 */
	private volatile double volume = 0;

	private AudioRecorder() {
		// A cached pool gives the record task and the ticker their own threads, so both run at
		// once.
		executor = Executors.newCachedThreadPool();
	}

	/**
	 * The context argument is not used.
	 */
	public static AudioRecorder getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AudioRecorder();
				}
			}
		}
		return instance;
	}

	/**
	 * 设置录音源和编码器
	 */
	public void setComponents(NarrowbandSource source, Mp3Encoder encoder) {
		this.source = source;
		this.encoder = encoder;
	}

	/**
	 * 开始录音；a recording still running is cancelled first.
	 *
	 * @param filePath 录音文件路径
	 */
	@Override
	public void startRecording(String filePath) {
		if (running.get()) {
			// Runs while file still names the old recording, so it is the old file that gets
			// deleted.
			cancel();
		}
		file = new File(filePath);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		try {
			encoder.open(source.getSampleRate(), source.getChannels(), file);
		} catch (IOException e) {
			Log.e(TAG, "cannot open " + filePath, e);
			return;
		}
		if (!source.start()) {
			Log.e(TAG, "cannot open the microphone");
			stopRecording(false);
			return;
		}
		volume = 0;
		startTime = new Date().getTime();
		// Set before the task is submitted: RecordTask checks running before its first read and
		// would otherwise end at once.
		running.set(true);
		recordTask = executor.submit(new RecordTask());
		executor.execute(new ProgressTicker());
	}

	/**
	 * 取消录音，删除录音文件
	 */
	@Override
	public void cancel() {
		// Cleared before stopRecording so the task leaves its loop and the wait in stopRecording
		// can end.
		running.set(false);
		stopRecording(true);
		if (file != null && file.exists() && !file.isDirectory()) {
			file.delete();
		}
	}

	/**
	 * 完成录音：the file is complete when this returns, and the listener then gets
	 * onRecordingSaved with the same duration.
	 *
	 * @return 录音时长（秒），未在录音时返回0
	 */
	@Override
	public int getElapsedSeconds() {
		// getAndSet lets only one call end a recording; a second call, or one after cancel,
		// returns 0.
		if (!running.getAndSet(false)) {
			return 0;
		}
		// Measured before the wait for the task, which is not counted; 7800 ms truncates to 7
		// seconds.
		long diffTime = new Date().getTime() - startTime;
		stopRecording(true);
		int elapsedSecond = (int) (diffTime / 1000);
		notifySaved(elapsedSecond, file.getAbsolutePath());
		return elapsedSecond;
	}

	/**
	 * 获取录制时音量大小（分贝），from the loudest sample of the last read.
	 */
	@Override
	public double getVolume() {
		return volume;
	}

	/**
	 * Waits for the worker to finish the file, then frees the microphone.
	 *
	 * @param release true to let the worker write out what it has read; false when nothing ran
	 */
	@Override
	protected void stopRecording(boolean release) {
		Future<?> task = recordTask;
		recordTask = null;
		// get blocks until RecordTask returns, which needs running already cleared; the source is
		// released only after that, so no read is still under way on it.
		if (release && task != null) {
			try {
				task.get();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (ExecutionException e) {
				Log.e(TAG, "recording failed", e.getCause());
			}
		}
		if (source != null) {
			source.release();
		}
		try {
			if (encoder != null) {
				encoder.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "cannot close " + file, e);
		}
	}

	/**
	 * Reads and encodes until running is cleared.
	 */
	private class RecordTask implements Runnable {
		@Override
		public void run() {
			short[] buffer = new short[source.getBufferSamples()];
			try {
				while (running.get()) {
					int count = source.read(buffer);
					if (count < 0) {
						Log.e(TAG, "read error " + count);
						break;
					}
					volume = toDecibel(buffer, count);
					encoder.encode(buffer, count);
				}
			} catch (IOException e) {
				Log.e(TAG, "cannot write " + file, e);
			}
		}
	}

	/**
	 * A loudest amplitude of 1000 gives 20*log10(1000) = 60; full scale, 32768, gives about 90.3.
	 */
	private static double toDecibel(short[] buffer, int count) {
		int max = 0;
		for (int i = 0; i < count; i++) {
			int value = Math.abs(buffer[i]);
			if (value > max) {
				max = value;
			}
		}
		// Same scale as MediaAudioRecorder.getVolume: amplitudes of 0 or 1 give 0.
		return max > 1 ? 20 * Math.log10(max) : 0;
	}
}
