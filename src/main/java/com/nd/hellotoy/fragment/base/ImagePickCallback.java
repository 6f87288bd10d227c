/*
 * Routes a finished image step by the request code it was created with. Codes 0 and 1 send the
 * image to ImageUtils.cropImage at 300 by 300 with the page as the target. Code 2 hands the path
 * to the page's onImagePicked, and any other code is ignored.
 */
package com.nd.hellotoy.fragment.base;

import android.graphics.Bitmap;

import com.nd.hellotoy.utils.binding.ImageUtils;

class ImagePickCallback implements ImageUtils.ImageResultCallback {
	private final FragMediaListPage page;
	private final int action;

	ImagePickCallback(FragMediaListPage page, int action){
		this.page = page;
		this.action = action;
	}
	
	@Override
	public void onImageReady(String stringUri, Bitmap bitmap) {
		if (bitmap != null && bitmap.isRecycled()){
			bitmap.recycle();
		}

		switch (action) {
            case 0:
                ImageUtils.cropImage(page.activity, page, stringUri, 300, 300);
                break;
            case 1:
                ImageUtils.cropImage(page.activity, page, stringUri, 300, 300);
                break;

            case 2:

            	page.onImagePicked(stringUri);
                break;
            default:
                break;
        }
	}
}
