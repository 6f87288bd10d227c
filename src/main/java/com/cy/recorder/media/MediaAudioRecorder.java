/*
 * Records microphone audio to a file through one shared instance from getInstance and a
 * MediaRecorder built by a replaceable factory. startRecording creates the recorder, sets its
 * output file, prepares and starts it, stamps startTime, sets running and hands a ProgressTicker
 * to the cached thread pool. A failed start, cancel and getElapsedSeconds all end in
 * stopRecording, which releases the recorder and clears the field, so the next start builds a
 * fresh one.
 */
package com.cy.recorder.media;

import android.content.Context;
import android.media.MediaRecorder;

import com.cy.recorder.AbstractRecorder;
import com.cy.recorder.media.factory.DefaultMediaRecorderFactory;
import com.cy.recorder.media.factory.MediaRecorderFactory;

import java.io.File;
import java.util.Date;
import java.util.concurrent.Executors;

public class MediaAudioRecorder extends AbstractRecorder {
	private static MediaAudioRecorder instance = null;

	private MediaAudioRecorder() {
		executor = Executors.newCachedThreadPool();
	}

	/**
	 * The context argument is not used; the first call creates the instance under the inherited
	 * lock, and later calls return that same object.
	 */
	public static MediaAudioRecorder getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new MediaAudioRecorder();
				}
			}
		}
		return instance;
	}

	private MediaRecorder recorder;
	private MediaRecorderFactory factory = new DefaultMediaRecorderFactory();

	public void setRecorderFactory(MediaRecorderFactory factory) {
		// A trial createRecorder() call must return non-null before the factory is swapped; a null
		// factory, or one that returns null, is ignored.
		if (factory != null && factory.createRecorder() != null) {
			this.factory = factory;
		}
	}

	/**
	 * 开始录音
	 * 
	 * @param filePath
	 *            录音文件路径
	 */
	@Override
	public void startRecording(String filePath) {
		if (recorder == null) {
			recorder = factory.createRecorder();
		} else {
			// Starting again while a recorder exists stops and releases it and builds a new one
			// from the factory.
			stopRecording(true);
			recorder = factory.createRecorder();
		}

		file = new File(filePath);
		// The output file is set after the factory has chosen the format and before prepare(), the
		// order MediaRecorder requires.
		recorder.setOutputFile(file.getAbsolutePath());
		try {
			recorder.prepare();
			recorder.start();
			startTime = new Date().getTime();

			running.set(true);
			executor.execute(new ProgressTicker());
		} catch (Exception e) {
			e.printStackTrace();
			// A failed prepare or start releases the recorder without calling stop.
			stopRecording(false);
		}
	}

	/**
	 * 取消录音
	 */
	@Override
	public void cancel() {
		if (file != null && file.exists() && !file.isDirectory()) {
			file.delete();
		}

		running.set(false);
		if (recorder != null) {
			stopRecording(true);
		}
	}

	/**
	 * 完成录音
	 * 
	 * @return 录音时长（秒），未在录音时返回0
	 */
	@Override
	public int getElapsedSeconds() {
		int elapsedSecond = 0;
		// The recorder is stopped and released here, so a second call with no new start returns 0.
		if (recorder != null) {
			running.set(false);
			stopRecording(true);
			long diffTime = new Date().getTime() - startTime;
			// Integer division truncates: 2,500 ms since start gives 2 seconds.
			elapsedSecond = (int) diffTime / 1000;
		}
		return elapsedSecond;
	}

	/**
	 * 获取录制时音量大小（分贝）
	 * 
	 * @return 音量大小
	 */
	@Override
	public double getVolume() {
		double db = 0;
		if (recorder != null) {
			// getMaxAmplitude returns the peak since its previous call; 1000 gives 20 *
			// log10(1000) = 60 dB, while 0 or 1 leaves db at 0.
			double ratio = (double) recorder.getMaxAmplitude() / 1.0;
			if (ratio > 1) {
				db = 20 * Math.log10(ratio);
			}
		}

		return db;
	}

	/**
	 * 停止录音
	 * 
	 * @param release
	 *            是否在释放前先停止录音
	 */
	@Override
	protected void stopRecording(boolean release) {
		if (recorder == null) {
			return;
		}

		try {
			if (release) {
				try {
					// Errors from stop() are swallowed so that release() below still runs.
					recorder.stop();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			recorder.release();
			// Nulled only when release succeeds; an exception from release leaves the field set.
			recorder = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
