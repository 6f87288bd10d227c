/*
 * Opens the page-range popup anchored under the tapped view, sized from the owner's total count.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;

class PageSelectClickListener implements View.OnClickListener {
	private final FragBatchBase owner;

	PageSelectClickListener(FragBatchBase owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.showPagerPopup(view, owner.rootView, owner.getTotalCount());
	}
}
