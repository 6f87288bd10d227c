/*
 * start stores the type's ordinal in UpdateService, then builds an UpdateTask with a
 * TriggerUpdateMethod for that ordinal, a new DefaultPendingCommand as both callback and progress
 * listener, and an installer chosen by SDK level, and starts it. AUTO_CHECK and USER_TRIGGER pass
 * as ordinals 0 and 1, so reordering the enum changes what UpdateService and TriggerUpdateMethod
 * receive.
 */
package com.nd.update;

import android.os.Build;

import com.nd.update.updater.ApkFileDownloader;
import com.nd.update.updater.DefaultPendingCommand;
import com.nd.update.updater.LegacyUriResolver;
import com.nd.update.updater.PendingCommand;
import com.nd.update.updater.TriggerUpdateMethod;
import com.nd.update.updater.UpdateMethod;
import com.nd.update.updater.UpdateService;
import com.nd.update.updater.UpdateTask;
import com.nd.update.updater.UriResolver;
import com.nd.update.updater.UrlUpdateMethod;

public class UpdateInitiator
{
	
	public enum UpdateType
	{
		AUTO_CHECK , USER_TRIGGER ,
	}
	
	public static void start( UpdateType type )
	{
		// The type is stored before the task is built and started.
		UpdateService.setUpdateType( type.ordinal() );
		
		new UpdateTask.Builder( UpdateUtils.getContext() ).setUpdateMethod( 
				
				createTypeTask( type ) ) // 自动检测 还是 用户检测
				.setCallback( createCallback() )
				.setInstaller( createInstaller() )
				.setProgressListener( createProgressListener() )
				.start();
	}

	private static UpdateMethod createTypeTask(UpdateType type)
	{
		return new TriggerUpdateMethod( type.ordinal() );
	}

	private static UpdateMethod createUrlRequest()
	{
	    return new UrlUpdateMethod( UpdateConfig.getVersionConfUrl() );
    }

	
	/**
	 * 读取应用字串
	 */
	private static String getAppString(int strId )
	{
		return UpdateUtils.getContext().getString(strId);
	}

	private static PendingCommand createCallback()
	{
		return new DefaultPendingCommand();
	}
	

	
	
	/**
	 * API level 11 or above gets ApkFileDownloader; older devices get LegacyUriResolver.
	 */
	private static UriResolver createInstaller()
	{
		if( Build.VERSION.SDK_INT >= 11)
		{
			return new ApkFileDownloader();
		}
		else
		{
			return new LegacyUriResolver();
		}
	}

	private static PendingCommand createProgressListener()
	{
		return new DefaultPendingCommand();
	}

	
	
}
