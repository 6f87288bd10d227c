/*
 * A parcelable action run with a context and a PendingIntent callback.
 */
package com.nd.update.updater;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcelable;

public interface PendingCommand extends Parcelable {
	boolean execute(Context ctx, PendingIntent callback);
}
