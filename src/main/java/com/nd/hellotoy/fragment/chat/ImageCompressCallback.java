/*
 * When a compressed image is ready, starts an ImageSaveThread for its path and ignores the given
 * bitmap; that thread reads mode later.
 */
package com.nd.hellotoy.fragment.chat;

import android.graphics.Bitmap;

import com.nd.hellotoy.utils.binding.ImageUtils;

/** 
 * 压缩图片回调
 */
class ImageCompressCallback implements ImageUtils.ImageResultCallback {
	
	final FragChatMain fragment;
	final int mode;
	
	ImageCompressCallback(FragChatMain fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void onImageReady(String path, Bitmap bitmap) {
		// 启动保存图片线程
		ImageSaveThread thread = new ImageSaveThread(this, path);
		thread.start();
	}
	
}
