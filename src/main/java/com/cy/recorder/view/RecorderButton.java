/*
 * Turns press-and-hold on a button into ActionChangeListener callbacks. Down starts a recording, a
 * move reports whether the finger is still at or below the button's top edge, and up finishes it,
 * or cancels it when released above that edge. A down while external storage is not mounted, or
 * within 200 ms of the previous up, starts nothing; in the second case touchValid then suppresses
 * the move and up events that follow.
 */
package com.cy.recorder.view;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class RecorderButton extends Button {
	
	// 两次单击事件的最小间隔
	private final int minPressIntervalMs = 200;

	private ActionChangeListener actionListener;
	private long lastTouchTime = 0;
	/**
	 * Cleared by a down that comes too soon, and set again by the next accepted down or by
	 * resetPressState.
	 */
	private boolean touchValid = true;

	public RecorderButton(Context context) {
		super(context);
		setupTouchListener(context);
	}

	public RecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTouchListener(context);
	}

	private void setupTouchListener(Context context) {
		setOnTouchListener(new TouchListener());
	}

	public void setOnActionChangeListener(ActionChangeListener listener) {
		this.actionListener = listener;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public void resetPressState() {
		setPressed(false);
		touchValid = true;
	}

	class TouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean ret = false;
			// With no listener every event returns false and is left to the Button's own handling.
			if (actionListener == null)
				return ret;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!isSdCardMounted()) {
					actionListener.onRecordError(RecordErrorType.SDCARD_NOT_AVAILABLE);
					break;
				}

				// 使单击事件对录音短按无效
				if ((System.currentTimeMillis() - lastTouchTime) < minPressIntervalMs) {
					touchValid = false;
					break;
				}

				touchValid = true;
				ret = true;
				v.setPressed(true);
				actionListener.onRecordStart();
				break;
			case MotionEvent.ACTION_UP:
				// Stamped on every up, accepted or not, as the base for the next down's interval
				// check.
				lastTouchTime = System.currentTimeMillis();
				if (touchValid) {
					ret = true;
					v.setPressed(false);
					// Y is measured from the view's top, so a negative value means the finger was
					// lifted above the button.
					if (event.getY() < 0) {
						actionListener.onRecordCancel();
					} else {
						actionListener.onRecordFinish();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!touchValid)
					break;

				ret = true;
				if (event.getY() < 0) {
					actionListener.onSlideStateChanged(false);
				} else {
					actionListener.onSlideStateChanged(true);
				}
				break;
			case MotionEvent.ACTION_CANCEL:// 事件被上层拦截
				// This branch does not check touchValid and does not update lastTouchTime.
				if (event.getY() < 0) {
					actionListener.onRecordCancel();
				} else {
					actionListener.onRecordFinish();
				}
				break;
			}
			return ret;
		}
	}

	public enum RecordErrorType {
		SDCARD_NOT_AVAILABLE(0, "Sd卡不可用");
		public int value;
		public String tag;

		RecordErrorType(int value, String tag) {
			this.value = value;
			this.tag = tag;
		}
	}

	public static abstract class ActionChangeListener {
		public abstract void onRecordStart();

		public abstract void onRecordError(RecordErrorType errorType);

		public abstract void onRecordCancel();

		public abstract void onRecordFinish();

		/**
		 * 
		 * @param inButton 滑动时是否还停在按钮内
		 */
		public void onSlideStateChanged(boolean inButton) {
		}
	}
}
