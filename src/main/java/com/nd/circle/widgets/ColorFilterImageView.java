/*
 * Image view that darkens while pressed. It listens to its own touches, sets a multiply color
 * filter on press and clears the filter on release or cancel.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片按下改变颜色
 * 
 */
public class ColorFilterImageView extends ImageView implements View.OnTouchListener
{

	public ColorFilterImageView(Context context)
	{
		this(context, null);
	}

	public ColorFilterImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ColorFilterImageView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		this.setOnTouchListener(this);
		// This semi-transparent grey background shows behind any transparent parts of the image.
		this.setBackgroundColor(0x80888888);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			setColorFilter(0x00000000);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so click listeners set on this view, such
		// as MultiImageView's, still fire.
		return false;
	}
}
