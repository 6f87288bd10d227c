/*
 * The read-only results of a version check, which UpdateService reads in its check step.
 */
package com.nd.update.updater;

import android.os.Parcelable;

/**
 * What a version check learns: the newest version code on the server, where its APK lies, and
 * whether the check was automatic or asked for by the user. Parcelable so that it can travel in the
 * intents of UpdateService.
 */
public interface UpdateResult extends Parcelable {
	/**
	 * May block on the network and throw. UpdateService calls it first and treats any exception as
	 * a network error.
	 */
	int getLatestVersion() throws Exception;

	boolean isForceUpdate();

	String getResolvedUrl();

	int getUpdateType();

	String getMessage();
}
