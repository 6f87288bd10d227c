/*
 * Records a custom alarm sound with a hold-to-record button, plays it back, and returns its local
 * path to the caller. The recorder from AudioRecorder.getInstance is set up in initData with a
 * narrowband source, an MP3 encoder and a listener that drives the progress bar. Each recording
 * start makes a new recordPath. A finished recording of at least minRecordSeconds is copied to
 * customPath and sets hasRecording, which gates playback and selection. Controls are disabled
 * while recording and re-enabled through showPlayReady. Playback uses one MediaPlayer, created
 * lazily and released by stopPlayback.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.recorder.RecordListener;
import com.cy.recorder.audio.AudioRecorder;
import com.cy.recorder.audio.encode.Mp3Encoder;
import com.cy.recorder.audio.source.NarrowbandSource;
import com.cy.recorder.view.RecorderButton;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 闹钟管理，录制并选择自定义闹钟音频。
 */
public class FragToyAlarmBellCustom extends BaseFragment implements View.OnClickListener {
    private static final boolean RECORD_ENABLED = true;
    private CustomTitleView titleView;

    private ProgressBar progressBar;
    private RecorderButton recordButton;
    private TextView hintText;
    private ImageView editButton;
    private ImageView playButton;

    /**
     * Created on first play, reset for later plays, and set back to null by releasePlayer.
     */
    MediaPlayer player;

    /**
     * 最短录音时间
     */
    private final int minRecordSeconds = 5;
    /**
     * 最大录音时间
     */
    private final int maxRecordSeconds = 30;

    /**
     * 是否取消录音
     */
    private boolean cancelZone = false;

    private final int[] volumeIcons = {
            R.drawable.mic_volume0,
            R.drawable.mic_volume1,
            R.drawable.mic_volume2,
            R.drawable.mic_volume3
    };

    /**
     * 是否录音过
     */
    private boolean hasRecording = false;


    /**
     * 当前录音的路径（可能会被取消）
     */
    private String recordPath;

    /**
     * 自定义录音，不会被取消了的音频
     */
    private String customPath;


    /**
     * 是否正在播放
     */
    private boolean playing = false;

    private ImageView headerImage;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_alarm_bell_custom;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleView = (CustomTitleView) this.findView(R.id.vTitle);
        titleView.setTitle(R.string.custom_bell);

        this.progressBar = (ProgressBar) this.findView(R.id.pbPercent);
        this.recordButton = (RecorderButton) this.findView(R.id.btnRecord);
        this.hintText = (TextView) this.findView(R.id.hintText);
        this.playButton = (ImageView) this.findView(R.id.ivPlay);
        this.editButton = (ImageView) this.findView(R.id.ivEdit);

