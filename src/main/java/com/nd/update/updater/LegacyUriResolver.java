/*
 * An installer that saves the download to UpdateUtils.getApkFile() through a plain
 * FileOutputStream, which replaces any earlier contents. It parcels with no state, so it can
 * travel in UpdateService's intents.
 */
package com.nd.update.updater;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.update.UpdateUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloader for systems before Android 3.0: writes the APK straight into UpdateUtils' APK file.
 */
public class LegacyUriResolver extends FileDownloadCommand {

	@Override
	protected File getApkFile(Context ctx) {
		return UpdateUtils.getApkFile();
	}

	@Override
	protected OutputStream openApkStream(Context ctx, File apkFile) throws FileNotFoundException {
		return new FileOutputStream(apkFile);
	}

	/**
	 * createFromParcel reads nothing, which matches the empty writeToParcel inherited from
	 * FileDownloadCommand.
	 */
	public static final Parcelable.Creator<LegacyUriResolver> CREATOR = new LegacyUriResolverCreator();

	static final class LegacyUriResolverCreator implements Parcelable.Creator<LegacyUriResolver> {
		@Override
		public LegacyUriResolver createFromParcel(Parcel src) {
			return new LegacyUriResolver();
		}

		@Override
		public LegacyUriResolver[] newArray(int size) {
			return new LegacyUriResolver[size];
		}
	}
}
