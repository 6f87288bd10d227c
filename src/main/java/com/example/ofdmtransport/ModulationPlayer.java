/*
 * Plays a generated WAV file on a private HandlerThread and repeats it until it is stopped, times
 * out or fails. init creates the thread and handler and must come before play. play passes the
 * given string and a fixed temp-file path to Modulation.generateWavFile, then schedules
 * StartPlaybackTask and, unless the timeout is -1, TimeoutTask. Each completion reschedules
 * playback while the playing flag is set. finish clears the flag, releases the MediaPlayer, drops
 * both pending tasks and reports a FiniPlayReason to the listener.
 */
package com.example.ofdmtransport;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;

public class ModulationPlayer implements MediaPlayer.OnCompletionListener {

	private static final String TAG = "ModulationPlayer";

	private Handler handler = null;
	private HandlerThread handlerThread;
	private MediaPlayer mediaPlayer;
	private String wavPath = null;
	/**
	 * Package-visible so StartPlaybackTask can check it before restarting. It is set only after
	 * the WAV is generated and cleared only in finish.
	 */
	boolean playing = false;
	private PlayerListener listener = null;
	private boolean initialized = false;

	public ModulationPlayer() {

	}

	public void init(PlayerListener l, int timeoutSeconds) {
		if (initialized) {
			throw new RuntimeException(ModulationPlayer.class.getSimpleName() +
					"has been inited already");
		}
		listener = l;
		this.timeoutSeconds = timeoutSeconds;
		handlerThread = new HandlerThread("modulation_player");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		initialized = true;
	}

	public void release() {
		if (!initialized) {
			throw new RuntimeException(ModulationPlayer.class.getSimpleName() +
					"have not been inited");
		}
		handlerThread.quit();
		try {
			// Waits at most one second for the looper thread to end; an interrupt is only printed.
			handlerThread.join(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handlerThread = null;
		handler = null;
		initialized = false;
	}

	public boolean play(String str) {
		if (!initialized) {
			throw new RuntimeException(ModulationPlayer.class.getSimpleName() +
					"have not been inited, call init first");
		}
		// A second play while one is active is refused, not restarted.
		if (playing) {
			return false;
		}
		wavPath = str;
		if (generateWav()) {
			playing = true;
			return true;
		} else {
			Log.e(TAG, "genWavFile error");
			return false;
		}
	}

	public void stop() {
		finish(FiniPlayReason.USER_STOP);
	}

	public boolean isPlaying() {
		return playing;
	}

	public interface PlayerListener {
		public void onFinished(FiniPlayReason reason);
	}

	public enum FiniPlayReason {
		USER_STOP, TIME_OUT, MEDIA_ERROR;
	}

	void finish(FiniPlayReason reason) {
		// The listener is told the reason even when nothing is playing, so stop() on an idle
		// player still reports USER_STOP.
		if (!playing) {
			if (listener != null) {
				listener.onFinished(reason);
			}
			return;
		}
		playing = false;
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mediaPlayer = null;
			}
		}
		// Removing the queued tasks keeps a pending restart or timeout from firing after playback
		// has ended.
		handler.removeCallbacks(playbackTask);
		handler.removeCallbacks(timeoutTask);
		if (listener != null) {
			listener.onFinished(reason);
		}
	}

	private String createWavPath() {
		String path = System.getProperty("java.io.tmpdir") +
				File.separator + "modulation_trans";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path + File.separator + "trans_data.wav";
	}

	private boolean generateWav() {
		Modulation.initModulator();
		// The modulator is initialised and released around each call, so no modulator state is
		// kept between plays.
		boolean rec = Modulation.generateWavFile(wavPath, createWavPath());
		Modulation.releaseModulator();

		if (rec) {
			handler.postDelayed(playbackTask, 50);
			if (timeoutSeconds != -1) {
				// Seconds become milliseconds, for example 60 gives 60000 ms.
				handler.postDelayed(timeoutTask, timeoutSeconds * 1000);
			}
			return true;
		} else {
			return false;
		}
	}

	private int timeoutSeconds;
	private Runnable timeoutTask = new TimeoutTask(this);
	private Runnable playbackTask = new StartPlaybackTask(this);

	/**
	 * Runs on the handler thread. The first call builds and prepares a MediaPlayer from the temp
	 * path; later calls pause it if it is playing and start it again. Any exception releases the
	 * player, reports MEDIA_ERROR through finish and returns false.
	 */
	final boolean startMediaPlayback() {
		boolean ret = true;
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setDataSource(createWavPath());
				mediaPlayer.prepare();
			} else {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			}
			mediaPlayer.start();
		} catch (Exception e) {
			ret = false;
			e.printStackTrace();
			try {
				mediaPlayer.release();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			mediaPlayer = null;
			finish(FiniPlayReason.MEDIA_ERROR);
		}
		return ret;
	}

	public void onCompletion(MediaPlayer mp) {
		if (playing) {
			// Replay the wav after a short pause while still playing
			handler.postDelayed(playbackTask, 200);
		}
	}

}
