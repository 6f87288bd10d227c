/*
 * Shows a countdown while something records. startRecording resets the hint widgets, notes the
 * start time and hands the ticker runnable to timer. The ticker then refreshes the remaining
 * seconds and the circular progress, handing itself back to timer until the time runs out.
 * recording, startTime and duration are shared by these methods and the ticker. finishRecording
 * swaps the hints for a finished or cancelled label, cancels timer and plays a fade-out whose end
 * hides the view; a timeout instead stops in the ticker and reports through TimeoutListener.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.PageLoader;

public class RecordAnimView extends BaseView {

	/**
	 * Called from the ticker once the remaining time reaches zero; finishRecording does not call
	 * it.
	 */
	public static interface TimeoutListener {
		public void onTimeout();
	}

	private TextView topHintView;
	TextView remainTimeView;
	ProgressBar circleProgress;
	private TextView bottomHintView;
	private View hintLayout;
	private TextView hideHintView;

	int duration = 60;
	boolean recording = false;

	private RelativeLayout parentLayout;

	public RecordAnimView(Context context) {
		super(context);
	}

	public RecordAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.record_anim;
	}

	@Override
	protected void initViews() {
		timer = new PageLoader();
		initFadeOutAnimation();

		parentLayout = (RelativeLayout)findViewById(R.id.rlParent);
		circleProgress = (ProgressBar)findViewById(R.id.circleProgress);
		topHintView = (TextView)findViewById(R.id.topHint);
		remainTimeView = (TextView)findViewById(R.id.remainTime);
		bottomHintView = (TextView)findViewById(R.id.bottomHint);
		hintLayout = findViewById(R.id.hintLayout);
		hideHintView = (TextView)findViewById(R.id.hideHint);
	}

	public void inflateLayout() {
		parentLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
	}

	public  void startRecording(final int duration) {
		// A call while already recording is ignored, so the running countdown keeps its start time
		// and duration.
		if (!recording) {
			recording = true;
			this.duration = duration;
			setVisibility(View.VISIBLE);

			remainTimeView.setTextColor(0xFFFFFF00);
			circleProgress.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.VISIBLE);
			hideHintView.setVisibility(View.GONE);
			timer.cancel();

			// The ticker measures elapsed time against startTime, so it is set just before the
			// first tick is handed to timer with a delay of 100.
			startTime = System.currentTimeMillis();
			timer.schedule(ticker, 100);
			// Clears any fade-out left from an earlier finishRecording; its end callback hides
			// the view, so the view is made visible again afterwards.
			this.clearAnimation();
			setVisibility(View.VISIBLE);
		}
	}

	public void finishRecording(boolean finished) {
		// Only acts while recording; after a timeout the ticker has already cleared recording, so
		// a later call changes no text and starts no fade-out.
		if (recording) {
			recording = false;
			hideHintView.setVisibility(View.VISIBLE);
			hideHintView.setText(finished ? ResourceUtils.getString(R.string.Finished) : ResourceUtils.getString(R.string.Cancle));
			hintLayout.setVisibility(View.GONE);
			timer.cancel();
			this.startAnimation(fadeOutAnimation);
		}
	}

	private Animation fadeOutAnimation;

	private void initFadeOutAnimation() {
		fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out);

		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(View.GONE);
			}
		});
	}

	private PageLoader timer;

	long startTime;
	TimeoutListener timeoutListener;

	private Runnable ticker = new Runnable() {
		public void run() {
			// Whole seconds since startTime, truncated: with duration 60 and 12.7 s elapsed,
			// timePast is 12 and remainTime 48; remainTime is clamped so it never shows below 0.
			int timePast = (int)((System.currentTimeMillis() - startTime )/1000);
			int remainTime = Math.max(0, duration - timePast);
			remainTimeView.setText(remainTime + "");
			circleProgress.setProgress(timePast);
			// On timeout the ticker is not handed back to timer, which ends the countdown without
			// finishRecording being called.
			if (remainTime <= 0) {
				recording = false;
				remainTimeView.setTextColor(0xFF7f7231);
				if (timeoutListener != null) {
					timeoutListener.onTimeout();
				}
				return; // timeout!!!
			}
			circleProgress.setMax(duration);
			timer.schedule(ticker, 1000);
		}
	};

	public void setTimeoutListener(TimeoutListener l) {
		timeoutListener = l;
	}

	public void setTopHint(String hint) {
		topHintView.setText(hint);
	}

	public void setBottomHint(String hint) {
		bottomHintView.setText(hint);
	}
}
