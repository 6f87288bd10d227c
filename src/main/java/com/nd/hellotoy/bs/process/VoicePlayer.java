/*
 * Keeps one MediaPlayer and all its bookkeeping in static fields guarded by the VoicePlayer class
 * lock, so every public entry runs through play, which ends the previous request before building a
 * new player. The new player prepares asynchronously, and its prepared, completion and error
 * listeners first check that they still belong to the current player, so an event from a replaced
 * player does nothing. Every ending path goes through release, which clears all the fields. finish
 * and stop call the callback after leaving their own synchronized block.
 */
package com.nd.hellotoy.bs.process;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * Plays one voice or music file at a time on the phone, from a local path or a URL, over
 * Android's MediaPlayer. Starting another file stops the one playing; the stopped file's
 * callback then hears onFinish, as it does when a file plays to its end or fails to play. Should
 * that callback start yet another file, the newer request wins and that one is dropped unheard.
 */
public class VoicePlayer {

    /** Told when its file starts to sound (if it cares) and when it ends, is stopped or fails. */
    public interface PlayCallback {
        /**
         * Empty by default, so a caller only has to write onFinish; onPrepared calls it outside
         * the lock once mp.start() has run.
         */
        default void onStart() {
        }

        /**
         * Called at most once for each play request, because release hands the callback out and
         * clears it in the same step.
         */
        void onFinish();
    }

    /** Told the id of the media when it has ended, been stopped or failed. */
    public interface PlayFinishListener {
        void onFinish(long id);
    }

    /**
     * Made lazily by getInstance; the playback state below is static, so every instance and every
     * static call share the one player.
     */
    private static VoicePlayer instance;

    /**
     * The player of the current request, null when idle; the listeners compare their own player
     * with it to ignore events from a replaced player.
     */
    private static MediaPlayer player;
    private static PlayCallback currentCallback;
    /** The path or URL playing now, null when nothing plays. */
    private static String currentSource;
    /** The media id given to playById, -1 otherwise. */
    private static long currentId = -1;
    /**
     * Set only by pause, so resume restarts only a player that this class paused, never one that
     * is still preparing.
     */
    private static boolean paused;

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * Passes -1 as the id, the same value release leaves when idle; an empty path ends at once
     * with onFinish and nothing plays.
     */
    public static void playLocal(String path, PlayCallback callback) {
        play(path, -1, callback);
    }

    public static void playUrl(String url, PlayCallback callback) {
        play(url, -1, callback);
    }

    /** Plays the media's URL and remembers its id for {@link #isCurrentId(long)}. */
    public static void playById(long id, String url, PlayCallback callback) {
        play(url, id, callback);
    }

    /**
     * Wraps the listener in a callback that reports this id, so the listener hears only the end
     * and never onStart; a null listener is allowed.
     */
    public static void playById(final long id, String url, final PlayFinishListener listener) {
        play(url, id, new PlayCallback() {
            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish(id);
                }
            }
        });
    }

    /**
     * Example: A plays with callback cA and play(B, cB) comes in; stop releases A and calls
     * cA.onFinish, and then B's player is set up with cB as the current callback.
     */
    private static synchronized void play(String source, long id, PlayCallback callback) {
        stop();
        // a callback that started another file when it was stopped is overruled by this request
        release();
        // An empty or null source ends the request at once: the callback gets onFinish while the
        // lock is held, and the fields stay cleared.
        if (TextUtils.isEmpty(source)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        // A new player for each request, never reused, so each listener can tell whether its
        // request is still current by comparing mp.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        currentCallback = callback;
        currentSource = source;
        currentId = id;
        paused = false;
        // Plays on the media stream, so the phone's media volume controls it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                PlayCallback started;
                synchronized (VoicePlayer.class) {
                    // A prepared event from a player that was replaced or stopped is ignored, so
                    // it never starts sounding.
                    if (player != mp) {
                        return;
                    }
                    mp.start();
                    // The callback is read under the lock but called outside it, so onStart may
                    // call back into this class.
                    started = currentCallback;
                }
                if (started != null) {
                    started.onStart();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish(mp);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finish(mp);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for it.
                return true;
            }
        });
        // prepareAsync returns at once and playback begins in onPrepared; a source that cannot be
        // set throws here, and finish then matches because player is already mediaPlayer.
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            finish(mediaPlayer);
        }
    }

    /** Ends the playback of this player, if it is still the current one, and tells its callback. */
    private static void finish(MediaPlayer mp) {
        PlayCallback finished;
        synchronized (VoicePlayer.class) {
            // A player that was replaced or stopped is no longer player, so its late completion or
            // error gives no second onFinish.
            if (player != mp) {
                return;
            }
            finished = release();
        }
        if (finished != null) {
            finished.onFinish();
        }
    }

    /**
     * Callers hold the class lock; it returns the callback it cleared so that the caller can
     * notify it. When idle it only resets the fields and returns null.
     */
    private static PlayCallback release() {
        PlayCallback finished = currentCallback;
        if (player != null) {
            player.release();
        }
        player = null;
        currentCallback = null;
        currentSource = null;
        currentId = -1;
        paused = false;
        return finished;
    }

    /** Stops what plays now; its callback hears onFinish. */
    public static void stop() {
        PlayCallback finished;
        synchronized (VoicePlayer.class) {
            // With nothing playing there is no callback to tell, so repeated calls to stop are
            // quiet.
            if (player == null) {
                return;
            }
            finished = release();
        }
        if (finished != null) {
            finished.onFinish();
        }
    }

    public static synchronized void pause() {
        // While the player prepares, isPlaying is false, so pause is ignored and onPrepared will
        // still start the file.
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static synchronized void resume() {
        // release resets paused, so a file started after a pause is never resumed by an old resume
        // request.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static synchronized boolean isPlaying() {
        // False while the player is preparing and while it is paused.
        return player != null && player.isPlaying();
    }

    /** Whether the media of this id (given to playById) is the one playing or paused. */
    public static synchronized boolean isCurrentId(long id) {
        return player != null && currentId == id;
    }

    /** Whether this path or URL is the one playing or paused. */
    public static synchronized boolean isCurrent(String source) {
        // A null source is never current.
        return player != null && source != null && source.equals(currentSource);
    }
}
