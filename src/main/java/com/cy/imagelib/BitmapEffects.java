/*
 * Produces new bitmaps with a text watermark, inverted colours or a neighbour-difference effect.
 * For the two pixel effects, the source is copied into a mutable bitmap. processPixels then reads
 * it in row bands and passes each band to a PixelProcessor, which changes the ARGB ints and writes
 * them back into the bitmap it holds. invert and difference recycle the source afterwards, so
 * callers must use only the returned bitmap; drawText leaves the source untouched.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public class BitmapEffects {
	public static class WatermarkOptions {
		public int offsetX = 0;//x坐标偏移
		public int offsetY = 0;//y坐标偏移
		public int color = Color.GRAY;//字体颜色
		public int maxWidth = 300;//须大于0才绘制
		public int textSize = 16;//字体大小
		public String text = "";//内容
	}

	/**
	 * Returns null for a null source, and returns the source itself when there is nothing to draw;
	 * otherwise it draws on a mutable copy. Example: bitmap height 200, layout height 40 and
	 * offsetY 10 give a top of 150, so the text block ends 10 px above the bottom edge.
	 */
	public static Bitmap drawText(Bitmap source, WatermarkOptions options) {
		if (source == null)
			return null;

		if (options == null || TextUtils.isEmpty(options.text)
				|| options.maxWidth <= 0 || options.textSize <= 0)
			return source;

		// getConfig can be null for some bitmaps, and copy needs a concrete config.
		Bitmap.Config config = source.getConfig();
		if (config == null) {
			config = Bitmap.Config.ARGB_8888;
		}

		source = source.copy(config, true);
		Canvas canvas = new Canvas(source);

		TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		tp.setColor(options.color);
		tp.setTextSize(options.textSize);
		tp.setAntiAlias(true);
		// The text wraps at 300 pixels wide, using the paint's size and colour.
		StaticLayout layout = new StaticLayout(options.text, tp, 300,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		
		int dst_left = options.offsetX;
		int dst_top = source.getHeight() - layout.getHeight()
				- options.offsetY;
		canvas.save();
		canvas.translate(dst_left, dst_top);
		layout.draw(canvas);
		canvas.restore();
		
		return source;
	}

	public static Bitmap invert(Bitmap src) {
		if (src == null)
			return null;
		Bitmap result = src.copy(src.getConfig(), true);
		processPixels(result, new InvertPixels(result));
		if (!src.isRecycled())
			src.recycle();
		return result;
	}

	public static Bitmap difference(Bitmap src) {
		if (src == null)
			return null;
		Bitmap result = src.copy(src.getConfig(), true);
		processPixels(result, new DifferencePixels(result));
		if (!src.isRecycled())
			src.recycle();
		return result;
	}

	static int clamp(int value) {
		if (value > 255) {
			return 255;
		} else if (value < 0) {
			return 0;
		} else {
			return value;
		}
	}

	/**
	 * Configs not listed give 0, which makes processPixels return without touching the bitmap.
	 */
	private static int bytesPerPixel(Bitmap bitmap) {
		int bytes = 0;
		if (bitmap != null) {
			switch (bitmap.getConfig()) {
			case ALPHA_8:
				bytes = 1;
				break;
			case RGB_565:
			case ARGB_4444:
				bytes = 2;
				break;
			case ARGB_8888:
				bytes = 4;
			}
		}
		return bytes;
	}

	// Processes the bitmap in horizontal bands of at most about 2 MB each
	private static void processPixels(Bitmap bitmap, PixelProcessor pp) {
		if ((bitmap != null) && (pp != null)) {
			if (bytesPerPixel(bitmap) == 0) {
				return;
			}
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			int chunkSize = 2097152;

			chunkSize = (int) (chunkSize / bytesPerPixel(bitmap) / w * 1.0D);

			int cnt = (int) (h / (chunkSize * 1.0D));
			int lines = (int) Math.ceil(h / (chunkSize * 1.0D));
			int nindex = 1;
			while (nindex <= lines) {
				if ((cnt < lines) && (nindex == lines)) {
					int[] pixels = new int[w * h - w * chunkSize * cnt];
					int y = (lines - 1) * chunkSize;
					int height = h - chunkSize * cnt;
					bitmap.getPixels(pixels, 0, w, 0, y, w, height);
					pp.process(pixels, 0, w, 0, y, w, height);
					break;
				}
				int[] pixels = new int[w * chunkSize];
				int y = (nindex - 1) * chunkSize;
				bitmap.getPixels(pixels, 0, w, 0, y, w, chunkSize);
				pp.process(pixels, 0, w, 0, y, w, chunkSize);

				nindex++;
			}
		}
	}

	static abstract interface PixelProcessor {
		public abstract void process(int[] pixels, int offset, int stride,
				int x, int y, int width, int height);
	}
}
