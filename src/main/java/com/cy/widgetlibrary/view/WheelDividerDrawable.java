/*
 * Drawable that paints the wheel's two horizontal divider lines across viewWidth, at the y values
 * from getDividerPositions, using the wheel's dividerPaint.
 */
package com.cy.widgetlibrary.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable
{
	final WheelView wheel;
	
	WheelDividerDrawable(WheelView wheel)
	{
		this.wheel=wheel;
	}
	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawLine(0,wheel.getDividerPositions()[0],wheel.viewWidth,wheel.getDividerPositions()[0], wheel.dividerPaint);
		canvas.drawLine(0,wheel.getDividerPositions()[1],wheel.viewWidth,wheel.getDividerPositions()[1], wheel.dividerPaint);
	}
	
	/**
	 * Alpha and color filter requests are ignored; drawing uses dividerPaint as the wheel
	 * configured it.
	 */
	@Override
	public void setAlpha(int alpha)
	{
	}
	
	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
	}
	
	@Override
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}
}
