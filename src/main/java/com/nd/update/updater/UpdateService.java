package com.nd.update.updater;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.nd.update.UpdateInitiator;
import com.nd.update.UpdateUtils;

import java.io.File;

/**
 * Runs an update off the main thread in two steps. The check step asks the UpdateMethod for the
 * newest version; when it is newer than the installed one, the callback command confirms the
 * download (or, when that version's APK is already downloaded, the progress command confirms the
 * install). The download step fetches the APK through the installer and lets the progress
 * command confirm the install. Results go out as the "com.nd.update.act" broadcast that
 * UpdateEventReceiver shows.
 */
public class UpdateService extends IntentService {

	public static final String ACTION_CHECK = "com.nd.update.updater.CHECK";
	public static final String ACTION_DOWNLOAD = "com.nd.update.updater.DOWNLOAD";
	public static final String ACTION_RESULT = "com.nd.update.act";

	static final String EXTRA_METHOD = "com.nd.update.updater.EXTRA_METHOD";
	static final String EXTRA_CALLBACK = "com.nd.update.updater.EXTRA_CALLBACK";
	static final String EXTRA_INSTALLER = "com.nd.update.updater.EXTRA_INSTALLER";
	static final String EXTRA_PROGRESS = "com.nd.update.updater.EXTRA_PROGRESS";
	static final String EXTRA_URL = "com.nd.update.updater.EXTRA_URL";
	static final String EXTRA_VERSION = "com.nd.update.updater.EXTRA_VERSION";
	static final String EXTRA_NOTE = "com.nd.update.updater.EXTRA_NOTE";
	static final String EXTRA_COMMAND = "com.nd.update.updater.EXTRA_COMMAND";

	/** Values of the broadcast's "check_update_result". */
	public static final int RESULT_LATEST = 0;
	public static final int RESULT_NEW_VERSION = 1;
	public static final int RESULT_DOWNLOADED = 2;
	public static final int RESULT_NETWORK_ERROR = 3;

	private static int updateType = UpdateInitiator.UpdateType.AUTO_CHECK.ordinal();

	/** What the next confirmation is about; read by DefaultPendingCommand. */
	private static int pendingResult = -1;
	private static int pendingVersion = 0;
	private static String pendingNote = null;

	public UpdateService() {
		super("UpdateService");
	}

	public static void setUpdateType(int type) {
		updateType = type;
	}

	/**
	 * The user declined: the pending confirmation is dropped.
	 */
	public static synchronized void cancelUpdate() {
		pendingResult = -1;
		pendingVersion = 0;
		pendingNote = null;
	}

	private static synchronized void setPending(int result, int versionCode, String note) {
		pendingResult = result;
		pendingVersion = versionCode;
		pendingNote = note;
	}

	/**
	 * Tells the receiver what waits for the user's confirmation, with the intent that goes on.
	 */
	static synchronized void notifyPendingResult(Context ctx, PendingIntent next) {
		broadcastResult(ctx, pendingResult, pendingVersion, pendingNote, next);
	}

	static void broadcastResult(Context ctx, int result, int versionCode, String note, PendingIntent next) {
		Intent intent = new Intent(ACTION_RESULT);
		intent.setPackage(ctx.getPackageName());
		intent.putExtra("check_update_result", result);
		intent.putExtra("update_version_code", versionCode);
		if (note != null) {
			intent.putExtra("release_note", note);
		}
		if (next != null) {
			intent.putExtra("update_intent", next);
		}
		ctx.sendBroadcast(intent);
	}

	private static boolean isUserTrigger() {
		return updateType == UpdateInitiator.UpdateType.USER_TRIGGER.ordinal();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		if (ACTION_DOWNLOAD.equals(intent.getAction())) {
			download(intent);
		} else {
			check(intent);
		}
	}

	private void check(Intent intent) {
		UpdateResult method = intent.getParcelableExtra(EXTRA_METHOD);
		int latest;
		try {
			latest = method.getLatestVersion();
		} catch (Exception e) {
			// An automatic check fails silently; the user's own check is told.
			if (isUserTrigger()) {
				broadcastResult(this, RESULT_NETWORK_ERROR, 0, null, null);
			}
			return;
		}

		if (latest <= getInstalledVersionCode()) {
			if (isUserTrigger()) {
				broadcastResult(this, RESULT_LATEST, latest, null, null);
			}
			return;
		}

		if (UpdateUtils.isApkDownloaded(latest)) {
			confirmInstall(intent, Uri.fromFile(UpdateUtils.getApkFile()), latest, method.getMessage());
			return;
		}

		Intent download = new Intent(intent);
		download.setAction(ACTION_DOWNLOAD);
		download.putExtra(EXTRA_URL, method.getResolvedUrl());
		download.putExtra(EXTRA_VERSION, latest);
		download.putExtra(EXTRA_NOTE, method.getMessage());

		setPending(RESULT_NEW_VERSION, latest, method.getMessage());
		PendingCommand callback = intent.getParcelableExtra(EXTRA_CALLBACK);
		if (callback == null || callback.execute(this, toPendingIntent(download))) {
			download(download);
		}
	}

	private void download(Intent intent) {
		String url = intent.getStringExtra(EXTRA_URL);
		int versionCode = intent.getIntExtra(EXTRA_VERSION, 0);
		UriResolver installer = intent.getParcelableExtra(EXTRA_INSTALLER);
		Uri apkUri;
		try {
			apkUri = installer.resolveUri(this, url, versionCode);
		} catch (Exception e) {
			broadcastResult(this, RESULT_NETWORK_ERROR, 0, null, null);
			return;
		}
		File apkFile = new File(apkUri.getPath());
		UpdateUtils.saveLastDownload(versionCode, (int) apkFile.length());
		confirmInstall(intent, apkUri, versionCode, intent.getStringExtra(EXTRA_NOTE));
	}

	private void confirmInstall(Intent intent, Uri apkUri, int versionCode, String note) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		// The installer is another app, so it gets the APK through the app's FileProvider.
		install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".update", new File(apkUri.getPath())),
				"application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

		setPending(RESULT_DOWNLOADED, versionCode, note);
		PendingCommand progressListener = intent.getParcelableExtra(EXTRA_PROGRESS);
		PendingIntent next = PendingIntent.getActivity(this, 0, install,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		if (progressListener == null || progressListener.execute(this, next)) {
			startActivity(install);
		}
	}

	/**
	 * The next step as an intent that WakefulReceiver hands back to this service.
	 */
	private PendingIntent toPendingIntent(Intent command) {
		Intent intent = new Intent(this, WakefulReceiver.class);
		intent.putExtra(EXTRA_COMMAND, command);
		return PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private int getInstalledVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
