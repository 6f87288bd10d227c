/*
 * Compound tip view that inflates its layout into itself, keeps the image and text children, and
 * preloads six volume images. setVolumeLevel chooses which image is shown. setTipContent replaces
 * the message, and showTip also changes its color.
 */
package com.cy.recorder.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.recorder2.RecorderResources;

public class RecorderTipView extends RelativeLayout {
	private ImageView tipImage;
	private TextView tipText;

	private Drawable[] volumeDrawables;

	public RecorderTipView(Context context) {
		super(context);
		initViews(context);
	}

	public RecorderTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void loadVolumeDrawables() {

		volumeDrawables = new Drawable[] {
				getResources().getDrawable(RecorderResources.Drawables.chat_icon_voice1),
				getResources().getDrawable(RecorderResources.Drawables.chat_icon_voice2),
				getResources().getDrawable(RecorderResources.Drawables.chat_icon_voice3),
				getResources().getDrawable(RecorderResources.Drawables.chat_icon_voice4),
				getResources().getDrawable(RecorderResources.Drawables.chat_icon_voice5),
				getResources().getDrawable(RecorderResources.Drawables.chat_icon_voice6) };
	}

	private void initViews(Context context) {
		// Inflation has to come first because the findViewById calls below look up views it
		// attaches to this layout.
		LayoutInflater.from(context).inflate(RecorderResources.Layouts.view_recorder_tip, this, true);

		tipImage = (ImageView) findViewById(RecorderResources.RecordIds.imgTip);
		tipText = (TextView) findViewById(RecorderResources.RecordIds.txtTip);

		setBackgroundResource(RecorderResources.Drawables.bg_recorder_tip);

		loadVolumeDrawables();
	}

	public void setVolumeLevel(int level) {
		// Each image covers 100 / 6 ≈ 16.67 points: level 50 gives 3.0, the fourth image, and
		// level 100 gives 6, which is clamped to 5. The cast truncates and nothing clamps the low
		// end, so the level is expected to be non-negative.
		int idx = (int) ((double) level / (100.0 / volumeDrawables.length));
		if (idx >= volumeDrawables.length) {
			idx = volumeDrawables.length - 1;
		}
		tipImage.setImageDrawable(volumeDrawables[idx]);
	}

	public void setTipContent(String text) {
		tipText.setText(text);
	}

	public void showTip(String text, int color) {
		tipText.setTextColor(color);
		setTipContent(text);
	}
}
