/*
 * Returns the current display width in pixels, read from the given context's display metrics.
 */
package com.cy.widgetlibrary.utils;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtils {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
