/*
 * Inverts each band by replacing red, green and blue with 255 minus their value while keeping
 * alpha, so red 30 becomes 225. It then writes the modified buffer back into the held bitmap.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;
import android.graphics.Color;

final class InvertPixels implements BitmapEffects.PixelProcessor {
	final Bitmap bitmap;

	InvertPixels(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	 @Override
	 public void process(int[] pixels, int offset, int stride, int x, int y,
	 int width, int height) {

	 for (int i = 0; i < pixels.length; i++) {
	 int color = pixels[i];

	 int a = Color.alpha(color);
	 int r = Color.red(color);
	 int g = Color.green(color);
	 int b = Color.blue(color);

	 pixels[i] = Color.argb(a, BitmapEffects.clamp(0xFF - r),
	 BitmapEffects.clamp(0xFF - g), BitmapEffects.clamp(0xFF - b));
	 }
	 bitmap.setPixels(pixels, offset, stride, x, y, width, height);
	 }
}
