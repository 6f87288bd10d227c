/*
 * Dismiss callback attached to the page popup; it currently performs no action.
 */
package com.nd.hellotoy.fragment.base;

import android.widget.PopupWindow;

class PopupDismissListener implements
		PopupWindow.OnDismissListener {
	private final FragMediaListPage page;

	PopupDismissListener(FragMediaListPage page){
		this.page = page;
	}
	
	@Override
	public void onDismiss() {
		
	}
}
