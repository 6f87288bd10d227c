/*
 * Background thread that compresses the image at path with ImageCompressUtils and writes it to
 * disk, then hands the saved path to the UI thread through UiPostRunnable.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.imagelib.BitmapSaver;
import com.cy.imagelib.ImageCompressUtils;
import com.nd.hellotoy.utils.binding.StorageUtil;

import java.io.File;

/** 
 * 保存压缩图片线程
 */
class ImageSaveThread extends Thread {
	
	final ImageCompressCallback callback;
	final String path;
	
	ImageSaveThread(ImageCompressCallback callback, String path) {
		this.callback = callback;
		this.path = path;
	}
	
	@Override
	public void run() {
		File file = new File(path);
		
		// 图片保存路径
		String tmpPath;
		// Mode 1 writes a new copy in the image directory, with the current milliseconds prefixed
		// to keep names apart; any other mode overwrites the source file.
		if (callback.mode == 1) {
			tmpPath = StorageUtil.getImageDir() + File.separator + System.currentTimeMillis() + file.getName();
		} else {
			tmpPath = path;
		}

		// 保存压缩图片到本地
		BitmapSaver.saveBitmap(ImageCompressUtils.compressImage(path, 240, 400), tmpPath);
		
		callback.fragment.activity.runOnUiThread(new UiPostRunnable(this, tmpPath));
	}
	
}
