package com.cy.recorder;

/**
 * Callbacks of a recorder; both run on the main thread.
 */
public abstract class RecordListener {
	/**
	 * Called about ten times a second while recording.
	 *
	 * @param volume 音量大小（分贝），0 表示静音
	 */
	public abstract void onVolumeChanged(int volume);

	/**
	 * Called once a finished recording has been written to its file.
	 *
	 * @param duration 录音时长（秒）
	 * @param path     录音文件路径
	 */
	public abstract void onRecordingSaved(int duration, String path);
}
