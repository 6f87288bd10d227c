/*
 * A template for an installer that downloads an APK over HTTP. resolveUri asks the subclass for
 * the target file and an output stream to it, copies the response body into that stream and
 * returns the file's uri. Subclasses decide where the file lives and how it is opened.
 */
package com.nd.update.updater;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK at the given address into the file that the subclass names, and answers
 * the file's uri for the installer.
 */
public abstract class FileDownloadCommand implements UriResolver {

	protected abstract File getApkFile(Context ctx);

	protected abstract OutputStream openApkStream(Context ctx, File apkFile) throws FileNotFoundException;

	@Override
	public Uri resolveUri(Context ctx, String url, int versionCode) throws Exception {
		File apkFile = getApkFile(ctx);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(20000);
			connection.connect();
			// Any status other than 200 throws an IOException before openApkStream is called, so
			// the target file is left untouched.
			int statusCode = connection.getResponseCode();
			if (statusCode != 200) {
				throw new IOException(String.format("Received %d from server", statusCode));
			}
			InputStream in = connection.getInputStream();
			OutputStream out = openApkStream(ctx, apkFile);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
		return Uri.fromFile(apkFile);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
