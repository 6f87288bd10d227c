/*
 * Posted by DelayedClickListener; when run, it passes the originally clicked view to the owner's
 * wrapped listener.
 */
package com.cy.widgetlibrary.view.content;

import android.view.View;

class DelayedClickRunnable implements Runnable
{
	final DelayedClickListener owner;
	final View view;
	
	DelayedClickRunnable(DelayedClickListener owner,View view)
	{
		this.owner=owner;
		this.view=view;
	}
	@Override
	public void run()
	{
		owner.listener.onClick(view);
	}
}
