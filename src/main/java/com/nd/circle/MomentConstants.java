/*
 * Shared constants for moments: a nine-image cap, suffixes for original and scaled JPEG files, a
 * moment item key string, and action and request codes.
 */
package com.nd.circle;

public class MomentConstants {
    public static final int MAX_IMAGE_COUNT = 9;
    public static final String ORIGINAL_SUFFIX = ".original.jpg";
    public static final String SCALED_SUFFIX = ".scaled.jpg";
    public static final String MOMENT_ITEM_KEY = "moment_item";

    public static class RequestCodes {
        public static final int ACTION_NONE = 0;
        public static final int ACTION_SINGLE = 1;
        public static final int ACTION_MULTI = 2;
        /**
         * 999+12 evaluates to 1011, which is distinct from the request codes 1000 to 1002.
         */
        public static final int REQUEST_PICK_IMAGE = 999+12;

        public static final int REQUEST_FIRST = 1000;
        public static final int REQUEST_SECOND = 1001;
        public static final int REQUEST_THIRD = 1002;
    }

}
