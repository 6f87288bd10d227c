/*
 * Turns text into a QR code bitmap with the ZXing writer. createQrBitmap builds an optional
 * character-set hint, asks MultiFormatWriter for a BitMatrix, then copies each module into an ARGB
 * pixel array as opaque black or white. Any failure returns null instead of throwing, and that
 * includes null content and an exception from the writer or from Bitmap.
 */
package com.d.a.qrcode;

import android.graphics.Bitmap;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.nd.base.ResourceUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR Code Encoder
 */
public class QrCodeEncoder {

	private static final String TAG = QrCodeEncoder.class.getSimpleName();

	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	/**
	 * Computed once, at class load, from the display density of ResourceUtils' resources; at
	 * density 2.0, 160 dp becomes 320 px.
	 */
	private static final int DEFAULT_WIDTH = dpToPx(160);
	private static final int DEFAULT_HEIGHT = dpToPx(160);

	public static Bitmap createDefaultQrBitmap(String content) {
		return createQrBitmap(content, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public static Bitmap createQrBitmap(String content, int width, int height) {
		try {
			if (content == null) {
				return null;
			}
			// Content with characters above Latin-1 is encoded with an explicit UTF-8 character set.
			Map<EncodeHintType, String> hints = null;
			String encoding = requiresUtf8(content);
			if (encoding != null) {
				hints = new EnumMap<EncodeHintType, String>(EncodeHintType.class);
				hints.put(EncodeHintType.CHARACTER_SET, encoding);
			}
			BitMatrix result;
			try {
				// The requested width and height go to the writer, but the bitmap below is sized
				// from the returned matrix, not from these arguments.
				result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			} catch (IllegalArgumentException iae) {
				// Unsupported format
				return null;
			}
			int width2 = result.getWidth();
			int height2 = result.getHeight();
			int[] pixels = new int[width2 * height2];
			for (int y = 0; y < height2; y++) {
				// Row-major layout: pixel (x, y) lands at y * width2 + x, which matches the stride
				// width2 passed to setPixels.
				int offset = y * width2;
				for (int x = 0; x < width2; x++) {
					pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return "UTF-8" if the text contains a character above 0xFF, or null otherwise.
	 */
	private static String requiresUtf8(CharSequence contents) {
		// Only the first char above 0xFF decides the result. Empty text or "café" (é is 0xE9)
		// stays null, while any CJK character returns "UTF-8".
		String encoding = null;
		for (int i = 0; i < contents.length(); i++) {
			char c = contents.charAt(i);
			if (c > 0xFF) {
				// need utf-8 to encode between 256-65535
				encoding = "UTF-8";
				break;
			}
		}
		return encoding;
	}

	private static int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				ResourceUtils.getResources().getDisplayMetrics());
	}

}
