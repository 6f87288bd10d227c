/*
 * Int constants for two theme styles and the app name string, with the same values as ResourceIds.
 */
package com.example.resources;

public final class AppResources {
    public static final class Style {
        public static final int AppBaseTheme = 0x7f090004;
        public static final int AppTheme = 0x7f090006;
    }

    public static final class StringRes {
        public static final int app_name = 0x7f060159;
    }

    public AppResources() {
    }
}
