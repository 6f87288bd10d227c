/*
 * Records a voice greeting with a hold-to-talk RecorderButton and hands the result to an upload
 * step. initData gives the AudioRecorder from getInstance(activity) a narrowband source and an MP3
 * encoder. RecordActionListener then starts recording to a timestamped .mp3 file or cancels it. On
 * finish it keeps the path and duration when at least minDuration seconds were captured. A kept
 * recording posts hideHintRunnable 200 ms later, and uploadRecord passes a file and duration to
 * InboxApi.markInbox. The recording flag is shared across the listener's callbacks, and three dark
 * overlay images are shown while recording runs.
 */
package com.nd.hellotoy.fragment.greeting;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.recorder.RecordListener;
import com.cy.recorder.audio.AudioRecorder;
import com.cy.recorder.audio.encode.Mp3Encoder;
import com.cy.recorder.audio.source.NarrowbandSource;
import com.cy.recorder.view.RecorderButton;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.StorageUtil;
import com.nd.hellotoy.view.NDGifView;
import com.nd.hellotoy.view.RecordAnimView;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.InboxApi;

import java.io.File;
import java.util.Date;

public class FragGreetingRecord extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;

    private NDGifView gifView;

    private RecorderButton recorderButton;

    private RecordAnimView recordAnimView;

    private ImageView blackBg1;

    private ImageView blackBg2;

    private ImageView blackBg3;

    /**
     * Path of the file being recorded; it is copied to recordedPath only when a finish is long
     * enough.
     */
    private String recordPath;

    private boolean sending = false;

    /**
     * Shortest kept recording, compared against the whole seconds from getElapsedSeconds.
     */
    private final int minDuration = 1;

    /**
     * Passed to recordAnimView.startRecording when a recording begins.
     */
    private final int maxDuration = 60;

    private final int[] volumeIcons = new int[]{
            R.drawable.mic_volume0,
            R.drawable.mic_volume1,
            R.drawable.mic_volume2,
            R.drawable.mic_volume3,
    };

    ImageView rocketImage;

    /**
     * Set only in onRecordFinish for a long-enough recording; package-private, so other classes in
     * the package can read it and recordedPath.
     */
    int recordedDuration = 0;

    String recordedPath;

    private boolean hasRecorded = false;

    /**
     * Set true when a press starts and back to false only when the network check fails. The
     * cancel, finish and slide callbacks act only while it is true.
     */
    private boolean recording = false;

    // Lets the callback classes in this package reach the private upload method.
    static void requestUpload(FragGreetingRecord record, String file, int duration) {
        record.uploadRecord(file, duration);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_greeting_record;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) this.findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.greeting));
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);

        gifView = new NDGifView(activity);
        // setLayerType exists from API 11; this check applies the software layer from API 12 up.
        if (Build.VERSION.SDK_INT > 11) {
            gifView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 40dp converted to pixels, used for both width and height.
        int wrapContent = DensityUtils.dp2px(40);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(wrapContent, wrapContent);
        gifView.setSource(R.drawable.bless);
        gifView.setLayoutParams(imgLp);
        titleView.addCustomView(gifView, CustomTitleView.ViewAddDirection.right, new RecordToReceiveClickListener(this));

        titleView.setTxtLeftClickListener(new RecordActionClickListener(this));

        titleView.setTxtRightClickListener(new RecordOpenReceiveClickListener(this));

        rocketImage = (ImageView) this.findView(R.id.imgRocket);

        recorderButton = (RecorderButton) this.findView(R.id.btnRecord);

        recordAnimView = (RecordAnimView) this.findView(R.id.vRecordHint);

        // RecordActionListener receives the button's start, cancel, finish, error and slide
        // events.
        recorderButton.setOnActionChangeListener(new RecordActionListener());

        blackBg1 = (ImageView) this.findView(R.id.imgBlackBg1);
        blackBg2 = (ImageView) this.findView(R.id.imgBlackBg2);
        blackBg3 = (ImageView) this.findView(R.id.imgBlackBg3);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recordAnimView.inflateLayout();

        AudioRecorder.getInstance(activity).setComponents(
                new NarrowbandSource(),
                new Mp3Encoder()
        );
        AudioRecorder.getInstance(activity).setListener(new NoopRecordCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void openSendPage() {
        startFragment(FragGreetingSend.class);
    }

    private void openReceivePage() {
        startFragment(FragGreetingReceive.class);
    }

    private void showBlackBgs() {
        blackBg1.setVisibility(View.VISIBLE);
        blackBg2.setVisibility(View.VISIBLE);
        blackBg3.setVisibility(View.VISIBLE);
    }

    private void hideBlackBgs() {
        blackBg1.setVisibility(View.GONE);
        blackBg2.setVisibility(View.GONE);
        blackBg3.setVisibility(View.GONE);
    }

    void uploadRecord(final String file, final int duration) {
        // The markInbox result goes to a NoOpLongCallback built with this fragment.
        InboxApi.markInbox(file, duration, new NoOpLongCallback(this));
    }

    /**
     * The rocket is made visible before the animation starts. FadeAnimationListener receives the
     * animation events.
     */
    final void playRocketAnimation() {
        rocketImage.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom_to_top);
        animation.setAnimationListener(new FadeAnimationListener(this));
        rocketImage.startAnimation(animation);
    }

    private final class RecordActionListener extends RecorderButton.ActionChangeListener {

        @Override
        public void onRecordStart() {

            // Set before the network check and cleared again if offline. After such an early
            // return, later cancel or finish events do nothing.
            recording = true;

            if (!NetworkUtils.isNetworkConnected(activity)) {
                ToastUtil.showToastRes(R.string.NetworkNotToForce);
                recording = false;
                return;
            }
            // The file name is the current time in milliseconds plus ".mp3"; for example, 1500 ms
            // gives <record dir>/1500.mp3.
            recordPath = StorageUtil.getRecordDir()
                    + File.separator
                    + (new Date()).getTime() + ".mp3";
            AudioRecorder.getInstance(activity).startRecording(recordPath);
            // The animation view gets maxDuration (60), and the dark overlays stay up until
            // cancel, finish or error hides them.
            recordAnimView.startRecording(maxDuration);
            showBlackBgs();
        }

        @Override
        public void onRecordCancel() {
            // Ignored unless a start got past the network check.
            if (recording) {
                AudioRecorder.getInstance(activity).cancel();
                recordAnimView.finishRecording(false);
                hideBlackBgs();
            }
        }

        @Override
        public void onRecordFinish() {
            if (recording) {
                // Example: 0 elapsed seconds is below minDuration 1, so the file is cancelled and
                // a too-short toast is shown; 1 or more seconds keeps it.
                int duration = AudioRecorder.getInstance(activity).getElapsedSeconds();
                if (duration >= minDuration) {
                    hasRecorded = true;
                    recordedDuration = duration;
                    recordedPath = recordPath;
                    // The path and duration are stored first; hideHintRunnable is then posted to
                    // run 200 ms later.
                    ResourceUtils.postDelayed(hideHintRunnable, 200L);
                } else {
                    AudioRecorder.getInstance(activity).cancel();
                    DimenUtils.showToast(ResourceUtils.getString(R.string.TalkTimeIsTooShort));
                }
                // Both outcomes end the animation with true and hide the overlays.
                recordAnimView.finishRecording(true);
                hideBlackBgs();
            }
        }

        @Override
        public void onRecordError(RecorderButton.RecordErrorType type) {
            // Every error type except SDCARD_NOT_AVAILABLE shows its tag as a toast. All of them
            // end the animation and hide the overlays without checking recording.
            if (type != RecorderButton.RecordErrorType.SDCARD_NOT_AVAILABLE) {
                DimenUtils.showToast(type.tag);
            }
            recordAnimView.finishRecording(true);
            hideBlackBgs();
        }

        @Override
        public void onSlideStateChanged(boolean exceedTop) {
            // exceedTop picks between the two bottom hints; nothing changes unless recording is
            // true.
            if (recording) {
                if (exceedTop) {
                    recordAnimView.setBottomHint(ResourceUtils.getString(R.string.FingersSlideCancelToSend));
                } else {
                    recordAnimView.setBottomHint(ResourceUtils.getString(R.string.CancelSendingLoosenYourFingers));
                }
            }
        }
    }

    /**
     * Both callbacks have empty bodies, so with this listener installed, volume and saved-file
     * events do nothing; finish handling lives in RecordActionListener.
     */
    private final class NoopRecordCallback extends RecordListener {

        @Override
        public void onVolumeChanged(int volume) {

        }

        @Override
        public void onRecordingSaved(int duration, String path) {

        }
    }

    /**
     * Built with this fragment at construction; onRecordFinish posts it only after a recording
     * long enough to keep.
     */
    private Runnable hideHintRunnable = new AudioUploadTask(this);


}
