/*
 * Resource identifiers for the app name string and two theme styles, kept as plain int constants.
 */
package com.example.ofdmtransport;

public final class ResourceIds {

    public static final class StringRes {

        public static final int app_name = 0x7f060159; // R.string.app_name
    }

    public static final class Style {

        public static final int AppBaseTheme = 0x7f090004; // R.style.AppBaseTheme
        public static final int AppTheme = 0x7f090006; // R.style.AppTheme
    }

}
