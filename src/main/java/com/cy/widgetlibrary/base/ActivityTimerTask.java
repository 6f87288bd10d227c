/*
 * Finishes the activity it holds when a java.util.Timer runs the task.
 */
package com.cy.widgetlibrary.base;

import java.util.TimerTask;

/**
 * Finishes the activity when the timer fires; used by BaseFragmentActivity.finishDelayed.
 */
class ActivityTimerTask extends TimerTask
{
	final BaseFragmentActivity activity;

	ActivityTimerTask(BaseFragmentActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Runs on the Timer's own thread, not the main thread.
	 */
	@Override
	public void run()
	{
		activity.finish();
	}
}
