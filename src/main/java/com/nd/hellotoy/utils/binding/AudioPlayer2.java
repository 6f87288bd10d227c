/*
 * Plays short sound effects through one shared SoundPool and longer audio through a single
 * MediaPlayer, reached through a lazily created singleton bound to the context from ResourceUtils.
 * playMusic and stopMusic share the mediaPlayer field, and each releases the current player before
 * anything else, so at most one player is held at a time.
 */
package com.nd.hellotoy.utils.binding;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import com.nd.base.ResourceUtils;

/**
 * 播放音频和音效
 * 
 */
public class AudioPlayer2 {
    private static AudioPlayer2 instance;
    private static SoundPool soundPool;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private Context context;

    /**
     * Double-checked locking on the class object creates the instance on the first call; later
     * calls return it without taking the lock.
     */
    public static AudioPlayer2 getInstance() {
        if (null == instance) {
            synchronized (AudioPlayer2.class) {
                if (null == instance) {
                    instance = new AudioPlayer2(ResourceUtils.getContext());
                }
            }
        }

        return instance;
    }

    /**
     * Lazily creates the shared pool with room for 10 simultaneous streams on the music stream;
     * the class lock keeps two threads from creating two pools.
     */
    public static SoundPool getSoundPool() {
        if (null == soundPool) {
            synchronized (AudioPlayer2.class) {
                if (null == soundPool) {
                    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
                }
            }
        }

        return soundPool;
    }

    private AudioPlayer2(Context context) {
        this.context = context;
        // Makes sure the static pool exists, because playSound uses the field directly instead of
        // calling getSoundPool.
        soundPool = getSoundPool();
    }

    /**
     * 播放音效
     * 
     * @param resId
     *            音效ID
     */
    public void playSound(int resId) {
        // The sound is loaded on every call and played once the load completes.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Status 0 marks a successful load; the sample then plays at full left and right
                // volume, priority 0, no loop and normal rate.
                if (status == 0) {
                    pool.play(sampleId, 1, 1, 0, 0, 1);
                }
            }
        });
        soundPool.load(context, resId, 0);
    }

    /**
     * 播放音频
     * 
     * @param resId
     *            音频ID
     */
    public void playMusic(int resId) {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            // The old player is released before a new one is created, so repeated calls never hold
            // two players.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // 重新实例化MediaPlayer
        mediaPlayer = MediaPlayer.create(context, resId);

        try {
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mediaPlayer.start();
    }

    /**
     * 停止播放音频
     */
    public void stopMusic() {
        // After the first call the field is null, so a second call does nothing.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
