/*
 * Returns one of two fixed display names, chosen by whether AppConfig reports a custom brand.
 */
package com.nd.hellotoy.utils;

import com.nd.base.AppConfig;

public class AppNames {
    public static String getAppName() {
        return AppConfig.isCustomBrand() ? "嘟嘟熊" : "乐乐";
    }
}
