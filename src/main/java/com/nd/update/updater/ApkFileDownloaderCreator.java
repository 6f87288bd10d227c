/*
 * Parcelable creator for ApkFileDownloader that ignores the parcel's contents and always builds a
 * new instance.
 */
package com.nd.update.updater;

import android.os.Parcel;
import android.os.Parcelable;

final class ApkFileDownloaderCreator implements Parcelable.Creator {

	public ApkFileDownloader createApkFileDownloader(Parcel src) {
		return new ApkFileDownloader();
	}

	public ApkFileDownloader[] newApkFileDownloaderArray(int size) {
		return new ApkFileDownloader[size];
	}

	/**
	 * src is passed on but never read, so nothing is restored.
	 */
	@Override
	public Object createFromParcel(Parcel src) {
		return createApkFileDownloader(src);
	}

	@Override
	public Object[] newArray(int size) {
		return newApkFileDownloaderArray(size);
	}

}
