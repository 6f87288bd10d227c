/*
 * Handles one of the two buttons in the picture-chooser popup opened by showPicChooser: it starts
 * ImageUtils.pickImage with the page as the result target, then closes the chooser.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class CameraClickListener implements View.OnClickListener {
	private final FragMediaListPage page;

	CameraClickListener(FragMediaListPage page){
		this.page = page;
	}
	@Override
	public void onClick(View view) {
		ImageUtils.pickImage(page.activity, page);
		PopChoosePic.dismiss();
	}
}
