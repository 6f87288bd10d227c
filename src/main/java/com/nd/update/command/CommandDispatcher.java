/*
 * Starts the service an intent names; a null intent is ignored, so callers need not check for it.
 */
package com.nd.update.command;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a command intent of the updater to the service it names.
 */
public class CommandDispatcher {

	public static void dispatch(Context context, Intent command) {
		if (command != null) {
			context.startService(command);
		}
	}
}
