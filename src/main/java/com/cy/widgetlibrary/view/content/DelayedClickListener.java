/*
 * Wraps a click listener so that it runs 200 ms after the click, through a runnable posted on the
 * title view's root view; with a null listener, clicks do nothing.
 */
package com.cy.widgetlibrary.view.content;

import android.view.View;

class DelayedClickListener implements View.OnClickListener
{
	final CustomTitleView titleView;
	final View.OnClickListener listener;
	
	DelayedClickListener(CustomTitleView titleView, View.OnClickListener listener)
	{
		this.titleView=titleView;
		this.listener=listener;
	}
	
	@Override
	public void onClick(View v)
	{
		if(listener!=null)
			titleView.rootView.postDelayed(new DelayedClickRunnable(this,v),200);
	}
}
