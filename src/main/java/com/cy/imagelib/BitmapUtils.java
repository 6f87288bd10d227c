/*
 * Converts between Bitmap, encoded byte arrays, Base64 text and Drawable. Both encoders write JPEG
 * at quality 100, and the Base64 pair uses Base64.DEFAULT in both directions so they round-trip.
 * JPEG keeps no alpha, so transparency is lost.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

	public static Bitmap decodeByteArray(byte[] data) {
		// BitmapFactory returns null when the bytes are not a decodable image, so callers get null
		// for both empty and bad input.
		if (data == null || data.length == 0)
			return null;
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static byte[] bitmapToByteArray(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		return new BitmapDrawable(bitmap);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null)
			return null;

		// ARGB_8888 keeps alpha for non-opaque drawables, and opaque ones use the smaller RGB_565.
		// A drawable without an intrinsic size reports -1, which createBitmap rejects.
		Bitmap bitmap = Bitmap.createBitmap(
				drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must cover the bitmap, or the drawable draws at whatever bounds it had before.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		// Null input gives an empty string, not null.
		if(bitmap == null)
			return "";
		
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static Bitmap base64ToBitmap(String base64String) {
		if(TextUtils.isEmpty(base64String))
			return null;
		
		byte[] bitmapArray;
		bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bitmapArray, 0,
				bitmapArray.length);
	}
}
