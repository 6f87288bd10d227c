/*
 * A pending command that always returns true, so UpdateService downloads or starts the install by
 * itself; it parcels no state.
 */
package com.nd.update.updater;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goes on at once, without asking the user.
 */
public class UpdateCommand implements PendingCommand {

	@Override
	public boolean execute(Context ctx, PendingIntent callback) {
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator CREATOR = new CommandCreator();
}
