/*
 * Parcelable creator for UpdateCommand; createFromParcel ignores the parcel and returns a new
 * instance, and newArray returns an unfilled array.
 */
package com.nd.update.updater;

import android.os.Parcel;
import android.os.Parcelable;

final class CommandCreator implements Parcelable.Creator {

	public UpdateCommand createCommand(Parcel src) {
		return new UpdateCommand();
	}

	public UpdateCommand[] newCommandArray(int size) {
		return new UpdateCommand[size];
	}

	@Override
	public Object createFromParcel(Parcel src) {
		return createCommand(src);
	}

	@Override
	public Object[] newArray(int size) {
		return newCommandArray(size);
	}

}
