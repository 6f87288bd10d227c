/*
 * Fixed integer constants for the default, loading, load-failed and default head images, plus
 * theme and app name values that RecorderResources also holds.
 */
package com.cy.resources;

public final class AppResources {
	public static final class Drawables {
		public static final int default_image = 2130837686;
		public static final int icon_load_image = 2130837875;
		public static final int icon_load_image_failed = 2130837876;
		public static final int icon_default_head = 2130837864;
	}
	public static final class Theme {
		public static final int AppBaseTheme = 2131296260;
		public static final int AppTheme = 2131296262;
	}
	public static final class Strings {
		public static final int app_name = 2131099993;
	}
}
