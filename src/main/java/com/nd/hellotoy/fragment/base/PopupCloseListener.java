/*
 * Closes the page popup when its space area is tapped, but only while the popup is showing.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
	private final FragMediaListPage page;

	PopupCloseListener(FragMediaListPage page){
		this.page = page;
	}
	
	@Override
	public void onClick(View view) {
		if (page.pagerPopup.isShowing())
			page.pagerPopup.dismiss();
	}
}
