/*
 * Shows a seek bar in an ActionPopupWindow. It starts at the given progress and reports changes
 * straight to the caller's OnSeekBarChangeListener. Taps on the clickHolder view go to a
 * PopSeekbarClickListener that is given this view.
 */
package com.nd.hellotoy.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.nd.famlink.R;
import com.nd.hellotoy.view.ActionPopupWindow;

public class PopSeekbar extends RelativeLayout {
    private ActionPopupWindow popup;
    private Activity activity;
    private View contentView;
    private SeekBar seekBar;
    private int progress = 0;
    private SeekBar.OnSeekBarChangeListener listener;

    public PopSeekbar(Activity activity, int progress, SeekBar.OnSeekBarChangeListener listener) {
        super(activity);
        this.activity = activity;
        this.progress = progress;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.seekbar_pop, this, true);
        contentView.findViewById(R.id.clickHolder).setOnClickListener(new PopSeekbarClickListener(this));
        this.seekBar = (SeekBar) contentView.findViewById(R.id.seekbar);
        // Progress is set before the listener is attached, so the starting value does not reach
        // the caller's callback.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void show() {
        // No dismiss listener is attached here, unlike the other popups in this package.
        popup = ActionPopupWindow.show(activity, contentView);
    }

    public void dismiss() {
        // Throws NullPointerException before show, since popup is still null.
        popup.dismiss();
    }
}
