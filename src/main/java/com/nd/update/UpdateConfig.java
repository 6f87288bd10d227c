package com.nd.update;

import com.nd.base.AppConfig;

public class UpdateConfig
{
	public static String baseUrl = "http://updates.example";
	public static String versionConfUrl = baseUrl + "/v1/fs/appVersion/17/android/appVersion.conf";
	
	static
	{
		if( AppConfig.USE_ONLINE_SERVER )
		{
			baseUrl = "http://updates.example";
		}
		else
		{
			baseUrl = "http://192.168.9.24";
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
	
	public static void setBaseUrl( String baseUrl )
	{
		UpdateConfig.baseUrl = baseUrl;
	}
	
	public static String getBaseUrl()
	{
		return baseUrl;
	}
	
	
}
