package com.nd.appres;

/**
 * 资源
 * 
 */
public final class AppRes {

	/**
	 * string资源
	 */
	public static final class StringRes {

		/** app的名称 */
		public static final int app_name = 2131099993;
	}

	/**
	 * 主题资源
	 */
	public static final class ThemeRes {
		/* 基础主题 */
		public static final int AppBaseTheme = 2131296260;

		/* 应用主题 */
		public static final int AppTheme = 2131296262;
	}
}
