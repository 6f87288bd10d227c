/*
 * Holds the state the recorders share: the running flag, the file, the start time and the
 * listener. A ProgressTicker run on the executor polls getVolume while running is set, and
 * notifySaved reports a finished recording. Both notify methods post to the main thread, so their
 * callbacks run there rather than on the recording threads.
 */
package com.cy.recorder;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the recorders: one recording at a time into one file, with its volume reported to the
 * listener while it runs.
 */
public abstract class AbstractRecorder {
	/** Guards the creation of the singletons of the subclasses. */
	protected static final Object lock = new Object();

	/** 音量刷新间隔（毫秒） */
	protected static final long VOLUME_INTERVAL_MS = 100L;

	/**
	 * Left null here; a subclass must set it before a ProgressTicker can be run on it.
	 */
	protected ExecutorService executor;
	/** The file of the current or last recording. */
	protected File file;
	/** When the current recording started, in epoch milliseconds. */
	protected long startTime;
	/** True while a recording runs; clearing it ends the volume ticker. */
	protected final AtomicBoolean running = new AtomicBoolean(false);

	protected RecordListener listener;
	protected final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void setListener(RecordListener listener) {
		this.listener = listener;
	}

	/**
	 * 开始录音
	 *
	 * @param filePath 录音文件路径
	 */
	public abstract void startRecording(String filePath);

	/**
	 * 取消录音，删除录音文件
	 */
	public abstract void cancel();

	/**
	 * 完成录音
	 *
	 * @return 录音时长（秒），未在录音时返回0
	 */
	public abstract int getElapsedSeconds();

	/**
	 * 获取录制时音量大小（分贝）
	 */
	public abstract double getVolume();

	/**
	 * 停止录音
	 *
	 * @param release 是否在释放前先停止录音
	 */
	protected abstract void stopRecording(boolean release);

	protected void notifyVolume(final int volume) {
		// Read once into a local so the posted callback uses the listener current at the call,
		// even if setListener changes it before the post runs.
		final RecordListener target = listener;
		if (target != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					target.onVolumeChanged(volume);
				}
			});
		}
	}

	protected void notifySaved(final int duration, final String path) {
		final RecordListener target = listener;
		if (target != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					target.onRecordingSaved(duration, path);
				}
			});
		}
	}

	/**
	 * Reports the volume every VOLUME_INTERVAL_MS until the recording stops.
	 */
	protected class ProgressTicker implements Runnable {
		public ProgressTicker() {
		}

		@Override
		public void run() {
			// Checked before every report, so once running is cleared at most one more report is
			// sent, within one interval; an interrupt ends it at once.
			while (running.get()) {
				notifyVolume((int) getVolume());
				try {
					Thread.sleep(VOLUME_INTERVAL_MS);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
