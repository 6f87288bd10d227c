/*
 * Points the FileDownloadCommand hooks at UpdateUtils, so the downloaded APK is written to the
 * same file isApkDownloaded later checks.
 */
package com.nd.update.updater;

import android.content.Context;
import android.os.Parcelable;

import com.nd.update.UpdateUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public class ApkFileDownloader extends FileDownloadCommand {

	@Override
	protected File getApkFile(Context ctx) {
		return UpdateUtils.getApkFile();
	}

	@Override
	protected OutputStream openApkStream(Context ctx, File apkFile) throws FileNotFoundException {
		return UpdateUtils.openApkOutputStream(apkFile);
	}
	
	/**
	 * Rebuilds a fresh instance from a parcel, carrying no state.
	 */
	public static final Parcelable.Creator<ApkFileDownloader> CREATOR = new ApkFileDownloaderCreator();
}
