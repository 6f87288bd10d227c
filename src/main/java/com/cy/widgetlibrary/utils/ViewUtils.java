/*
 * Renders a laid-out view into a newly allocated bitmap, as a snapshot of how it looks now.
 */
package com.cy.widgetlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * View工具
 */
public class ViewUtils {

	/**
	 * Draws the view as it is laid out now into a new bitmap.
	 *
	 * @return null when the view is null or has no size yet
	 */
	public static Bitmap createBitmap(View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		// ARGB_8888 keeps transparency at 4 bytes per pixel, so a 1080 by 1920 view takes about
		// 8.3 MB.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
