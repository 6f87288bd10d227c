/*
 * Universal Image Loader callback that, when loading finishes, puts the loaded bitmap into the
 * ImageView it was built with, whatever view the loader passes.
 */
package com.cy.imagelib;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageViewLoadingListener extends SimpleImageLoadingListener
{
	final ImageLoaderUtils utils;
	final ImageView imageView;

	ImageViewLoadingListener(ImageLoaderUtils utils, ImageView imageView)
	{
		this.utils = utils;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage)
	{
		imageView.setImageBitmap(loadedImage);
	}
}
