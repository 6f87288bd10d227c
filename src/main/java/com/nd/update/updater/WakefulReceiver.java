/*
 * Unwraps the Intent carried in each broadcast's EXTRA_COMMAND extra and hands it, possibly null,
 * to CommandDispatcher.
 */
package com.nd.update.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.update.command.CommandDispatcher;

public class WakefulReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent baseIntent)
	{
		Intent intent = baseIntent.getParcelableExtra("com.nd.update.updater.EXTRA_COMMAND");
		CommandDispatcher.dispatch(context, intent);
	}

}