        recordButton.setOnActionChangeListener(new RecordButtonListener());
        playButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Play and select stay disabled until a kept recording exists.
        this.playButton.setEnabled(false);
        this.editButton.setEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The encoder and source must be set before onRecordStart calls startRecording.
        AudioRecorder.getInstance(activity).setComponents(new NarrowbandSource(),new Mp3Encoder());
        AudioRecorder.getInstance(activity).setListener(new RecordVolumeListener());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the MediaPlayer when the view goes away so playback does not outlive the
        // screen.
        this.stopPlayback();
    }

    @Override
    public void onClick(View view) {
        // Clicks on disabled buttons are ignored, so play and select do nothing while recording or
        // before a recording exists.
        if (!view.isEnabled()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivPlay: {
                if (!this.playing) {
                    this.startPlayback();
                } else {
                    this.stopPlayback();
                }
            }
            break;
            case R.id.ivEdit: {
                // Selection needs a kept recording; otherwise customPath may still be null.
                if (this.hasRecording) {
                    this.confirmSelection();
                }
            }
            break;
        }
    }

    /**
     * 播放
     */
    private void startPlayback() {
        // playing is set before playFile because playFile may call stopPlayback, which sets it
        // back to false.
        this.playing = true;
        this.showPauseIcon();
        this.playFile(this.customPath);
    }

    /**
     * 停止播放
     */
     final void stopPlayback() {
        this.playing = false;
        showPlayReady();
        // The player is released, not paused, so the next play starts again from the beginning.
        this.releasePlayer();
    }

    public void playFile(String path) {
        // Without a kept recording the request only resets the controls and the playing flag.
        if (!this.hasRecording) {
            stopPlayback();
        } else {
            if (player == null) {
                player = new MediaPlayer();
                // The error listener is attached once, when the player is created; reset players
                // keep it.
                player.setOnErrorListener(new PlayerErrorListener(this));
            } else {
                // reset returns a used MediaPlayer to the idle state, which setDataSource
                // requires.
                player.reset();
            }

            try {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(path);

                player.setOnPreparedListener(new PlayerPreparedListener(this));
                // Preparation is asynchronous; PlayerPreparedListener, holding this fragment, is
                // notified when it completes.
                player.prepareAsync();
            } catch (IOException e) {
                // stopPlayback sets player to null, so the return is needed; otherwise the
                // completion listener line would throw a NullPointerException.
                stopPlayback();
                // the player has been released
                return;
            }
            player.setOnCompletionListener(new PlayerCompletionListener(this));
        }

    }

    private void releasePlayer(){
        if(player != null){
            try{
                // stop can throw IllegalStateException on a player that never prepared; each call
                // is caught separately so release still runs and player is always cleared.
                player.stop();
            }catch (Exception exp){}
            try{
                player.release();
            }catch (Exception exp){}
            player = null;
        }
    }


    /**
     * 音量大小回调
     *
     * @param index
     */
    private void onVolumeLevel(int index) {
        int value = index / 10;
    }

    /**
     * 重置进度
     */
    private void resetProgress() {
        // Called at each record start, cancel and finish so the bar never keeps an old value.
        this.progressBar.setProgress(0);
    }

    /**
     * 展示可操作的状态，可播放、可选择
     */
    private void showPlayReady() {
        // Enables both play and select and shows the play icon; used after a kept recording and
        // when playback stops.
        this.playButton.setEnabled(true);
        this.editButton.setEnabled(true);
        playButton.setImageResource(R.drawable.btn_play_icon_selector);
    }


    /**
     * 显示为播放状态
     */
    private void showPauseIcon(){
        // Leaves the select button as it was while the pause icon is shown.
        playButton.setEnabled(true);
        playButton.setImageResource(R.drawable.btn_pause_icon_selector);
    }

    /**
     * 禁用掉所有操作
     */
    private void disableControls() {
        this.playButton.setEnabled(false);
        this.editButton.setEnabled(false);
        playButton.setImageResource(R.drawable.btn_play_icon_selector);
    }

    /**
     * 选择此铃声
     */
    private void confirmSelection() {
        Intent intent = new Intent();
        intent.putExtra("custom_alarm_local_path", this.customPath);
        // The caller must check result code 125 and read the path under "custom_alarm_local_path".
        this.setActivityResult(125, intent);
        goBack();
    }

    private final class RecordButtonListener extends RecorderButton.ActionChangeListener {
        @Override
        public void onRecordStart() {
            // Playback is stopped before recording so the two do not overlap.
            FragToyAlarmBellCustom.this.stopPlayback();
            FragToyAlarmBellCustom.this.resetProgress();
            // Each recording gets a new file named by the current time in milliseconds, for
            // example <record dir>/<millis>.mp3, so earlier files are not overwritten.
            FragToyAlarmBellCustom.this.recordPath = StorageUtil.getRecordDir() + File.separator + new Date().getTime() + ".mp3";

            AudioRecorder.getInstance(activity).startRecording(FragToyAlarmBellCustom.this.recordPath);
            FragToyAlarmBellCustom.this.disableControls();
        }

        @Override
        public void onRecordCancel() {
            // Cancelling drops only the current take; customPath from an earlier kept take stays,
            // and its controls return.
            AudioRecorder.getInstance(activity).cancel();
            FragToyAlarmBellCustom.this.resetProgress();
            if (FragToyAlarmBellCustom.this.hasRecording) {
                FragToyAlarmBellCustom.this.showPlayReady();
            }
        }

        @Override
        public void onRecordFinish() {
            FragToyAlarmBellCustom.this.resetProgress();
            int seconds = AudioRecorder.getInstance(activity).getElapsedSeconds();
            // With a minimum of 5, a 3 second take is cancelled with a toast, and a 12 second take
            // replaces customPath.
            if (seconds >= minRecordSeconds) {
                FragToyAlarmBellCustom.this.hasRecording = true;
                FragToyAlarmBellCustom.this.customPath = FragToyAlarmBellCustom.this.recordPath;
                FragToyAlarmBellCustom.this.showPlayReady();
            } else {
                AudioRecorder.getInstance(activity).cancel();
                DimenUtils.showToast(R.string.RecordingTimeTooShort);
                if (FragToyAlarmBellCustom.this.hasRecording) {
                    FragToyAlarmBellCustom.this.showPlayReady();
                }
            }
        }

        @Override
        public void onRecordError(RecorderButton.RecordErrorType errorType) {
            // An unavailable SD card gets no toast here; every other error shows its tag text.
            if (errorType != RecorderButton.RecordErrorType.SDCARD_NOT_AVAILABLE) {
                DimenUtils.showToast(errorType.tag);
            }
        }

        /**
         * 到此取消区域就算取消录音
         */
        @Override
        public void onSlideStateChanged(boolean slideToTop) {
            // cancelZone is true whenever the slide is not toward the top, and false once it is.
            if (slideToTop) {
                if (FragToyAlarmBellCustom.this.cancelZone) {
                    FragToyAlarmBellCustom.this.cancelZone = false;
                }
            } else {
                FragToyAlarmBellCustom.this.cancelZone = true;
            }
        }
    }

    private final class RecordVolumeListener extends RecordListener {
        @Override
        public void onVolumeChanged(int level) {
            FragToyAlarmBellCustom.this.onVolumeLevel(level);
        }

        @Override
        public void onRecordingSaved(int seconds, String encodedPath) {
            // Double division avoids integer truncation: 12 seconds of 30 gives 40 percent, where
            // 12/30 in ints would give 0; 45 seconds would give 150, capped below to 100.
            int percent = (int) (seconds * 1.0d / FragToyAlarmBellCustom.this.maxRecordSeconds * 100);
            if (percent > 100) {
                percent = 100;
            }

            FragToyAlarmBellCustom.this.progressBar.setProgress(percent);

        }
    }
}
