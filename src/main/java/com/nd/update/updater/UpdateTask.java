/*
 * Gathers the four parcelable parts of an update run into one check intent for UpdateService. With
 * no setters called, the user is asked before both the download and the install
 * (DefaultPendingCommand), and the APK is downloaded by ApkFileDownloader. Passing UpdateCommand
 * to a setter skips that confirmation.
 */
package com.nd.update.updater;

import android.content.Context;
import android.content.Intent;

import com.nd.update.command.CommandDispatcher;

/**
 * One update run: how the newest version is found, who confirms the download, how the APK is
 * fetched and who confirms the install. start() hands it to UpdateService.
 */
public class UpdateTask {

	public static class Builder {
		private final Context context;
		private UpdateMethod updateMethod;
		private PendingCommand callback = new DefaultPendingCommand();
		private UriResolver installer = new ApkFileDownloader();
		private PendingCommand progressListener = new DefaultPendingCommand();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setUpdateMethod(UpdateMethod updateMethod) {
			this.updateMethod = updateMethod;
			return this;
		}

		/** Confirms the download of a newer version. */
		public Builder setCallback(PendingCommand callback) {
			this.callback = callback;
			return this;
		}

		/** Downloads the APK. */
		public Builder setInstaller(UriResolver installer) {
			this.installer = installer;
			return this;
		}

		/** Confirms the install of the downloaded APK. */
		public Builder setProgressListener(PendingCommand progressListener) {
			this.progressListener = progressListener;
			return this;
		}

		/**
		 * Each part goes in as a Parcelable extra, so a custom command or installer must survive
		 * parcelling. Without an update method, the check step can only end as a network error.
		 * Each call starts a separate run.
		 */
		public void start() {
			Intent intent = new Intent(context, UpdateService.class);
			intent.setAction(UpdateService.ACTION_CHECK);
			intent.putExtra(UpdateService.EXTRA_METHOD, updateMethod);
			intent.putExtra(UpdateService.EXTRA_CALLBACK, callback);
			intent.putExtra(UpdateService.EXTRA_INSTALLER, installer);
			intent.putExtra(UpdateService.EXTRA_PROGRESS, progressListener);
			CommandDispatcher.dispatch(context, intent);
		}
	}
}
