/*
 * Broadcast receiver that registers itself for "com.nd.update.act" when constructed and turns each
 * check result into a dialog: codes 0, 3 and any unknown code show the already-latest notice with
 * the current version, while 1 and 2 show the update prompt. As the UpdateManager.Listener, fini
 * unregisters it. UpdateConfirmCbk carries the user's answer back: ok sends the update
 * PendingIntent, and cancel calls UpdateService.cancelUpdate.
 */
package com.nd.update;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.util.Log;

import com.nd.base.ResourceUtils;
import com.nd.update.updater.UpdateService;

public class UpdateEventReceiver extends BroadcastReceiver implements UpdateManager.Listener
{
	Context context;

	/**
	 * Registration happens here, so every instance must later get exactly one fini call;
	 * unregistering twice makes Android throw IllegalArgumentException.
	 */
	public UpdateEventReceiver(Context ctx)
	{
		this.context = ctx;
		context.registerReceiver(this, createActionFilter());
	}

	@Override
	public void fini()
	{
		context.unregisterReceiver(this);
	}

	// 注册监听 根据action 来接收广播
	public static IntentFilter createActionFilter()
	{
		IntentFilter intentFilter = new IntentFilter("com.nd.update.act");
		return intentFilter;
	}

	// 结果信息
	@Override
	public void onReceive(Context local_context, Intent intent)
	{
		String action = intent.getAction();
		if (action.equals("com.nd.update.act"))
		{
			// 1 sets updateExisted and 2 sets installed_already; a missing extra reads as -1 and
			// falls through to the unknown-error message.
			int check_update_result = intent.getIntExtra("check_update_result", -1);

			String release_note = intent.getStringExtra("release_note");

			boolean updateExisted = check_update_result == 1;
			boolean installed_already = check_update_result == 2;
			int versionCode = intent.getIntExtra("update_version_code", 0);

			if ( !updateExisted && !installed_already )
			{
				
				String currentVersion;
				
				// Builds the label resource followed by versionName; if the package lookup fails,
				// only the label remains.
				currentVersion = context.getString(getVersionCodeTextRes());
				try
				{
					currentVersion += context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
				}

				if (check_update_result == 3)
				{
					String content = context.getString(getNetworkErrorTextRes()) + "\n" + currentVersion;
					showMessageDialog( content );
				}
				else if (check_update_result == 0)
				{
					
					showMessageDialog(context.getString(getLatestVersionMsgRes() ) + "\n" + currentVersion );
				}
				else
				{
					
					showMessageDialog("未知错误:\n" + currentVersion );
				}
				
			}
			else
			{
				final PendingIntent updateIntent = intent.getParcelableExtra("update_intent");
				// A PendingIntent that targets another package is dropped, and no prompt is shown.
				if (updateIntent != null && !context.getPackageName().equals(updateIntent.getTargetPackage()))
				{
					return;
				}
				// This branch always has one of the two flags set, so -1 is always replaced before
				// use.
				int updateReqText = -1;
				if (installed_already)
				{
					updateReqText = getInstallNewVersionMsgRes();
				}
				else if (updateExisted)
				{
					updateReqText = getNewVersionMsgRes();
				}
				showUpdateConfirm(versionCode, updateExisted, updateReqText, release_note, updateIntent);
			}
		}
	}

	private int getVersionCodeTextRes()
	{
		return UpdateUtils.VERSION_CODE_TEXT;
	}

	private int getInstallNewVersionMsgRes()
	{
		return UpdateUtils.INSTALL_NEW_VERSION_MSG;
	}

	private int getNewVersionMsgRes()
	{
		return UpdateUtils.NEW_VERSION_MSG;
	}

	private int getLatestVersionMsgRes()
	{
		return UpdateUtils.LATEST_VERSION_MSG;
	}

	private int getNetworkErrorTextRes()
	{
		return UpdateUtils.NETWORK_ERROR_TEXT;
	}

	/**
	 * Routes plain results through the already-latest notice, with a title from the HINT_TITLE
	 * resource.
	 */
	private void showMessageDialog(String content)
	{
		final Context ctx = ResourceUtils.getContext();
		String title = ctx.getString( getHintTitleRes() );
		
		UpdateDialogActivity.showAlreadyLatest(content , title);
	}
	
	private int getHintTitleRes()
	{
		return UpdateUtils.HINT_TITLE;
	}
	
	private int getHintLabelRes()
	{
		return UpdateUtils.HINT_LABEL;
	}

	/**
	 * Content is the message resource plus the release note on a new line. The prompt's
	 * already_installed flag is true when the result was not 1 or the APK for versionCode is
	 * already downloaded, e.g. code 1 with the file on disk gives true, so ok is relabeled and the
	 * Wi-Fi hint is hidden. forceUpdate is always false here, so cancel stays visible.
	 */
	private void showUpdateConfirm(int versionCode, boolean updateExisted, int textRes, String releaseNote,
		   PendingIntent updateIntent)
	{
		final Context ctx = ResourceUtils.getContext();
		String title = ctx.getString( getHintLabelRes() );
		
		// 更新内容
		String content = (String) context.getText(textRes);
		if (releaseNote != null)
		{
			content += "\n" + releaseNote;
		}

		boolean update_in_sdcard = UpdateUtils.isApkDownloaded( versionCode );
		
		UpdateDialogActivity.show( !updateExisted || update_in_sdcard , content, title, false, updateIntent, new UpdateConfirmCbk() );

		
		Log.e("showUpdateConfirm", "showUpdateConfirm");
	}

	// 询问对话框的回调
	private static class   UpdateConfirmCbk extends UpdateDialogActivity.OnUserRsp
	{

		/**
		 * Casts the parcelable to PendingIntent and sends it; any failure, including a null
		 * parcelable or a canceled intent, cancels the pending update through UpdateService.
		 */
		@Override
		public void onOk(Parcelable parcelable)
		{
			try
			{
				PendingIntent updateIntent = (PendingIntent) parcelable;
				updateIntent.send();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				UpdateService.cancelUpdate();
			}
		}

		/**
		 * Cancel, close and back all end here, and each one cancels the pending update.
		 */
		@Override
		public void onCancel(Parcelable p )
		{
			UpdateService.cancelUpdate();
		}
	}
}
