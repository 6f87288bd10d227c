/*
 * Decodes an image file in two passes: the first reads only its size, the second decodes it at the
 * reduction calculateInSampleSize picks.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩
 */
public class ImageCompressUtils {

	/**
	 * Decodes the image file at a power-of-two reduction, the largest that still leaves it at least
	 * reqWidth by reqHeight; a 1000x1600 image asked for 240x400 decodes at 1/4, as 250x400.
	 *
	 * @return null when the file is not an image
	 */
	public static Bitmap compressImage(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode allocates no pixels and returns null; it only fills outWidth and
		// outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Doubles while both halved sides still meet the request: 3000x2000 asked for 800x600
		// stops at 2, since at 4 the width 750 is below 800.
		while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
