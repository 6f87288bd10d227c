/*
 * RelativeLayout subclass that stores the Context handed to whichever of its three constructors
 * creates it.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CircleLayoutView extends RelativeLayout {
	/**
	 * Holds the same object that was passed to the superclass; each constructor assigns it right
	 * after super.
	 */
	private Context context;
	
	public CircleLayoutView(Context context) {
		super(context);
		this.context = context;
	}
    
	public CircleLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public CircleLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}  
    
	public void layoutOnCircle(View[] childViews, int centerX, int centerY, int radius) {
	}
    

	public void init() {
	}
	
	public void refresh() {
	}
}
