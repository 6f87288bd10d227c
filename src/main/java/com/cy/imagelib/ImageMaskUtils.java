/*
 * Draws the mask, then the image over it with SRC_IN, into a new ARGB bitmap of the image's
 * possibly reduced size.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 图片遮罩
 */
public class ImageMaskUtils {

	/**
	 * Cuts the image to the shape of the mask: the image, scaled down to at most maxWidth wide
	 * keeping its ratio, shows only where the mask, stretched to the same size, is opaque.
	 *
	 * @return null when either bitmap is missing or recycled
	 */
	public static Bitmap createMaskedBitmap(Bitmap mask, Bitmap image, int maxWidth) {
		if (mask == null || image == null || mask.isRecycled() || image.isRecycled()) {
			return null;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		if (maxWidth > 0 && width > maxWidth) {
			// Widened to long so height*maxWidth cannot overflow; 1200x900 with maxWidth 600 gives
			// 900*600/1200 = 450.
			height = (int) ((long) height * maxWidth / width);
			width = maxWidth;
		}
		// A very flat image can round to zero: 2000x1 at maxWidth 500 gives height 0, and no
		// bitmap of zero size is made.
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Rect target = new Rect(0, 0, width, height);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(mask, null, target, paint);
		// Set after the mask is drawn: SRC_IN keeps image pixels only where the mask left alpha,
		// scaled by that alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(image, null, target, paint);
		return result;
	}
}
