/*
 * Shared defaults for these views: an icon resource id and a size.
 */
package com.nd.hellotoy.view.content;

public class ViewConstants {
    // 默认图标资源
    public static final int DEFAULT_ICON = 2130837900;
    // 默认尺寸
    public static final int DEFAULT_SIZE = 25;
}
