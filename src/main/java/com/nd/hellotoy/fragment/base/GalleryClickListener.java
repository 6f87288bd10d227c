/*
 * Handles the other picture-chooser button: it starts ImageUtils.takePhoto with the page as the
 * result target, then closes the chooser popup.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class GalleryClickListener implements View.OnClickListener {
	private final FragMediaListPage page;

	GalleryClickListener(FragMediaListPage page){
		this.page = page;
	}
	
	@Override
	public void onClick(View view) {
		ImageUtils.takePhoto(page.activity, page);
		PopChoosePic.dismiss();
	}
}
