/*
 * EditText that shows a clear icon in its right compound-drawable slot while it holds text, and
 * empties itself when that icon is tapped. init registers the view as its own touch listener and
 * sets the first icon state. updateClearIcon chooses show or hide from the current text. The text
 * watcher that keeps the icon in step while the user types is attached only when addWatcher is
 * called.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.nd.famlink.R;

public class ClearableEditTextWithIcon extends EditText implements
		View.OnTouchListener {
	final Drawable clearIcon;
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateClearIcon();
		}
	};

	public ClearableEditTextWithIcon(Context context) {
		super(context);
		clearIcon = getResources().getDrawable(R.drawable.cancel);
		init();
	}

	public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = getResources().getDrawable(R.drawable.cancel);
		init();
	}

	public ClearableEditTextWithIcon(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		clearIcon = getResources().getDrawable(R.drawable.cancel);
		init();
	}

	private void init() {
		this.setOnTouchListener(this);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set here to
		// the icon's intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		updateClearIcon();
	}

	void showClearIcon() {
		// The slots are left, top, right and bottom. The top and bottom drawables are kept and the
		// left slot is set to null.
		setCompoundDrawables(null, getCompoundDrawables()[1], clearIcon,
				getCompoundDrawables()[3]);
	}
	
	public void updateClearIcon(){
		if(getText().toString().equals(""))
			hideClearIcon();
		else
			showClearIcon();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// A tap counts as a tap on the icon when its x falls within the last icon-width of
				// pixels before the right padding.
				boolean isClearIconClicked = (event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth()));
				if (isClearIconClicked) {
					this.setText("");
					hideClearIcon();
				}
			}
		}
		// Returning false lets EditText go on handling the touch as usual.
		return false;
	}

	void hideClearIcon() {
		setCompoundDrawables(null, getCompoundDrawables()[1], null,
				getCompoundDrawables()[3]);
	}
	
	public String getTextString(){
		return getText().toString();
	}
	
	public void addWatcher(){
		this.addTextChangedListener(textWatcher);
	}
}
