/*
 * For each pixel, sets red, green and blue to the previous pixel's value minus its own plus 127,
 * clamped to 0-255, and keeps its own alpha. The previous pixel is the one before it in the band
 * array.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;
import android.graphics.Color;

final class DifferencePixels implements BitmapEffects.PixelProcessor {
	final Bitmap bitmap;

	DifferencePixels(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public void process(int[] pixels, int offset, int stride, int x, int y,
			int width, int height) {
		
		// A separate output array keeps every difference based on original values. Example:
		// previous red 200 and current red 150 give 177, and equal values give 127.
		int[] dest = new int[pixels.length];
		for (int i = 1; i < pixels.length; i++) {
			int lastPixel = pixels[(i - 1)];
			int lasta = Color.red(lastPixel);
			int lastr = Color.green(lastPixel);
			int lastg = Color.blue(lastPixel);

			int pixel = pixels[i];
			int a = Color.alpha(pixel);
			int r = Color.red(pixel);
			int g = Color.green(pixel);
			int b = Color.blue(pixel);

			int n1 = 127;

			dest[i] = Color.argb(a,
					BitmapEffects.clamp(lasta - r + n1),
					BitmapEffects.clamp(lastr - g + n1),
					BitmapEffects.clamp(lastg - b + n1));
		}
		bitmap.setPixels(dest, offset, stride, x, y, width, height);
	}
}
