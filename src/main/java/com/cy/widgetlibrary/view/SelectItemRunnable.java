/*
 * Posted to a WheelView to restyle the child at its current index in grey at 20sp, then smoothly
 * scroll to a given item position.
 */
package com.cy.widgetlibrary.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

class SelectItemRunnable implements Runnable
{
	final WheelView wheel;
	final int position;
	
	SelectItemRunnable(WheelView wheel,int position)
	{
		this.wheel=wheel;
		this.position=position;
	}
	@Override
	public void run()
	{
		TextView textView=(TextView)wheel.itemContainer.getChildAt(wheel.currentIndex);
		
		textView.setTextColor(Color.parseColor("#575757"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
		// Item positions map linearly to scroll offsets, so position 3 with itemHeight 40 scrolls
		// to y=120.
		wheel.smoothScrollTo(0,position * wheel.itemHeight);
	}
}
