/*
 * Fixed integer constants grouped by kind for the recorder tip view: drawables, view ids, a
 * layout, a theme and the app name string.
 */
package com.cy.recorder2;

public final class RecorderResources {
	public static final class Drawables {
		/**
		 * The six voice icon constants hold consecutive values.
		 */
		public static final int chat_icon_voice1 = 2130837628;
		public static final int chat_icon_voice2 = 2130837629;
		public static final int chat_icon_voice3 = 2130837630;
		public static final int chat_icon_voice4 = 2130837631; 
		public static final int chat_icon_voice5 = 2130837632;
		public static final int chat_icon_voice6 = 2130837633;
		public static final int bg_recorder_tip = 2130837546;
	}
	
	public static final class RecordIds {
		public static final int layout_record = 2131493677;
		public static final int imgTip = 2131493678;
		public static final int txtTip = 2131493679;
	}
	
    public static final class Layouts {
    	public static final int view_recorder_tip = 2130903293;
    }
    
    /**
     * Theme and Strings hold the same values as the matching classes in AppResources.
     */
    public static final class Theme {
		public static final int AppBaseTheme = 2131296260;
		public static final int AppTheme = 2131296262;
	}
    
	public static final class Strings {
		public static final int app_name = 2131099993;
	}
}
