/*
 * Rebuilds an UpdateCheck through its Parcel constructor, so the fields that constructor reads
 * must match what UpdateCheck writes.
 */
package com.nd.update.updater;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateCheckCreator implements Parcelable.Creator<UpdateCheck> {

	@Override
	public UpdateCheck createFromParcel(Parcel src) {
		return new UpdateCheck(src);
	}

	@Override
	public UpdateCheck[] newArray(int size) {
		return new UpdateCheck[size];
	}

}
