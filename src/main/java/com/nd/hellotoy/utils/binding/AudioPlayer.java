/*
 * Plays one voice clip at a time from a URL or a local file through a single shared MediaPlayer.
 * Each play call stops the current clip, resets the player and attaches fresh listeners before
 * preparing asynchronously. The prepared listener starts playback, and the completion and error
 * listeners pass results to the caller's AudioCallback. After release, the player is gone and the
 * next getInstance builds a new one.
 */
package com.nd.hellotoy.utils.binding;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import com.nd.base.ResourceUtils;

public class AudioPlayer {

	private static AudioPlayer instance = null;
	protected static Object lock = new Object();
	
	/**
	 * The context argument is not used; the player is created without one.
	 */
	public static AudioPlayer getInstance(Context context) {
		if(instance == null){	
			synchronized (lock) {
				if(instance == null){	
					instance = new AudioPlayer();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Package-visible so the error listeners can reset it directly.
	 */
	MediaPlayer player;
	
	protected AudioPlayer(){
		player = new MediaPlayer();
	}
	
	/**
	 * 关闭语音
	 */
	public void stop() {
		if (player != null) {
			try {
				if (player.isPlaying()) {
					player.stop();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 播放指定URL的语音
	 * @param url
	 * @param callback
	 */
	public void play(String url, final AudioCallback callback) {
		if (TextUtils.isEmpty(url))
			return;

		if (player == null)
			return;

		// Stops any clip already playing before reset, so two clips never overlap on this player.
		stop();

		try {
			player.reset();
			player.setOnErrorListener(new UrlErrorListener(this, callback));
			player.setOnCompletionListener(new UrlCompletionListener(this, callback));
			player.setOnPreparedListener(new UrlPreparedListener(this));
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(url);
			// Returns at once; playback begins later, in the prepared listener.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(e);
			}

		}
	}

	/**
	 * 播放指定路径下文件名的语音
	 * @param path
	 * @param callback
	 */
	public void playFile(String path, final AudioCallback callback) {
		if (TextUtils.isEmpty(path))
			return;

		if (player == null)
			return;

		File file = new File(path);
		if (!file.exists()) {
			if (callback != null) {
				// A missing file is reported through the callback without touching the current
				// playback.
				callback.onError(new Exception("音频文件不存在"));
			}
			return;
		}

		stop();

		try {
			player.reset();
			player.setOnErrorListener(new FileErrorListener(this, callback));
			player.setOnCompletionListener(new FileCompletionListener(this, callback));
			player.setOnPreparedListener(new FilePreparedListener(this));
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);

			Uri uri = Uri.fromFile(file);
			// ResourceUtils must already hold the context before a file is played.
			player.setDataSource(ResourceUtils.getContext(), uri);

			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(e);
			}
		}

	}
	
	/**
	 * Clears the singleton as well, so play and playFile on this old object return early, and
	 * getInstance creates a fresh player.
	 */
	public void release() {
		stop();
		try {
			player.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		player = null;
		instance = null;
	}

	/**
	 * Every method has an empty default, so a subclass overrides only what it needs; because the
	 * methods are package-private, only classes in this package can override them.
	 */
	public static abstract class AudioCallback {

		void onError(Exception e) {

		}

		void onProgress(int counts) {

		}

		void onCompleted() {

		}
	}
}
