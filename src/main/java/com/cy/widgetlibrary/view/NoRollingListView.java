/*
 * ListView that asks to be as tall as all its rows, so it lays out fully inside a scrolling parent
 * instead of scrolling on its own.
 */
package com.cy.widgetlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoRollingListView extends ListView {

	public NoRollingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoRollingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoRollingListView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the
		// mode; with AT_MOST the list sizes itself to its content.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
