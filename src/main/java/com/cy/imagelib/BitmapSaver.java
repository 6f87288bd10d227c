/*
 * Writes a bitmap to a file path, picking the format from the extension and closing the stream on
 * every path.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到文件
 */
public class BitmapSaver {

	/**
	 * Writes the bitmap as PNG when the path ends in ".png", otherwise as JPEG at quality 90; an
	 * existing file is overwritten and missing folders are made.
	 *
	 * @return false when bitmap is null or the file cannot be written
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return false;
		}
		File file = new File(path);
		File dir = file.getParentFile();
		// The result of mkdirs is not checked; if the folder still cannot be made, opening the
		// stream throws and the method returns false.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// Lower-cased first, so "A.PNG" is also saved as PNG.
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// For PNG the quality argument has no effect; compress returns false when encoding
			// fails.
			return bitmap.compress(format, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
