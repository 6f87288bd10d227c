/*
 * A pending command that leaves the next step to the user. It broadcasts UpdateService's current
 * pending result together with the step's PendingIntent, and returns false so that UpdateService
 * does not go on by itself.
 */
package com.nd.update.updater;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the user before going on: tells UpdateEventReceiver what UpdateService found (a new
 * version, or one already downloaded) together with the intent that goes on, and waits for the
 * user's answer.
 */
public class DefaultPendingCommand implements PendingCommand {

	@Override
	public boolean execute(Context ctx, PendingIntent callback) {
		UpdateService.notifyPendingResult(ctx, callback);
		// False tells UpdateService not to run the step now; the step runs only if callback is
		// fired later.
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * There is no state, so nothing is written and the creator builds a fresh instance.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<DefaultPendingCommand> CREATOR = new DefaultPendingCommandCreator();

	static final class DefaultPendingCommandCreator implements Parcelable.Creator<DefaultPendingCommand> {
		@Override
		public DefaultPendingCommand createFromParcel(Parcel src) {
			return new DefaultPendingCommand();
		}

		@Override
		public DefaultPendingCommand[] newArray(int size) {
			return new DefaultPendingCommand[size];
		}
	}
}
