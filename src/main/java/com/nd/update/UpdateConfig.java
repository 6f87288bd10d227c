/*
 * Holds the base host and the URL of the version config file used for update checks. The static
 * block runs once at class load and picks the config path from the preview-build and online-server
 * flags.
 */
package com.nd.update;

import com.nd.base.AppConfig;
import com.nd.toy.api.ToyConfig;

public class UpdateConfig
{
	public static String baseUrl = ToyConfig.getAppHost();
	/**
	 * The static block runs after these initializers and replaces this value.
	 */
	public static String versionConfUrl = baseUrl + "/v1/fs/appVersion/17/android/appVersion.conf";
	
	static
	{
		if( AppConfig.USE_ONLINE_SERVER )
		{
			baseUrl = ToyConfig.getAppHost();
		}
		else
		{
			baseUrl = ToyConfig.getAppHost();
		}
		
		if( AppConfig.isPreviewBuild() )
		{
			versionConfUrl = baseUrl + "/v1/fs/appVersion/24/android/appVersion.conf";
		}
		else if( AppConfig.USE_ONLINE_SERVER )
		{
			versionConfUrl = baseUrl + "/v1/fs/appVersion/16/android/appVersion.conf";
		}
		else
		{
			versionConfUrl = baseUrl + "/v1/fs/appVersion/15/android/appVersion.conf";
		}
	}
	
	
	public static String getVersionConfUrl()
	{
		return versionConfUrl;
	}
	
	/**
	 * Changes only baseUrl; versionConfUrl was built at class load and keeps the earlier host.
	 */
	public static void setBaseUrl( String baseUrl )
	{
		UpdateConfig.baseUrl = baseUrl;
	}
	
	public static String getBaseUrl()
	{
		return baseUrl;
	}
	
	
}
